// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package login

/** Told once the SDK has signed the device in (or could not). */
interface LoginCallback {
    fun onSuccess()

    fun onFailure()
}
