/*
 * Wraps a Kuaishou feed ad: load() asks the SDK for one ad on the shared scene, and the SDK calls
 * back into this object for the load result and later for show, click and dislike events.
 * onFeedAdLoad keeps the first ad in feedAd. The reporting methods read its ECPM, and doShow needs
 * it to get a view, so doShow only makes sense after a successful load.
 */
package ad.kuaishou.bridge

import ads.RequestValidator as AdContainerValidator
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as FeedShowable
import app.error.ErrorCode9003
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

/** 快手信息流 */
class KsFeedAdWrapper(adInfo: AdInfo) : KsAdBase(adInfo), FeedShowable,
    KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {

    var feedAd: KsFeedAd? = null

    override fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        // Only one ad is requested; onFeedAdLoad uses only the first item anyway.
        return builder.adNum(1)
    }

    override fun load() {
        super.load()
        // If the SDK returns no load manager, nothing is requested and no callback arrives.
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(getScene(), this)
    }

    override fun onError(code: Int, msg: String?) {
        failLoad(code, msg)
    }

    override fun onFeedAdLoad(ads: MutableList<KsFeedAd?>?) {
        if (ads.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
        } else {
            ads.iterator().takeIf { it.hasNext() }?.let {
                it.next().also { ad ->
                    feedAd = ad
                    ad?.setAdInteractionListener(this)
                    // ECPM is scaled by 100 before formatting, e.g. 25 becomes "2500"; a null
                    // first item is not a failure and still reports a win of "0".
                    reportWin(formatEcpm((feedAd?.ecpm ?: 0) * 100))
                }
            }
        }
    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDislikeClicked() {
        onClose()
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShow() {
        reportShow(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdContainerValidator.validateContainer("", "", activity, "", "", parentView)
        val adView = feedAd?.getFeedView(activity)
        // 视图已挂在其他父布局上时先移除
        if (adView?.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        // Full width, with the height set by the ad view itself.
        parentView.addView(
            adView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
    }

}
