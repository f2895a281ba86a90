/*
 * Merges results from listSize parallel ad loads into one delegate callback. The first BaseAd is
 * forwarded. When every load fails, a single error ad is forwarded instead.
 */
package app.ads4

import app.log.LogSink
import app.ad.report.StringLookup
import app.ads2.AdLoadListener
import app.ads2.Ad
import app.ads2.BaseAd
import app.ads2.FailedAd as ErrorAd
import app.error.ErrorCode8001

class ParallelAdCallback(private val delegate: AdLoadListener, private val listSize: Int)  : AdLoadListener {
    private var sent: Boolean = false
    private var index: Int = 0

    override fun onAdLoaded(adFlyweight: Ad?) {
        // Any non-BaseAd, including null, counts as a failure.
        if (adFlyweight is BaseAd) {
            if (!sent) {
                // Only the first successful ad is forwarded
                LogSink.tag(StringLookup.lookup("", "")).d(StringLookup.lookup("", "") + "${index}.")

                delegate.onAdLoaded(adFlyweight)
                sent = true
            } else {
                LogSink.tag(StringLookup.lookup("", "")).d(StringLookup.lookup("", ""))
            }
        } else {
            // The index counts failures only. With one success, failures top out at listSize - 1,
            // so no error follows.
            index++
            LogSink.tag(StringLookup.lookup("", "")).d(StringLookup.lookup("", "") + "${index},")
            // All ads of the list have failed
            if (index == listSize) {
                LogSink.tag(StringLookup.lookup("", "")).d(StringLookup.lookup("", ""))
                delegate.onAdLoaded(ErrorAd(ErrorCode8001()))
            }
        }
    }
}
