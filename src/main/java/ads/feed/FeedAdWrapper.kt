/*
 * Adapts a TTFeedAd to the AdFeed interface, exposing the ad itself as data, its adView as view,
 * and bid info built once at construction.
 */
package ads.feed

import android.view.View
import app.ad.AdBidInfo
import app.ad.AdFeed
import app.platform.AdPlatformRegistry
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdWrapper(nativeAd: TTFeedAd) : AdFeed {
    val feedAd: TTFeedAd = nativeAd
    private val trackInfoValue: AdBidInfo

    init {
        // The !! throws during construction when the registry has no config for 1001 or its
        // platformId is null.
        val adPlatform = AdPlatformRegistry.getPlatformConfig(1001)?.platformId!!
        trackInfoValue = AdBidInfo(0, "", "", adPlatform, "", 0)
    }

    override val data: Any? get() = feedAd

    override val view: View? get() = feedAd.adView

    override val trackInfo: AdBidInfo get() = trackInfoValue
}
