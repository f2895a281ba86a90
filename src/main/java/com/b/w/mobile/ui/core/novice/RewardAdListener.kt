/*
 * Ad listener for the reward dialog: errors and impressions take no action, while clicks and
 * reported ad events are logged through TimingReporter.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import app.ad.report.StringLookup
import RenreLia.TimingReporter

// AdEventListener used by NoviceCRewardDialog
class AdEventHandler : AdEventListener {
    override fun onAdError(adError: AdError) {}

    override fun onAdImpression() {}

    override fun onAdClicked() {
        TimingReporter.logTimedEvent(StringLookup.lookup("", ""))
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
        // Of the reported values, only uuid, adId and requestId reach validateRequest; the slot,
        // platform, price and activity time are not used.
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        TimingReporter.logTimedAction(StringLookup.lookup("", ""))
    }
}
