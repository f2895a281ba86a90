/*
 * Connects the Kuaishou SDK to the app's ad loader: initSdk starts the SDK with the loader's key,
 * then each create method turns a slot into a wrapper. Feed, alt and type-500 slots share the feed
 * wrapper, and type-300 and extra slots share the full-screen one.
 */
package ad.kuaishou.bridge

import BriroVex.DeviceHelper
import app.ads2.AdSlot as AdInfo
import app.ads2.Ad
import app.ads2.AdLoader as AdProvider
import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class KsAdProvider : AdProvider() {

    override fun getAdType() = 5

    override fun initSdk(context: Context) {
        // With a null or empty adKey the SDK is never initialised; otherwise the key becomes the
        // app id and debug mode follows DeviceHelper.
        adKey.takeIf { !it.isNullOrEmpty() }?.let {
            KsAdSDK.init(context, SdkConfig.Builder()
                .appId(adKey)
                .debug(DeviceHelper.getInstance().debug)
                .build())
        }
    }

    // region 创建广告

    override fun createType100Ad(adInfo: AdInfo): Ad = SplashAdapter(adInfo)

    override fun createType200Ad(adInfo: AdInfo): Ad = KsInterstitialAdWrapper(adInfo)

    override fun createType300Ad(adInfo: AdInfo): Ad = KsFullScreenAdWrapper(adInfo)

    override fun createType400Ad(adInfo: AdInfo): Ad = RewardVideoAdapter(adInfo)

    override fun createType500Ad(adInfo: AdInfo): Ad = KsFeedAdWrapper(adInfo)

    override fun createAltAd(adInfo: AdInfo): Ad = KsFeedAdWrapper(adInfo)

    override fun createFeedAd(adInfo: AdInfo): Ad = KsFeedAdWrapper(adInfo)

    override fun createExtraAd(adInfo: AdInfo): Ad = KsFullScreenAdWrapper(adInfo)

    // endregion

}
