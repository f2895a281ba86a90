package app.markers

/** How the tracking SDK reports: source name, switches, app name and channel. */
class TrackerConfig private constructor(builder: Builder) {
    val source: String = builder.source
    val reportSwitch: Boolean = builder.reportSwitch
    val debugChannel: Boolean = builder.debugChannel
    val name: String = builder.name
    val channel: String = builder.channel
    val legal: Boolean = builder.legal

    class Builder {
        var source = ""
        var reportSwitch = false
        var debugChannel = false
        var name = ""
        var channel = ""
        var legal = false

        fun setSource(source: String) = apply { this.source = source }
        fun setReportSwitch(reportSwitch: Boolean) = apply { this.reportSwitch = reportSwitch }
        fun setDebugChannel(debugChannel: Boolean) = apply { this.debugChannel = debugChannel }
        fun setName(name: String) = apply { this.name = name }
        fun setChannel(channel: String) = apply { this.channel = channel }
        fun setLegal(legal: Boolean) = apply { this.legal = legal }
        fun build() = TrackerConfig(this)
    }
}

/** The facade names the config EpConfig. */
typealias EpConfig = TrackerConfig

/** Extra parameters the app adds to every event it reports (AppInitializer hands one in). */
interface AdActivityCallback {
    fun getExtraParams(): Map<String, Any?>
}

/** The tracker state, called as a top-level function by some screens. */
fun getTrackerState(): app.callbacks.TrackerState = TrackingFacade.getTrackerState()
