// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package startup

/** Marks the start of the SDK (the time the session starts). */
object Bootstrap {
    @JvmStatic
    var startedAt = 0L
        private set

    @JvmStatic
    fun start() {
        if (startedAt == 0L) startedAt = System.currentTimeMillis()
    }
}
