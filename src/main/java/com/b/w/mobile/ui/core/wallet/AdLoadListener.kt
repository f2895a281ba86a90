/*
 * Ends the wallet's ad loading step: a loaded ad is shown in the activity's ad container with a
 * WalletAdEventListener, while a timeout sends a toast; both hide the loading dialog.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads4.TimeoutListener as AdLoadCallback
import app.ads2.Ad
import app.text.Notifier
import app.util.ToastUtils

class AdLoadListener(private val activity: CWalletActivity) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        activity.hideLoadingDialog()
        val adContainer = activity.binding.adContainer
        adFlyweight.showIn(activity, adContainer, WalletAdEventListener(activity))
    }

    override fun onTimeout() {
        Notifier.sendMessage("", "", ToastUtils.instance)
        activity.hideLoadingDialog()
    }
}
