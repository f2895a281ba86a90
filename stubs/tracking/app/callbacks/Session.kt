// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package app.callbacks

import android.content.Context
import core.AppContextHolder
import core.TrackerLog
import session.LoginHolder

/** The tracker's view of the user: signed in (active) or a guest, blocked, their stored level. */
object Session {
    private const val PREFS = "tracker_session"
    private const val KEY_TOKEN = "token"
    private const val KEY_LEVEL = "level"

    /** The device is signed in to the tracker. */
    @JvmStatic
    fun isActive(): Boolean = LoginHolder.holder().value.loggedIn

    /** Signed in without an account token of the app's own. */
    @JvmStatic
    fun isGuest(): Boolean = prefs()?.getString(KEY_TOKEN, null).isNullOrEmpty()

    /** The tracker has no server that could block a user. */
    @JvmStatic
    fun isBlocked(): Boolean = false

    @JvmStatic
    fun getStoredLevel(): Int = prefs()?.getInt(KEY_LEVEL, 0) ?: 0

    @JvmStatic
    fun setToken(source: String) {
        prefs()?.edit()?.putString(KEY_TOKEN, source)?.apply()
        TrackerLog.add("session_token", mapOf("set" to source.isNotEmpty()))
    }

    private fun prefs() = AppContextHolder.application?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}

/** The tracker's token of the signed-in user (set through Session.setToken). */
object CallbackHub {
    @JvmStatic
    fun userToken(): String =
        AppContextHolder.application?.getSharedPreferences("tracker_session", Context.MODE_PRIVATE)
            ?.getString("token", null) ?: ""
}

/** Whether the tracker is ready for the app to go on (it has been initialised). */
object ActivityHelper {
    @JvmStatic
    fun isReady(): Boolean = core.TextAssetReader.holder.value.initialized()
}

/** Overrides the tracker may set on the app; it sets none. */
object AppCallbacks {
    @JvmStatic
    fun overridePackageName(): String? = null
}
