/*
 * Turns each BaseAd callback into one TrackingFacade call tagged with an ActionType. Fills may
 * also send a price report and an ad-content report, and errors go to a separate error report. The
 * class keeps no state; each report uses only its arguments, apart from the slot counter read when
 * an error is reported.
 */
package app.ad.report

import BriroVex.TrackListener
import adevents.ActionType
import ads.adapter.SlotCounter
import android.app.Activity
import app.markers.TrackingFacade
import org.json.JSONObject

/**
 * Reports what happens to each ad (BaseAd's events) to the tracking SDK. BaseAd's names are
 * crossed: onAdResult is the fill, onAdOutcome the show, onAdSkip the click, onAdClick the close.
 */
class AdEventReporter : TrackListener {
    /**
     * The show event has no uuid. It puts platform 0, the activity's class name in the ad-id
     * position, price 0, result 1 and time 0.
     */
    override fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?) {
        TrackingFacade.reportAdAction(
            ActionType.ACTIVITY, "", slotId, modelId, 0, showActivity?.javaClass?.name ?: "", 0, "", 0, 1, 0L, ""
        )
    }

    override fun onAdRequest(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String,
        waterfallPlatformId: Int, waterfallId: String, price: Int
    ) {
        // Only five of the request's fields are forwarded; the waterfall ids and price are
        // dropped.
        TrackingFacade.reportAdRequest(uuid, slotId, modelId, platformId, adId)
    }

    override fun onAdResult(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, result: Int, timeLength: Long, contentMap: Map<*, *>?, requestId: String
    ) {
        TrackingFacade.reportAdAction(
            ActionType.FILL, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId,
            price, result, timeLength, requestId
        )
        // The price is reported only when result is 1.
        if (result == 1) {
            TrackingFacade.reportAdPrice(slotId, platformId, adId, price)
        }
        // Content is sent as JSON only for a non-null, non-empty map, and modelId is passed twice.
        if (!contentMap.isNullOrEmpty()) {
            TrackingFacade.reportAdContent(
                uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId, price, modelId,
                JSONObject(contentMap).toString()
            )
        }
    }

    override fun onAdOutcome(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, result: Int, timeLength: Long, activityTime: Long,
        showActivity: Activity?, requestId: String
    ) {
        // The reported time is activityTime when it is positive, otherwise timeLength. For
        // example, activityTime 0 with timeLength 2300 reports 2300.
        TrackingFacade.reportAdAction(
            ActionType.SHOW, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId,
            price, result, if (activityTime > 0) activityTime else timeLength, requestId
        )
    }

    override fun onAdSkip(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, timeLength: Long, requestId: String
    ) {
        // Clicks and closes always report result 1.
        TrackingFacade.reportAdAction(
            ActionType.CLICK, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId,
            price, 1, timeLength, requestId
        )
    }

    override fun onAdClick(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, timeLength: Long, requestId: String
    ) {
        TrackingFacade.reportAdAction(
            ActionType.CLOSE, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId,
            price, 1, timeLength, requestId
        )
    }

    override fun onAdComplete(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, result: Int, timeLength: Long
    ) {
        // A completion carries no request id, so an empty string is sent.
        TrackingFacade.reportAdAction(
            ActionType.COMPLETE, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId,
            price, result, timeLength, ""
        )
    }

    override fun onAdError(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int,
        code0: Int, code1: Int, fullMessage: String
    ) {
        // The error report adds SlotCounter.counter as read at that moment.
        TrackingFacade.reportAdError(
            uuid, slotId, modelId, platformId, platformAdId, price, code0, code1, fullMessage, SlotCounter.counter
        )
    }
}
