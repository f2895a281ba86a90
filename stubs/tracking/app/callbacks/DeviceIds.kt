// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package app.callbacks

import core.TextAssetReader

/** The device id the SDK reports under, and whether this is the app's first launch. */
object DeviceIds {
    @JvmStatic
    fun getCurrentId(): String = TextAssetReader.holder.value.getUUID()

    @JvmStatic
    fun deviceId(): String = getCurrentId()

    /** True until the SDK has been initialised once on this device. */
    @JvmStatic
    fun isFirstLaunch(): Boolean = LaunchSession.getStartTime() == 0L
}

/** The time the SDK first ran here; AppInitializer clears the local store when it changes. */
object LaunchSession {
    @JvmStatic
    fun getStartTime(): Long = TextAssetReader.holder.value.getInstallTime()
}
