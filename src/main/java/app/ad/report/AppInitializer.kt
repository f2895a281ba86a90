/*
 * Prepares the main process at launch. initSdk installs a privacy config and hands the application
 * to a shared context holder. attachSdk then sets up MMKV-backed storage, lifecycle observers, the
 * tracker, the ad cluster SDK with one provider per integer key, and crash reporting. Both methods
 * do nothing outside the main process. The tracker's init callback runs later and sets the shared
 * initFlow to true, so other code can observe when tracking is ready.
 */
package app.ad.report

import ad.gdt.GdtAdLoader as GdtAdFactory
import ad.kuaishou.bridge.KsAdProvider
import ads.adapter.MediationSdkInitializer
import ads.baidu.adapter.BaiduAdPlatform as BaiduAdFactory
import ads.mediation.video.VideoAdFactory
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.adconfig.AdConfig
import app.ads4.AdSlotManager as AdManager
import app.callbacks.DeviceIds
import app.callbacks.LaunchSession
import app.channel.ConfigKeys
import BriroVex.ClusterConfig
import BriroVex.SdkFacade
import app.config.ActivityTracker
import app.config.StringLookup as ResourceHelper
import app.config.SdkInitializer
import decoder.DecoderProvider
import imageloader.DecoderFactoryBuilder
import imageloader.ImageLoader as ImageLoaderRequest
import app.json.TimeSync
import app.log.LogSink as Logger
import app.markers.TrackerConfig
import app.markers.TrackerInitCallback
import app.markers.TrackingFacade
import app.text.Notifier
import app.privacy.PrivacyConfig
import app.recall.DeviceStateReceiver
import app.storage.LocalStore
import app.storage.MmkvStore
import app.util.AppContext
import app.util.AppUtils as AppUtil
import app.wechat.login.WechatLoginHelper
import com.mobile.assetsfog.decode.AssetDecoder
import com.b.w.core.detail.GatherEntry
import com.b.w.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import neo.android.ctscroge.tjb.R as AppR
import org.json.JSONObject
import java.util.Locale

class AppInitializer : SdkInitializer {
    /**
     * Decoded once per instance. It is passed to ConfigKeys.init and later compared with
     * ConfigKeys.getChannel() to pick the debug and legal flags.
     */
    private val channel: String = StringLookup.decode("", "")

    companion object {
        // Starts false and is set to true only in the tracker's onInitialized callback; nothing
        // here sets it back to false.
        var initFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    }

    override fun initSdk(application: Application) {
        // Secondary processes skip privacy and context setup, so AppContext stays unattached
        // there.
        if (AppUtil.isMainProcess(application)) {
            PrivacyConfig.getInstance().initialize(
                PrivacyConfig.Builder().setPrintable(false),
            )
            AppContext.getInstance().attach(application)
        }
    }

    override fun buildImageRequest(context: Context): ImageLoaderRequest {
        // Builds an image loader with caching disabled and a single registered decoder.
        return ImageLoaderRequest.Builder(context)
            .setCacheEnabled(false)
            .setDecoderFactory(
                DecoderFactoryBuilder.Builder()
                    .addDecoder(DecoderProvider.ImageDecoder())
                    .build(),
            )
            .build()
    }

