/*
 * Sets up the ATSDK mediation SDK and maps ad request types to adapter classes. initialize needs a
 * non-empty ad key. It then sets logging, debug checks and privacy config, and calls onLoadStart
 * to register a custom map before ATSDK.init. Each factory method wraps the request info in a new
 * adapter. Several request types share TopOnInterstitialAd or AnythinkNativeAd.
 */
package ads.adapter

import BriroVex.DeviceHelper
import android.content.Context
import app.ad.report.StringLookup
import app.ads2.Ad as AdInstance
import app.ads2.AdSlot as AdRequestInfo
import app.ads2.AdLoader as AdSdkFactory
import app.log.LogSink as Logger
import com.anythink.core.api.ATSDK

// 中介平台 SDK 初始化类
internal class MediationSdkInitializer : AdSdkFactory() {

    /**
     * Reports type code 1002 to the AdLoader base.
     */
    override fun getAdType(): Int = 1002

    override fun initialize(context: Context) {
        val adAppId = getAdKey()
        // A null or empty key stops setup before any ATSDK call, so the SDK is left uninitialized.
        if (adAppId.isNullOrEmpty()) return

        ATSDK.setNetworkLogDebug(DeviceHelper.clusterConfig.debug)
        // 调试模式下启用集成检查和设备信息查看
        if (DeviceHelper.clusterConfig.debug) {
            ATSDK.integrationChecking(context)
            // The device info callback is routed to reportDeviceInfo.
            ATSDK.testModeDeviceInfo(context) { reportDeviceInfo(it) }
        }
        // 设置隐私配置
        ATSDK.setATPrivacyConfig(AnythinkPrivacyConfig())
        // onLoadStart runs before ATSDK.init, so the custom map is passed in before init.
        onLoadStart()
        // 初始化 SDK
        ATSDK.init(context, getAdKey(), DeviceHelper.clusterConfig.deviceInfo.getMediationAppKey())
    }
    override fun onLoadStart(){
        val map = hashMapOf<String, String>()
        // The value joins appId and user id with an underscore. For example, appId 7 and user u1
        // give 7_u1.
        map[StringLookup.lookup("","")] = DeviceHelper.clusterConfig.appId+"_" + DeviceHelper.clusterConfig.deviceInfo.getUserId()
        map[StringLookup.lookup("","")] = DeviceHelper.clusterConfig.deviceInfo.getAppKey()
        map[StringLookup.lookup("","")] = DeviceHelper.clusterConfig.deviceInfo.getAppSecret()
        map[StringLookup.lookup("","")] = DeviceHelper.clusterConfig.deviceInfo.getUserId()
        Logger.tag(StringLookup.lookup("","")).log(StringLookup.lookup("",""))
        ATSDK.initCustomMap(map)
    }
    companion object {
        @JvmStatic
        fun reportDeviceInfo(info: String) {
            // Logs a looked-up prefix followed by the device info text.
            Logger.log(StringLookup.lookup("","") + info)
        }
    }


    override fun createExtraAd(adInfo: AdRequestInfo): AdInstance {
        // Extra requests reuse the interstitial adapter, like types 200 and 300.
        return TopOnInterstitialAd(adInfo)
    }
    override fun createAltAd(adInfo: AdRequestInfo): AdInstance {
        return  AnythinkNativeAd(adInfo)
    }

    // 创建 100 类型广告
    override fun createType100Ad(adInfo: AdRequestInfo): AdInstance {
        return SplashAdAdapter(adInfo)
    }

    // 创建 200 类型广告
    override fun createType200Ad(adInfo: AdRequestInfo): AdInstance {
        return TopOnInterstitialAd(adInfo)
    }
    // 创建 300 类型广告
    override fun createType300Ad(adInfo: AdRequestInfo): AdInstance {
        return TopOnInterstitialAd(adInfo)
    }
    // 创建 400 类型广告
    override fun createType400Ad(adInfo: AdRequestInfo): AdInstance {
        return RewardVideoAdapter(adInfo)
    }
    // 创建 500 类型广告
    override fun createType500Ad(adInfo: AdRequestInfo): AdInstance {
        return AnythinkNativeAd(adInfo)
    }
}
