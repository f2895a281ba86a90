/*
 * Bridges the Ks SDK's reward-video ad into the app's RewardAd contract, and this one object
 * serves as both the SDK's load listener and its interaction listener. load asks the SDK load
 * manager for an ad for this scene. onRewardVideoAdLoad stores the ad and registers this object
 * for its playback events. show2 only stores the verify callback, so it must be called before the
 * SDK reports a reward, and doShow plays the stored ad.
 */
package ad.kuaishou.bridge

import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.RewardAd
import app.ads2.OnRewardVerifyCallback as RewardVerifyCallback
import app.error.ErrorCode9003

import android.app.Activity
import android.view.ViewGroup

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

class RewardVideoAdapter(adInfo: AdInfo) : KsAdBase(adInfo), KsLoadManager.RewardVideoAdListener,
        KsRewardVideoAd.RewardAdInteractionListener, RewardAd {

    @JvmField
    var rewardVideoAd: KsRewardVideoAd? = null
    @JvmField
    var verifyCallback: RewardVerifyCallback? = null

    override fun load() {
        super.load()
        // If getLoadManager returns null, the request is skipped.
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(getScene(), this)
    }

    override fun show2(onRewardVerifyCallback: RewardVerifyCallback) {
        verifyCallback = onRewardVerifyCallback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        val config = KsVideoPlayConfig.Builder().build()
        // Does nothing if onRewardVideoAdLoad has not stored an ad yet.
        this.rewardVideoAd?.showRewardVideoAd(activity, config)
    }

    override fun onError(code: Int, msg: String?) {
        failLoad(code, msg)
    }

    override fun onRewardVideoAdLoad(ad: MutableList<KsRewardVideoAd>?) {
        if (ad.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
        } else {
            // Only the first ad of the list is used.
            ad.forEach {
                rewardVideoAd = it
                rewardVideoAd?.setRewardAdInteractionListener(this)
                // The SDK ecpm is multiplied by 100 before formatting, with 0 used when absent, so
                // an ecpm of 12 reaches formatEcpm as 1200.
                reportLoad(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
                return
            }
        }
    }

    override fun onRewardVideoResult(ad: MutableList<KsRewardVideoAd>?) {

    }

    override fun onRewardVerify() {

    }

    override fun onRewardStepVerify(p0: Int, p1: Int) {

    }

    override fun onExtraRewardVerify(p0: Int) {

    }

    override fun onPageDismiss() {
        onClose()
    }

    override fun onVideoPlayError(p0: Int, p1: Int) {

    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayStart() {
        // A show is counted when playback starts, using the same scaled ecpm as the load report.
        reportShow(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
    }

    override fun onVideoSkipToEnd(p0: Long) {

    }

    override fun onRewardVerify(p0: MutableMap<String, Any>?) {
        // Reaches the app only if show2 stored a callback before the SDK verified the reward.
        verifyCallback?.onRewardVerified()
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
    }

}
