/*
 * Handles a reward ad load for the wallet screen. The loading dialog is dismissed in both
 * outcomes, and a loaded ad is shown with a reward listener.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import app.ads4.TimeoutListener as AdLoadCallback
import app.text.Notifier
import app.util.ToastUtils

class RewardAdLoadCallback(private val activity: WalletActivityV2) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        activity.dismissLoadingDialog()
        adFlyweight.show(activity, activity.binding.layout, V2RewardAdListener(activity))
    }

    override fun onTimeout() {
        Notifier.sendMessage("", "", ToastUtils.instance)
        activity.dismissLoadingDialog()
    }
}
