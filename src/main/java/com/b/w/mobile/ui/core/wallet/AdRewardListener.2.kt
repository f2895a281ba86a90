/*
 * Plays the same role as AdRewardCallback with differently named report parameters: adSlotId
 * becomes the validation scene and showReward the position, and a report may end with
 * invokeShowWalletDialog on the fragment. Errors and impressions are ignored.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError

class AdRewardListener(
    private val fragment: NewWalletFragment,
    private val shouldShowWalletDialog: Boolean
) : AdEventListener {



    override fun reportAdEvent(
        uuid: String,
        scene: Int,
        platform: Int,
        adSlotId: String,
        revenue: Long,
        requestTime: Long,
        showReward: String
    ) {
        validateRequest(
            timestamp = "",
            key = "",
            transactionId = uuid,
            userId = "",
            sessionKey = "",
            scene = adSlotId,
            adId = "",
            adStyle = "",
            position = showReward
        )
        if (shouldShowWalletDialog) {
            fragment.invokeShowWalletDialog()
        }
    }

    override fun onAdError(adError: AdError) {

    }

    override fun onAdClicked() {
        // Dismissing with state loss allowed keeps a click from throwing if the fragment's state
        // has already been saved.
        fragment.noviceAdDialog.dismissAllowingStateLoss()
    }

    override fun onAdImpression() {

    }
}
