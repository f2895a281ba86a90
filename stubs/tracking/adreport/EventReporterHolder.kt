// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package adreport

import adevents.ActionType
import core.TrackerLog

/** Holds the SDK's ad-event reporter. */
object EventReporterHolder {
    private val reporter = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventReporter() }

    @JvmStatic
    fun holder(): Lazy<EventReporter> = reporter

    class EventReporter {
        fun reportAdAction(
            actionType: ActionType, uuid: String, slotId: Int, adType: Int, platformId: Int, platformAdId: String,
            waterfallId: Int, waterfallAdId: String, price: Int, result: Int, timeLength: Long, reqId: String
        ) = TrackerLog.add(
            "ad_" + actionType.name.lowercase(), linkedMapOf(
                "uuid" to uuid, "slotId" to slotId, "adType" to adType, "platformId" to platformId,
                "platformAdId" to platformAdId, "waterfallId" to waterfallId, "waterfallAdId" to waterfallAdId,
                "price" to price, "result" to result, "timeLength" to timeLength, "reqId" to reqId
            )
        )

        fun reportAdError(
            uuid: String, slotId: Int, adType: Int, platformId: Int, platformAdId: String, price: Int,
            code0: Int, code1: Int, fullMessage: String, csjAdTimes: Int
        ) = TrackerLog.add(
            "ad_error", linkedMapOf(
                "uuid" to uuid, "slotId" to slotId, "adType" to adType, "platformId" to platformId,
                "platformAdId" to platformAdId, "price" to price, "code0" to code0, "code1" to code1,
                "message" to fullMessage, "csjAdTimes" to csjAdTimes
            )
        )

        fun reportAdRequest(uuid: String, slotId: Int, adType: Int, platformId: Int, platformAdId: String) =
            TrackerLog.add(
                "ad_request_start", linkedMapOf(
                    "uuid" to uuid, "slotId" to slotId, "adType" to adType, "platformId" to platformId,
                    "platformAdId" to platformAdId
                )
            )

        fun reportAdContent(
            uuid: String, slotId: Int, adType: Int, platformId: Int, platformAdId: String, waterfallId: Int,
            waterfallAdId: String, price: Int, modelId: Int, content: String
        ) = TrackerLog.add(
            "ad_content", linkedMapOf(
                "uuid" to uuid, "slotId" to slotId, "adType" to adType, "platformId" to platformId,
                "platformAdId" to platformAdId, "waterfallId" to waterfallId, "waterfallAdId" to waterfallAdId,
                "price" to price, "modelId" to modelId, "content" to content
            )
        )

        fun reportAdPrice(slotId: Int, platformId: Int, platformAdId: String, price: Int) = TrackerLog.add(
            "ad_price", linkedMapOf("slotId" to slotId, "platformId" to platformId, "platformAdId" to platformAdId, "price" to price)
        )
    }
}
