// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package core

import android.app.Application
import app.markers.TrackerConfig

/** The application and config the SDK was initialised with. */
object AppContextHolder {
    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    var config: TrackerConfig? = null
        private set

    @JvmStatic
    fun init(application: Application, config: TrackerConfig) {
        this.application = application
        this.config = config
    }
}
