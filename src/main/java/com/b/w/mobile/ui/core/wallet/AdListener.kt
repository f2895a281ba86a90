/*
 * Reacts to ad events for the wallet screen. Impression, error and click callbacks do nothing,
 * while a reported ad event is passed to validateRequest.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError

class AdListener(
    private val showGuide: Boolean, private val activity: CWalletActivity
) : AdEventListener {
    override fun onAdImpression() {

    }

    override fun onAdError(adError: AdError) {

    }

    override fun onAdClicked() {

    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        // The overlay is shown only after validateRequest returns, and only for listeners built
        // with showGuide true.
        if (showGuide) {
            activity.showGuideOverlay()
        }
    }

}
