/*
 * Shows an ad before a wallet withdrawal and submits the withdrawal only after the ad reports an
 * event. When the ad loads, it is shown in the activity's ad container. A reported ad event passes
 * its ids to validateRequest and then submits the item through the activity's view model. A load
 * timeout or an ad error instead hides the loading dialog and sends a failure notice, so no
 * withdrawal is submitted on those paths.
 */
package com.b.w.mobile.ui.core.wallet

import app.error.AdError
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.text.Notifier
import app.util.ToastUtils as Failure
import app.wallet.WalletItemData

class WithdrawAdLoadListener(
    private val activity: WalletActivity,
    private val item: WalletItemData,
) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: Ad) = configureAdEventListener(adFlyweight)
    override fun onTimeout() = handleAdFailure()

    private fun configureAdEventListener(adFlyweight: Ad) {
        val adContainer = activity.binding.adContainer
        adFlyweight.show(
            activity, adContainer,
            object : AdEventListener {
                // reportAdEvent is the only callback that leads to a submission. Slot, platform,
                // price and activity time are dropped, and only uuid, adId and requestId are
                // passed on.
                override fun reportAdEvent(
                    uuid: String, slotId: Int, platformId: Int, adId: String,
                    price: Long, adActivityTime: Long, requestId: String,
                ) = onAdImpressionRecorded(uuid, adId, requestId)
                // Impressions and clicks are ignored, so a shown ad that never calls reportAdEvent
                // submits nothing and leaves the loading dialog to other code.
                override fun onAdImpression() = Unit
                override fun onAdError(adError: AdError) = handleAdFailure()
                override fun onAdClicked() = Unit
            },
        )
    }

    private fun onAdImpressionRecorded(uuid: String, adId: String, requestId: String) {
        // Validation runs before the submit, so if validateRequest throws, submitWithdraw is never
        // reached.
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        activity.viewModel.submitWithdraw(item, activity)
    }

    /** Hides the loading dialog and reports the failed ad. */
    private fun handleAdFailure() {
        activity.hideLoadingDialog()
        Notifier.sendMessage("", "", Failure)
    }
}
