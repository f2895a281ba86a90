/*
 * Handles ad events for AgainRewardBDialog. A reported ad event passes the uuid, adId and
 * requestId to validateRequest alongside empty strings, then hides the ad container. An ad error
 * hides the container as well, while impressions and clicks do nothing.
 */
package com.b.w.mobile.ui.core.dialog

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import app.util.ViewUtils

class RewardAdListener(

    private val dialog: AgainRewardBDialog

) : AdEventListener {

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

        // This path and onAdError both hide the container, so it is hidden whether the ad is
        // reported or fails.
        ViewUtils.setInvisible(dialog.binding.adContainer)
    }

    override fun onAdError(adError: AdError) {
        ViewUtils.setInvisible(dialog.binding.adContainer)
    }

    override fun onAdImpression() {}

    override fun onAdClicked() {}

}
