/*
 * Maps each ad slot kind to a Baidu adapter and configures the Baidu SDK. Native, type 500 and alt
 * slots share the express adapter, and type 300 and extra slots share the full-screen video
 * adapter. Type 200, 400 and 100 slots get the interstitial, reward video and splash adapters.
 * initSdk turns adKey into the SDK app id, then sets landing-page and permission flags.
 */
package ads.baidu.adapter

import android.content.Context
import app.ads2.Ad as AdInstance
import app.ads2.AdLoader as AdPlatform
import app.ads2.AdSlot as AdRequestInfo
import com.baidu.mobads.sdk.api.ActionBarColorTheme
import com.baidu.mobads.sdk.api.AppActivity
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings

/**
 * 百度广告平台实现
 */
class BaiduAdPlatform : AdPlatform() {
    companion object {
        /**
         * Shared by all instances. Every construction overwrites it with that instance's adKey, so
         * it holds the key of the most recently created platform.
         */
        var appId : String? = null
    }

    // 创建时记录adKey作为appId
    init {
        appId = adKey
    }

    override fun createNativeAd(adInfo: AdRequestInfo): AdInstance {
        return BaiduNativeExpressAdapter(adInfo)
    }

    override fun createType500Ad(adInfo: AdRequestInfo): AdInstance {
        return BaiduNativeExpressAdapter(adInfo)
    }

    override fun createAltAd(adInfo: AdRequestInfo): AdInstance {
        return BaiduNativeExpressAdapter(adInfo)
    }

    override fun createType300Ad(adInfo: AdRequestInfo): AdInstance {
        return BaiduFullScreenVideoAdapter(adInfo)
    }

    override fun createExtraAd(adInfo: AdRequestInfo): AdInstance {
        return BaiduFullScreenVideoAdapter(adInfo)
    }
    override fun createType200Ad(adInfo: AdRequestInfo): AdInstance {
        return BaiduExpressInterstitialAdapter(adInfo)
    }

    override fun createType400Ad(adInfo: AdRequestInfo): AdInstance {
        return BaiduRewardVideoAdapter(adInfo)
    }


    override fun createType100Ad(adInfo: AdRequestInfo): AdInstance {
        return SplashAdAdapter(adInfo)
    }

    override fun getAdType(): Int {
        // Fixed platform code 3, returned to the host framework.
        return 3
    }

    override fun initSdk(context: Context) {
        // With no key the SDK is left uninitialised and none of the flags below are set.
        if (adKey.isNullOrEmpty()) return

        // 百度SDK初始化
        val appsid = adKey
        val config = BDAdConfig.Builder()
            .setAppsid(appsid)
            .build(context)
        config.init()
        // 设置广告页ActionBar为白色主题
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_WHITE_THEME)
        // 允许落地页在锁屏时显示
        AppActivity.canLpShowWhenLocked(true)

        MobadsPermissionSettings.setPermissionReadDeviceID(true) //允许sdk读取设备ID
        MobadsPermissionSettings.setPermissionAppList(true) //允许sdk读取应用列表
        MobadsPermissionSettings.setPermissionLocation(true) //允许sdk获取位置信息
        MobadsPermissionSettings.setPermissionStorage(true) //允许sdk使用存储
    }
}
