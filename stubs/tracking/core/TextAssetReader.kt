// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package core

import app.callbacks.TrackerState

/** Holds the SDK's one user/session state. */
object TextAssetReader {
    @JvmStatic
    val holder: Lazy<TrackerState> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TrackerState() }
}
