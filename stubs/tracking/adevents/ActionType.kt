// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package adevents

/** What happened to an ad. */
enum class ActionType {
    REQUEST, FILL, SHOW, CLICK, CLOSE, COMPLETE, ACTIVITY
}
