/*
 * Handles the ad that comes before a withdrawal. A loaded ad is shown with
 * WithdrawRewardAdCallback, and the loading dialog stays open until a later callback closes it. A
 * timeout closes the dialog and sends a notice.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import app.ads4.TimeoutListener as LoadCallback
import app.text.Notifier.sendMessage as notifyMessage
import app.util.ToastUtils

class WithdrawAdLoadCallback(private val activity: WalletActivityV2) : LoadCallback {

    override fun onAdLoaded(ad: Ad) {
        ad.show(activity, activity.binding.layout, WithdrawRewardAdCallback(activity))
    }

    override fun onTimeout() {
        activity.dismissLoadingDialog()

        notifyMessage("", "", ToastUtils)
    }

}
