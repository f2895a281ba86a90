/*
 * Runs a wallet withdrawal that waits for an ad. When an ad loads, it is shown in the activity's
 * ad container with a nested listener. If loading times out, the loading dialog is closed and a
 * message is sent. When the nested listener gets its event report, it validates the request and
 * requests a withdrawal for the selected adapter item if that position is in range. Otherwise, and
 * on ad errors, it closes the dialog and notifies.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads4.TimeoutListener as AdLoadCallback
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.util.ToastUtils
import app.text.Notifier
import app.error.AdError
import app.ad.report.StringLookup
import RenreLia.TimingReporter as Log5
import app.wallet.WalletManager

/**
 * Keeps the activity so the callbacks can reach its binding, adapter and loading dialog.
 */
class WalletAdShowListener(val activity: CWalletActivity) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        Log5.markTimedAction(StringLookup.lookup("", ""))
        adFlyweight.showAd(activity, activity.binding.adContainer, WalletAdFallbackListener(activity))
    }

    override fun onTimeout() {
        Log5.markTimedAction(StringLookup.lookup("", ""))
        activity.dismissLoadingDialog()
        Notifier.sendMessage(
            "",
            "",ToastUtils.instance)
    }

    class WalletAdFallbackListener(val activity: CWalletActivity) : AdEventListener {
        override fun onAdImpression() {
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
            validateRequest(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            // Timing starts before the branch, but only the else path finishes it here.
            Log5.startTimedAction(StringLookup.lookup("", ""))
            // Items left to withdraw: request the one at the current position
            if (activity.listAdapter.selectedPosition < activity.listAdapter.items.size) {

                // With 3 items, selectedPosition 2 requests items[2], while position 3 falls to
                // the else branch.
                WalletManager.requestWithdraw(
                    activity.listAdapter.items[activity.listAdapter.selectedPosition],
                    WithdrawResultListener(activity)
                )
            } else {
                Log5.finishTimedAction(StringLookup.lookup("", ""))
                activity.dismissLoadingDialog()
                Notifier.sendMessage(
                    "",
                    "",
                    ToastUtils.instance
                )
            }

        }

        /**
         * Requests no withdrawal and only cleans up the dialog and notifies.
         */
        override fun onAdError(adError: AdError) {
            activity.apply {
                dismissLoadingDialog()
                Notifier.sendMessage(
                    "",
                    "",
                    ToastUtils.instance
                )
            }

        }

        override fun onAdClicked() {
        }

    }
}
