package diagnostics

import app.markers.TrackingFacade

/** What the About page's diagnostics dialog shows after the channel key: the session and the user. */
object DiagnosticTime {

    /** When the tracker's current session started (ms). */
    @JvmStatic
    fun timestamp(): Long = TrackingFacade.getInstance().currentSession().getStartTime()

    /** The device id the tracker reports the current user under. */
    @JvmStatic
    fun summary(): String = TrackingFacade.getInstance().currentUser().getUUID()
}