    override fun attachSdk(application: Application) {
        if (AppUtil.isMainProcess(application)) {
            // Must run first, because every later ConfigKeys.getChannel() call in this method
            // depends on it.
            ConfigKeys.init(application, channel)
            val root = application.filesDir.absolutePath + StringLookup.decode("", "")
            // MMKV.initialize must come before mmkvWithID; the root is the app's files directory
            // plus a decoded suffix.
            MMKV.initialize(application, root)
            // Multi-process mode lets other processes open the same store; wrapping it in
            // LocalStore makes later LocalStore.getStore() calls, including the clear in the
            // callback, use this instance.
            val mmkv = MMKV.mmkvWithID(StringLookup.decode("", ""), MMKV.MULTI_PROCESS_MODE)
            LocalStore.setStore(MmkvStore(mmkv))
            Notifier.init(application)
            AdConfig.configure(false, false, -1)
            application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)
            TimeSync.fetchTime()
            Logger.log(StringLookup.decode("", "") + Build.MANUFACTURER)
            TrackingFacade.getTrackerState().initialize()
            // Captures the launch start time before tracking starts, so the callback can tell
            // whether it changed in the meantime.
            val currentTimeMillis = LaunchSession.getStartTime()
            val enableTracking = StringLookup.decode("", "")
            TrackingFacade.initTracking(
                application,
                TrackerConfig.Builder()
                    .setSource(enableTracking)
                    .setReportSwitch(false)
                    .setDebugChannel(
                        channel == ConfigKeys.getChannel() ||
                            StringLookup.decode("", "") == ConfigKeys.getChannel() ||
                            StringLookup.decode("", "") == ConfigKeys.getChannel() ||
                            StringLookup.decode("", "") == ConfigKeys.getChannel() ||
                            StringLookup.decode("", "") == ConfigKeys.getChannel() ||
                            StringLookup.decode("", "") == ConfigKeys.getChannel()
                    )
                    .setName(ResourceHelper.getString(R.string.Ae499A1eeee))
                    .setChannel(ConfigKeys.getChannel())
                    .setLegal(
                        StringLookup.decode("", "") != ConfigKeys.getChannel() &&
                            channel != ConfigKeys.getChannel(),
                    )
                    .build(),
                ExtrasProvider(),
                object : TrackerInitCallback {
                    override fun onInitialized() {
                        TrackingFacade.getTrackerState().initialize()
                        // If getStartTime returned 100 before init and 250 here, every stored
                        // entry is cleared before initFlow turns true.
                        if (currentTimeMillis != LaunchSession.getStartTime()) {
                            LocalStore.getStore().clear()
                        }
                        // Set after the possible clear, so observers that react to true never see
                        // entries left over from before the clear.
                        initFlow.value = true
                        DeviceStateReceiver.register(application)
                        TrackingFacade.getTrackerState().start()
                        // Crash reports get the same current id as both device id and user id,
                        // once the tracker has finished initializing.
                        CrashReport.setDeviceId(application, DeviceIds.getCurrentId())
                        TrackingFacade.getTrackerState().start()
                        CrashReport.setUserId(application, DeviceIds.getCurrentId())
                    }
                },
            )
            val config = ClusterConfig.Builder()
                .setAppName(application.getString(AppR.string.AAuuu8481uu))
                .setChannel(ConfigKeys.getChannel())
                .setDebug(false)
                .setPrivacyConfig(DeviceInfoProvider())
                .setPluginVersionSwitch(StatusChecker())
                .setActivityGetter(ActivityGetter())
                .setTrackListener(AdEventReporter())
                .apply {
                    // Any failure here is swallowed: a missing asset, invalid JSON, or a null
                    // context hitting the !! check. The builder then simply goes on without a
                    // local config.
                    try {
                        val localJson = String(
                            AssetDecoder.readAssetBytes(
                                AppContext.getInstance().getContext()!!,
                                StringLookup.decode("", ""),
                            ),
                            Charsets.UTF_8,
                        )
                        setGromoreLocalConfig(JSONObject(localJson))
                    } catch (e: Exception) {
                    }
                }
                .build()
            // The SDK is initialized before the providers are registered; each integer key maps to
            // exactly one provider.
            SdkFacade.initialize(application, config)
            SdkFacade.registerContent(2, GdtAdFactory())
            SdkFacade.registerContent(3, BaiduAdFactory())
            SdkFacade.registerContent(5, KsAdProvider())
            SdkFacade.registerContent(1002, MediationSdkInitializer())
            SdkFacade.registerContent(1001, VideoAdFactory())
            // The labelled run lets return@crashReport leave only this block, so the ad callback
            // and login setup below still run.
            run crashReport@{
                // For this one channel, crash reporting is only set up when the check below passes.
                if (StringLookup.decode("", "") == ConfigKeys.getChannel()) {
                    TrackingFacade.getTrackerState().start()
                    // For that channel, the tracker is started whether or not crash reporting ends
                    // up being set up.
                    if (!DeviceIds.isFirstLaunch()) {
                        return@crashReport
                    }
                }
                // The strategy carries the lowercased device model, the channel, a version string
                // and a package name.
                val userStrategy = CrashReport.UserStrategy(application)
                userStrategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                userStrategy.setAppChannel(ConfigKeys.getChannel())
                userStrategy.setAppVersion(StringLookup.decode("", ""))
                userStrategy.setAppPackageName(StringLookup.decode("", ""))
                CrashReport.setIsDevelopmentDevice(application, false)
                // The crash SDK is initialized with an app id read from resources and its debug
                // flag off.
                CrashReport.initCrashReport(
                    application,
                    ResourceHelper.getString(R.string.AAs9ssss181),
                    false,
                    userStrategy,
                )
            }
            // Registered after crash reporting, so crash reporting is already in place before any
            // forwarded ad events arrive.
            AdManager.getInstance().setAdEventCallback(EventForwarder())
            WechatLoginHelper.setAppId(StringLookup.decode("", ""))
            GatherEntry.setYlhBiddingNetworkName(StringLookup.decode("", ""))
        }
    }
}
