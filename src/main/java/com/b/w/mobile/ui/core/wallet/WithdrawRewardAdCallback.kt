/*
 * Listens to the withdrawal ad; an error closes the loading dialog and sends a notice. When
 * reportAdEvent fires, it reports the finish and asks WalletManager to withdraw the adapter's
 * selected item, and WithdrawResultCallback handles the outcome.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.reportVideoFinish
import app.error.AdError
import app.text.Notifier.sendMessage as notifyMessage
import app.util.ToastUtils
import app.wallet.WalletManager

class WithdrawRewardAdCallback(private val activity: WalletActivityV2) : AdEventListener {

    override fun onAdImpression() {

    }

    override fun onAdClicked() {

    }

    override fun onAdError(adError: AdError) {
        activity.dismissLoadingDialog()

        notifyMessage("", "", ToastUtils)

    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        reportVideoFinish("", "", uuid, "", "", adId, "", "", requestId)

        val adapter = activity.adapter
        val index = adapter.selectedPosition
        // A selected position past the end of the list requests no withdrawal. In that case the
        // dialog is closed and a notice is sent.
        if (index < adapter.items.size) {
            val item = adapter.items[index]
            // The loading dialog stays open here and WithdrawResultCallback closes it on both
            // success and failure.
            WalletManager.requestWithdraw(item, WithdrawResultCallback(activity))
        } else {
            activity.dismissLoadingDialog()

            notifyMessage("", "", ToastUtils)
        }

    }

}
