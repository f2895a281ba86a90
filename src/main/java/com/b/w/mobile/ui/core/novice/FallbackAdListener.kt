/*
 * Receives events from an ad shown inside the dialog and logs impressions, clicks and reported ad
 * events under the dialog's tag.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import RenreLia.TimingReporter
import app.ad.report.StringLookup

/**
 * 延时加载广告的监听器
 */
internal class FallbackAdListener(
    private val dialog: NoviceERewardDialog,
) : AdEventListener {

    override fun onAdImpression() {
        TimingReporter.debug(dialog.getDialogTag() + StringLookup.decode("", ""))
    }

    override fun onAdError(adError: AdError) {
    }

    override fun onAdClicked() {
        TimingReporter.debug(dialog.getDialogTag() + StringLookup.decode("", ""))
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
        // Only uuid, adId and requestId reach validation; slotId, platformId, price and
        // adActivityTime are not used here.
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)

        TimingReporter.info(dialog.getDialogTag() + StringLookup.decode("", ""))
    }
}
