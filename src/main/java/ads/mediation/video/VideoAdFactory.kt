/*
 * Provides the mediation SDK's provider. initSdk builds a TTAdConfig from DeviceHelper's config,
 * then initializes and starts the SDK. onLoadStart hands the SDK segment info before a load. The
 * create methods map each ad type to an adapter class. PrivacyController answers the SDK's
 * device-data questions from the cluster config. The config is read from DeviceHelper afresh at
 * each call, so later calls see any changed values.
 */
package ads.mediation.video

import android.content.Context
import app.ad.report.StringLookup
import app.ads2.Ad as AdInstance
import app.ads2.AdLoader as AdProvider
import app.ads2.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import BriroVex.DeviceHelper
import java.util.HashMap
import app.log.LogSink as Logger

/**
 * Mediation SDK 初始化配置与 Provider 实现。
 * 负责 SDK 初始化、加载前注入 UserInfoForSegment。
 * PrivacyController 按配置门控设备信息访问。
 */
class VideoAdFactory : AdProvider() {

    /**
     * Returns at once while isLoaded() is false, so no segment is pushed in that case.
     */
    override fun onLoadStart() {
        if (!isLoaded()) return
        val segment = MediationConfigUserInfoForSegment()
        // The only custom entry holds the cluster config's custom value turned into a string.
        segment.customInfos = HashMap<String, String>().apply {
            put(StringLookup.decode("", ""), DeviceHelper.getInstance().getConfig().clusterConfig.getCustomValue().toString())
        }
        // Only customInfos was set on this new segment, so the other logged fields are whatever a
        // fresh segment holds.
        Logger.withTag(StringLookup.decode("", "")).log(
            StringLookup.decode("", "") + segment.getGender() +
                StringLookup.decode("", "") + segment.getChannel() +
                StringLookup.decode("", "") + segment.getUserId() +
                StringLookup.decode("", "") + segment.getAge() +
                StringLookup.decode("", "") + segment.getSubChannel() +
                StringLookup.decode("", "") + segment.getUserValueGroup() +
                StringLookup.decode("", "") + segment.getCustomInfos() + "}"
        )
        // The segment is set on the SDK's mediation manager, replacing any earlier one there.
        TTAdSdk.getMediationManager().setUserInfoForSegment(segment)
    }

    override fun getAdType(): Int = 1001

    /**
     * Type 200, type 300 and the extra type share FullScreenVideoAdapter. Type 400 and the alt
     * type share RewardVideoAdapter.
     */
    override fun createBannerAd(adSlot: AdSlot): AdInstance = PangleBannerAd(adSlot)
    override fun createType100Ad(adSlot: AdSlot): AdInstance = SplashAdController(adSlot)
    override fun createType200Ad(adSlot: AdSlot): AdInstance = FullScreenVideoAdapter(adSlot)
    override fun createType300Ad(adSlot: AdSlot): AdInstance = FullScreenVideoAdapter(adSlot)
    override fun createExtraAd(adSlot: AdSlot): AdInstance = FullScreenVideoAdapter(adSlot)
    override fun createType400Ad(adSlot: AdSlot): AdInstance = RewardVideoAdapter(adSlot)
    override fun createType500Ad(adSlot: AdSlot): AdInstance = MediationFeedAd(adSlot)
    override fun createAltAd(adSlot: AdSlot): AdInstance = RewardVideoAdapter(adSlot)

    override fun initSdk(context: Context) {
        val key = getAdKey()
        // Without an ad key the SDK is neither initialized nor started, and nothing signals this
        // to the caller.
        if (key.isNullOrEmpty()) return
        val config = buildConfig()
        // Init must come before start. The start result is only logged, in success or in fail with
        // its code and message.
        TTAdSdk.init(context, config)
        Logger.withTag(StringLookup.decode("", "")).log(StringLookup.decode("", ""))
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Logger.withTag(StringLookup.decode("", "")).log(StringLookup.decode("", ""))
            }
            override fun fail(code: Int, msg: String?) {
                Logger.withTag(StringLookup.decode("", "")).log(
                    StringLookup.decode("", "") + code + StringLookup.decode("", "") + msg
                )
            }
        })
    }

    /**
     * The mediation config carries the publisher id, and its test mode follows the same debug flag
     * as the SDK. A custom local config is added only when one is set.
     */
    fun buildConfig(): TTAdConfig {
        val mediationConfig = MediationConfig.Builder()
            .setPublisherDid(DeviceHelper.getInstance().getConfig().clusterConfig.getPublisherDid())
            .setOpenAdnTest(DeviceHelper.getInstance().getConfig().debug)
        DeviceHelper.getInstance().getConfig().customLocalConfig?.let {
            Logger.withTag(StringLookup.decode("", "")).log(StringLookup.decode("", ""))
            mediationConfig.setCustomLocalConfig(it)
        }
        return TTAdConfig.Builder()
            .appId(getAdKey())
            .appName(DeviceHelper.getInstance().getConfig().appName)
            .debug(DeviceHelper.getInstance().getConfig().debug)
            .directDownloadNetworkType(4, 5, 3, 2)
            .supportMultiProcess(true)
            .customController(PrivacyController())
            .useMediation(true)
            .setMediationConfig(mediationConfig.build())
            .themeStatus(0)
            .build()
    }

    /**
     * Every permission question returns the one isAllowed flag of the cluster config. The device
     * ids are whatever the cluster config holds; none is read from the device here.
     */
    inner class PrivacyController : TTCustomController() {
        override fun alist(): Boolean = DeviceHelper.getInstance().getConfig().clusterConfig.isAllowed()
        override fun isCanUsePhoneState(): Boolean = DeviceHelper.getInstance().getConfig().clusterConfig.isAllowed()
        override fun getDevImei(): String = DeviceHelper.getInstance().getConfig().clusterConfig.getImeiValue()
        override fun getAndroidId(): String = DeviceHelper.getInstance().getConfig().clusterConfig.getAndroidIdValue()
        override fun getMacAddress(): String = DeviceHelper.getInstance().getConfig().clusterConfig.getMacAddressValue()
        override fun isCanUseWifiState(): Boolean = DeviceHelper.getInstance().getConfig().clusterConfig.isAllowed()
        override fun isCanUseWriteExternal(): Boolean = DeviceHelper.getInstance().getConfig().clusterConfig.isAllowed()
        override fun getDevOaid(): String = DeviceHelper.getInstance().getConfig().clusterConfig.getOaidValue()
        override fun isCanUseLocation(): Boolean = DeviceHelper.getInstance().getConfig().clusterConfig.isAllowed()
    }
}
