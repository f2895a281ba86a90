package ads.feed

import android.view.View
import app.ad.AdBidInfo
import app.ad.AdFeed
import app.platform.AdPlatformRegistry
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdWrapper(nativeAd: TTFeedAd) : AdFeed {
    val feedAd: TTFeedAd = nativeAd
    private val trackInfo: AdBidInfo

    init {
        val adPlatform = AdPlatformRegistry.instance.getPlatform(1001)?.platformId!!
        trackInfo = AdBidInfo(0, "", "", adPlatform, "", 0)
    }

    override fun getData(): Any? {
        return feedAd
    }

    override fun getAdView(): View? {
        return feedAd.adView
    }

    override fun getTrackInfo(): AdBidInfo {
        return trackInfo
    }
}
