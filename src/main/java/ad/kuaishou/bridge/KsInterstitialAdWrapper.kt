/*
 * Wraps a Kuaishou interstitial ad with the same flow as the other wrappers. load() requests it on
 * the shared scene, onInterstitialAdLoad keeps the first ad, hooks this object up for its events
 * and reports a win from its ECPM, and doShow displays it over the activity. Only onAdShow,
 * onAdClicked and onAdClosed report anything; the video and page callbacks, including
 * onPageDismiss, are ignored, so closing depends on onAdClosed.
 */
package ad.kuaishou.bridge

import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as InterstitialShowable
import app.error.ErrorCode9003
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

/** 快手插屏广告 */
class KsInterstitialAdWrapper(adInfo: AdInfo) : KsAdBase(adInfo), InterstitialShowable,
    KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    var interstitialAd: KsInterstitialAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadInterstitialAd(getScene(), this)
    }

    override fun onError(code: Int, msg: String?) {
        failLoad(code, msg)
    }

    override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd?>?) {
        if (ads.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
        } else {
            ads.iterator().takeIf { it.hasNext() }?.let {
                it.next().also { ad ->
                    interstitialAd = ad
                    ad?.setAdInteractionListener(this)
                    // A null first item is not treated as failure: it stores null and reports a
                    // win of "0".
                    reportWin(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
                }
            }
        }
    }

    override fun onRequestResult(result: Int) {
    }

    override fun onAdShow() {
        reportShow(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClosed() {
        onClose()
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onSkippedAd() {
    }

    override fun onVideoPlayStart() {
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(code: Int, extra: Int) {
    }

    override fun onPageDismiss() {
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        val config = KsVideoPlayConfig.Builder().build()
        // parentView and the callback are not used; a show before a successful load does nothing.
        interstitialAd?.showInterstitialAd(activity, config)
    }

}
