/*
 * Reacts to the load of the wallet reward ad. A loaded ad closes the loading dialog and is shown
 * in the activity layout with WalletRewardAdCallback. A timeout sends a notice and closes the
 * dialog.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import app.ads4.TimeoutListener as LoadCallback
import app.text.Notifier.sendMessage as notifyMessage
import app.util.ToastUtils

class WalletAdLoadCallback(private val activity: WalletActivityV2) : LoadCallback {

    override fun onAdLoaded(ad: Ad) {

        activity.dismissLoadingDialog()

        ad.show( activity, activity.binding.layout,  WalletRewardAdCallback(activity))
    }

    override fun onTimeout() {
        notifyMessage("", "", ToastUtils)

        activity.dismissLoadingDialog()
    }

}
