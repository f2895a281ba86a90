/*
 * Reports whether a feature is on after refreshing the tracker state. It requires an active
 * session, a stored flag that defaults to true, a non-guest session and an environment other than
 * one looked-up name. The state is refreshed again before the last two checks.
 */
package app.util

import app.ad.report.StringLookup as LookupStrings
import app.callbacks.Session
import app.channel.ConfigKeys
import app.markers.TrackingFacade
import app.storage.LocalStore

object FeatureGate {
    fun isEnabled() =
        with(TrackingFacade.getTrackerState()) {
            refresh()
            Session.isActive() &&
                    LocalStore.get().getFlag(LookupStrings.decode("", ""), true) &&
                    run {
                        TrackingFacade.getTrackerState().refresh()
                        !Session.isGuest() &&
                                ConfigKeys.getEnvironment() != LookupStrings.decode("", "")
                    }
        }
}
