/*
 * Holds the settings handed to the ad mediation layer as a read-only object put together by the
 * nested Builder. Plain fields are copied from the builder once, at construction. The computed
 * accessors, DeviceInfo, isEnabled and trackedPairs read the PrivacyConfig on every call. SdkInfo
 * reads the app version through DeviceHelper.appContext, which ClusterInitializerImpl.initialize
 * sets, so it yields an empty string before then.
 */
package BriroVex

import ads.gather.VerifyChecker as PluginVersionSwitch
import android.app.Activity
import org.json.JSONObject

/**
 * Outside the module, only Builder.build() constructs this. The builder's PrivacyConfig and
 * listener references are shared rather than copied, so each one is the same object the builder
 * held.
 */
class ClusterConfig internal constructor(builder: Builder) {

    val defaultStrategy: Boolean = builder.defaultStrategy
    val debug: Boolean = builder.debug
    val privacyConfig: PrivacyConfig = builder.privacyConfig
    val activityProvider: ActivityProvider? = builder.activityProvider
    val trackListener: TrackListener? = builder.trackListener
    val gromoreLocalConfig: JSONObject? = builder.gromoreLocalConfig
    val appName: String = builder.appName
    val channel: String = builder.channel
    val pluginVersionSwitch: PluginVersionSwitch? = builder.pluginVersionSwitch

    /** The privacy answers, as the SDK code reaches them (`config.clusterConfig.isAllowed()`). */
    val clusterConfig: PrivacyConfig get() = privacyConfig

    /** Ids and keys the networks are initialised with. */
    val deviceInfo: DeviceInfo get() = DeviceInfo(privacyConfig)

    /**
     * Returns the single SdkInfo object, so each access reads the version afresh.
     */
    val sdkInfo: SdkInfo get() = SdkInfo

    /** The local GroMore config, and whether the local (default) strategy is used. */
    val customLocalConfig: JSONObject? get() = gromoreLocalConfig
    val useLocalStrategy: Boolean get() = defaultStrategy

    val appId: String get() = privacyConfig.appId
    val customUserId: String get() = privacyConfig.customUserId

    /** Master switch: the SDKs load only once the privacy agreement is accepted. */
    fun isEnabled(): Boolean = privacyConfig.isEnabled

    /** "code,subCode" error pairs on which TopOn filters the failing networks. */
    fun trackedPairs(): List<String>? = privacyConfig.trackedPairs()

    /**
     * Each getter forwards to the wrapped PrivacyConfig at call time, so a subclass that overrides
     * those properties is seen live; the base class returns empty strings.
     */
    class DeviceInfo(private val privacy: PrivacyConfig) {
        fun getImei(): String = privacy.imei
        fun getOaid(): String = privacy.oaid
        fun getUserId(): String = privacy.customUserId
        fun getAppKey(): String = privacy.appKey
        fun getAppSecret(): String = privacy.appSecret
        fun getMediationAppKey(): String = privacy.mediationAppKey
    }

    object SdkInfo {
        /** The version of the app the mediation SDK is built into. */
        fun getVersion(): String = DeviceHelper.appContext?.let {
            // Flags 0 requests no optional package data, and the name looked up is the running
            // app's own.
            it.packageManager.getPackageInfo(it.packageName, 0).versionName
        } ?: ""
    }

    /**
     * By default, debug and the default strategy are off, collaborators are null, names are empty,
     * and the PrivacyConfig is the base class, whose isEnabled is false. A config built without
     * withPrivacyConfig therefore reports isEnabled() as false.
     */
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

        /**
         * Each with-method assigns one field and returns this same builder so calls can chain; a
         * later call for the same field overwrites the earlier value.
         */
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

        /**
         * The set-prefixed aliases delegate to the matching with-methods and return the builder in
         * the same way.
         */
        fun setAppName(appName: String) = withAppName(appName)
        fun setChannel(channel: String) = withChannel(channel)
        fun setDebug(isDebug: Boolean) = withDebug(isDebug)
        fun setPrivacyConfig(privacyConfig: PrivacyConfig) = withPrivacyConfig(privacyConfig)
        fun setPluginVersionSwitch(switch: PluginVersionSwitch) = withPluginVersionSwitch(switch)
        fun setActivityGetter(activityGetter: ActivityProvider) = withActivityGetter(activityGetter)
        fun setTrackListener(trackListener: TrackListener) = withTrackListener(trackListener)
        fun setGromoreLocalConfig(config: JSONObject?) = withGromoreLocalConfig(config)
        fun setDefaultStrategy(defaultStrategy: Boolean) = withDefaultStrategy(defaultStrategy)

        /**
         * Each call yields a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        fun build(): ClusterConfig {
            return ClusterConfig(this)
        }
    }
}
