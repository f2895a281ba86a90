// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package core

import android.util.Log

/** The stand-in's event log: a bounded in-memory queue, every entry also written to logcat. */
object TrackerLog {
    private const val TAG = "Tracker"
    private const val MAX_EVENTS = 500
    private val events = ArrayDeque<String>()

    @JvmStatic
    fun add(kind: String, fields: Map<String, Any?>) {
        val line = kind + " " + fields.entries.joinToString(", ") { it.key + "=" + it.value }
        synchronized(events) {
            if (events.size == MAX_EVENTS) events.removeFirst()
            events.addLast(line)
        }
        Log.i(TAG, line)
    }

    /** The events kept so far, oldest first. */
    @JvmStatic
    fun events(): List<String> = synchronized(events) { events.toList() }

    @JvmStatic
    fun clear() = synchronized(events) { events.clear() }
}
