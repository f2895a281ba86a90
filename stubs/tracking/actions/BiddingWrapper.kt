// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package actions

import android.app.Application
import app.markers.AdActivityCallback
import core.TrackerLog

/** Holds the SDK's timed-event reporter. */
object BiddingWrapper {
    private val reporter = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TimedEventReporter() }

    @JvmStatic
    fun holder(): Lazy<TimedEventReporter> = reporter

    /** Timed events; the last few are kept so that an event can be sent with the ones before it. */
    class TimedEventReporter {
        private var extras: AdActivityCallback? = null
        private var maxPrevious = 10
        private val previous = ArrayDeque<String>()

        fun init(application: Application, extras: AdActivityCallback?) {
            this.extras = extras
        }

        fun setPreviousActionsMaxSize(size: Int) {
            synchronized(previous) {
                maxPrevious = size
                while (previous.size > maxPrevious) previous.removeFirst()
            }
        }

        fun reportTimedEvent(action: String, type: String, takeTime: Long, customParams: Map<String, Any?>?, needReportPrevious: Boolean) {
            val fields = linkedMapOf<String, Any?>("action" to action, "type" to type, "takeTime" to takeTime)
            extras?.getExtraParams()?.let { fields.putAll(it) }
            customParams?.let { fields.putAll(it) }
            synchronized(previous) {
                if (needReportPrevious) fields["previous"] = previous.toList()
                if (maxPrevious > 0) {
                    if (previous.size >= maxPrevious) previous.removeFirst()
                    previous.addLast(action)
                }
            }
            TrackerLog.add("event", fields)
        }
    }
}
