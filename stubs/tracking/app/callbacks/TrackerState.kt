// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package app.callbacks

import android.content.Context
import core.AppContextHolder
import core.ByteCodec
import java.util.UUID

/** The SDK's user/session state: initialised, started, the device uuid and the install time. */
class TrackerState internal constructor() {
    @Volatile
    private var initializedFlag = false
    @Volatile
    private var startTime = 0L

    /** Not an ad-free or suppressed user: this stand-in has no server that could say so. */
    val isAdFree: Boolean get() = false
    val isSuppressed: Boolean get() = false

    fun initialize() {
        initializedFlag = true
        prefs()?.let { if (!it.contains(KEY_INSTALL)) it.edit().putLong(KEY_INSTALL, System.currentTimeMillis()).apply() }
    }

    fun initialized(): Boolean = initializedFlag

    fun start() {
        if (startTime == 0L) startTime = System.currentTimeMillis()
    }

    // The app touches the state before reading its flags; these give it back.
    fun ensureStarted(): TrackerState = this
    fun ensureReady(): TrackerState = this
    fun ensureInitialized(): TrackerState = this
    fun refresh(): TrackerState = this
    fun prepare(): TrackerState = refresh()
    fun warmUp(): TrackerState = this

    /** The device id the SDK reports under (made once, kept). */
    fun getUUID(): String {
        val p = prefs() ?: return ""
        p.getString(KEY_UUID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        p.edit().putString(KEY_UUID, id).apply()
        return id
    }

    /** When the current session started (0 before start()). */
    fun getStartTime(): Long = startTime

    /** When the SDK first ran on this device (0 before it did). */
    fun getInstallTime(): Long = prefs()?.getLong(KEY_INSTALL, 0L) ?: 0L

    fun environment(): String = AppContextHolder.config?.channel ?: ""

    fun splashCallbacks(): SplashCallbacks = SplashCallbacks(this)

    /** What the launcher asks before a splash ad. */
    class SplashCallbacks(private val state: TrackerState) {
        fun isAgreementAccepted(): Boolean = state.initialized()
        fun isSplashAdDisabled(): Boolean = state.isAdFree
        fun isSplashAdBlocked(): Boolean = state.isSuppressed
    }

    private fun prefs() = (AppContextHolder.application ?: ByteCodec.instance.context)
        ?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS = "tracker_state"
        private const val KEY_UUID = "uuid"
        private const val KEY_INSTALL = "install_time"

        /** The SDK's one state. */
        @JvmStatic
        fun getInstance(): TrackerState = core.TextAssetReader.holder.value

        @JvmStatic
        fun instance(): TrackerState = getInstance()
    }
}
