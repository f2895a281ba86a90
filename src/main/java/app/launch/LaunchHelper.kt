package app.launch

import app.ad.report.StringLookup
import app.callbacks.ActivityHelper
import app.storage.LocalStore
import app.markers.TrackingFacade

object LaunchHelper {
    @JvmField
    val shownKey = StringLookup.resolve("", "")

    public fun markShown() {
        LocalStore.getInstance().putBoolean(shownKey, true)
    }

    /** The reader of the shown flag: set by [markShown] once the launch reached the main state, cleared when a splash ad ran. */
    public fun shouldShowSplash(): Boolean = LocalStore.getInstance().getBoolean(shownKey, true)

    public fun isReadyToLaunch(): Boolean {
        TrackingFacade.getTrackerState().refresh()
        return ActivityHelper.isReady()
    }
}
