/*
 * Handles ad events quietly. A reported event is passed to validateRequest and then calls
 * AdManagerArgs(1030) on the lazily obtained slot manager. The impression, click and error
 * callbacks do nothing.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import app.ads4.AdSlotManager as AdManager

/**
 * 静默广告事件处理
 */
class QuietAdListener : AdEventListener {

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // uuid, adId and requestId are the only reported values passed on here.
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        AdManager.getInstanceLazy().AdManagerArgs(1030)
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
    }

    override fun onAdError(adError: AdError) {
    }
}
