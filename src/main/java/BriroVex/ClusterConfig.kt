package BriroVex

import gather.PluginVersionSwitch
import org.json.JSONObject

class ClusterConfig private constructor(builder: Builder) {

    val defaultStrategy: Boolean = builder.defaultStrategy
    val debug: Boolean = builder.debug
    val privacyConfig: PrivacyConfig = builder.privacyConfig
    val activityProvider: ActivityProvider? = builder.activityProvider
    val trackListener: TrackListener? = builder.trackListener
    val gromoreLocalConfig: JSONObject? = builder.gromoreLocalConfig
    val appName: String = builder.appName
    val channel: String = builder.channel
    val pluginVersionSwitch: PluginVersionSwitch? = builder.pluginVersionSwitch

    class Builder {
        var debug = false
        var defaultStrategy = false
        var privacyConfig = PrivacyConfig()
        var activityProvider: ActivityProvider? = null
        var trackListener: TrackListener? = null
        var pluginVersionSwitch: PluginVersionSwitch? = null
        var gromoreLocalConfig: JSONObject? = null
        var appName = ""
        var channel = ""

        fun withDefaultStrategy(defaultStrategy: Boolean): Builder {
            this.defaultStrategy = defaultStrategy
            return this
        }

        fun withPrivacyConfig(privacyConfig: PrivacyConfig): Builder {
            this.privacyConfig = privacyConfig
            return this
        }

        fun withActivityGetter(activityGetter: ActivityProvider): Builder {
            activityProvider = activityGetter
            return this
        }

        fun withTrackListener(trackListener: TrackListener): Builder {
            this.trackListener = trackListener
            return this
        }

        fun withPluginVersionSwitch(checkPanglePluginVersionExistingSwitch: PluginVersionSwitch): Builder {
            pluginVersionSwitch = checkPanglePluginVersionExistingSwitch
            return this
        }

        fun withGromoreLocalConfig(gromoreCustomLocalConfig: JSONObject?): Builder {
            gromoreLocalConfig = gromoreCustomLocalConfig
            return this
        }

        fun withAppName(appName: String): Builder {
            this.appName = appName
            return this
        }

        fun withChannel(channel: String): Builder {
            this.channel = channel
            return this
        }

        fun withDebug(isDebug: Boolean): Builder {
            debug = isDebug
            return this
        }

        fun build(): ClusterConfig {
            return ClusterConfig(this)
        }
    }
}
