/*
 * Ad load callback for DWalletActivity. A loaded ad replaces the loading dialog and is shown in
 * the ad container, reporting to DWalletRewardListener. A timeout sends a notice and hides the
 * dialog.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.ToastUtils

import app.ads2.Ad
import app.ads4.TimeoutListener as AdLoadCallback
import app.text.Notifier

class DWalletAdFlyweightListener(private val activity: DWalletActivity) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        activity.hideLoadingDialog()
        adFlyweight.show(activity, activity.binding.adContainer, DWalletRewardListener(activity))
    }

    override fun onTimeout() {
        Notifier.sendMessage("", "", ToastUtils)
        activity.hideLoadingDialog()
    }
}
