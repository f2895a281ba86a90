// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package session

import core.TrackerLog
import login.LoginCallback

/** The SDK's sign-in: the device is signed in once the SDK is initialised. */
object LoginHolder {
    private val login = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Login() }

    @JvmStatic
    fun holder(): Lazy<Login> = login

    class Login {
        private val listeners = mutableListOf<LoginCallback>()
        var attributionStatus = false
            private set
        var loggedIn = false
            private set

        fun setAttributionStatus(status: Boolean) {
            attributionStatus = status
            TrackerLog.add("attribution_status", mapOf("status" to status))
        }

        /** The listener hears at once when the device is already signed in, else when it is. */
        fun addLoginListener(callback: LoginCallback?) {
            if (callback == null) return
            if (loggedIn) callback.onSuccess() else synchronized(listeners) { listeners.add(callback) }
        }

        fun onLoggedIn(success: Boolean) {
            loggedIn = success
            val pending = synchronized(listeners) { listeners.toList().also { listeners.clear() } }
            pending.forEach { if (success) it.onSuccess() else it.onFailure() }
        }
    }
}
