/*
 * Wraps one loaded native ad and its view as an AdFeed, exposing both through untyped data and
 * view, and carries tracking info that the loader's event listener replaces on impression and
 * click.
 */
package ads.nativead

import android.view.View
import app.ad.AdBidInfo
import app.ad.AdFeed
import app.platform.AdPlatformRegistry
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

class NativeAdItem(
    private val ad: NativeAd?,
    private val adView: ATNativeAdView?
) : AdFeed {

    override val data: Any? get() = ad

    override val view: View? get() = adView

    val nativeAd: NativeAd? get() = ad

    override var trackInfo: AdBidInfo = AdBidInfo(
        0,
        "",
        "",
        AdPlatformRegistry.getPlatformConfig(1002)?.platformId!!,
        "",
        0
    )
}
