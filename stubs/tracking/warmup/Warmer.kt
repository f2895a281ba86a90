// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package warmup

import core.TextAssetReader

/** Creates the SDK's holders ahead of the first event. */
object Warmer {
    @JvmStatic
    fun warmUp() {
        TextAssetReader.holder.value
    }
}
