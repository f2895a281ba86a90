/*
 * Serves as an Ad that holds a load error in place of a real ad.
 */
package app.ads2

import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import ads.RequestValidator as AdContainerValidator
import app.error.AdError
import app.ad.report.StringLookup as StringDecoder

class FailedAd(val adError: AdError) : Ad {

    /**
     * Taken at construction and returned as loadTime, so it marks when the failure was made.
     */
    val elapsedTime = SystemClock.elapsedRealtime()

    override fun close() {
    }

    override fun load() {
    }

    /**
     * Never calls the callback; it only passes the activity and container to the validator.
     */
    override fun show(
        activity: Activity,
        parentViewgroup: ViewGroup,
        callback: AdEventListener?
    ) {
        AdContainerValidator.validateContainer("", "", activity, "", "", parentViewgroup)
    }

    /**
     * Reported as native whatever the failed request was.
     */
    override val adType: Int
        get() = AdType.typeNative

    override val loadTime: Long
        get() = elapsedTime

    override fun destroy() {
    }

    override fun toString(): String {
        return StringDecoder.decode("", "") + adError.errorCode + StringDecoder.decode("", "") + adError.errorMessage
    }
}
