/*
 * Wraps a Kuaishou full-screen video ad. load() requests it on the shared scene,
 * onFullScreenVideoAdLoad keeps the first result and registers this object for playback events,
 * and doShow plays it over the given activity. Show is reported when playback starts, click when
 * it is clicked and close when the page is dismissed; the skip, end, error and result callbacks do
 * nothing.
 */
package ad.kuaishou.bridge

import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as FullScreenShowable
import app.error.ErrorCode9003
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

/** 快手全屏视频 */
class KsFullScreenAdWrapper(adInfo: AdInfo) : KsAdBase(adInfo), FullScreenShowable,
    KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    var fullScreenAd: KsFullScreenVideoAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(getScene(), this)
    }

    override fun onError(code: Int, msg: String?) {
        failLoad(code, msg)
    }

    override fun onFullScreenVideoAdLoad(ads: MutableList<KsFullScreenVideoAd?>?) {
        if (ads.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
        } else {
            ads.iterator().takeIf { it.hasNext() }?.let {
                it.next().also { ad ->
                    fullScreenAd = ad
                    ad?.setFullScreenVideoAdInteractionListener(this)
                    // Unlike show and click, the win is reported with StringLookup's result rather
                    // than the ad's ECPM.
                    reportWin(StringLookup.lookup("", ""))
                }
            }
        }
    }

    override fun onVideoPlayStart() {
        // ECPM times 100, e.g. 12 gives "1200"; it is "0" when no ad is held.
        reportShow(formatEcpm((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun onPageDismiss() {
        onClose()
    }

    override fun onSkippedVideo() {
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(code: Int, extra: Int) {
    }

    override fun onFullScreenVideoResult(ads: MutableList<KsFullScreenVideoAd>?) {
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // parentView and the callback are unused; the SDK draws its own full-screen page with
        // default play settings, and nothing happens if no ad was loaded.
        val config = KsVideoPlayConfig.Builder().build()
        fullScreenAd?.showFullScreenVideoAd(activity, config)
    }

}
