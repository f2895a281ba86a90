/*
 * Plugs the GDT SDK into the generic AdLoader. initSdk starts the SDK when a key is present, and
 * each factory method maps a slot kind to the adapter that wraps the matching GDT format. The
 * extra and type-300 slots share the full-screen interstitial adapter.
 */
package ad.gdt

import android.content.Context
import app.ads2.AdSlot as AdInfo
import app.ads2.Ad as AdInstance
import app.ads2.AdLoader
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class GdtAdLoader : AdLoader() {

    override fun initSdk(context: Context) {
        // With a null or empty adKey the SDK is left uninitialised and the personalization setting
        // is not applied.
        if (adKey.isNullOrEmpty()) {
            return
        }
        GDTAdSdk.init(context, adKey)

        GlobalSetting.setPersonalizedState(1)
    }

    override fun getAdType(): Int {
        return 2
    }

    override fun createType100Ad(adInfo: AdInfo): AdInstance {
        return SplashAdapter(adInfo)
    }

    override fun createType400Ad(adInfo: AdInfo): AdInstance {
        return RewardVideoAdapter(adInfo)
    }

    override fun createType200Ad(adInfo: AdInfo): AdInstance {
        return GdtInterstitialAdapter(adInfo)
    }

    override fun createExtraAd(adInfo: AdInfo): AdInstance {
        return GdtFullScreenInterstitialAdapter(adInfo)
    }

    override fun createType300Ad(adInfo: AdInfo): AdInstance {
        return GdtFullScreenInterstitialAdapter(adInfo)
    }

    override fun createAltAd(adInfo: AdInfo): AdInstance {
        return UnifiedNativeAd(adInfo)
    }

    override fun createType500Ad(adInfo: AdInfo): AdInstance {
        return ExpressNativeAd(adInfo)
    }

    override fun createBannerAd(adInfo: AdInfo): AdInstance {
        return BannerAd(adInfo)
    }

}
