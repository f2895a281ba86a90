/*
 * Wraps a rewarded video ad from the bytedance openadsdk mediation layer behind the app's RewardAd
 * interface. Loading follows the same path as the full-screen adapter: loadAd sends a slot built
 * from adInfo.platformAdId to adNative, onRewardVideoCached stores the ad and reports it loaded,
 * and onError reports the failure. The reward callback arrives separately through show2 and is
 * kept in rewardVerifyCallback, so it must be set before the video finishes for onRewardArrived to
 * reach it. doShow attaches this object as the interaction listener and shows the ad. Show, click,
 * close and playback-error events become reports, and destroy releases the held ad.
 */
package ads.mediation.video

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

import ads.RequestValidator as AdContainerValidator

import app.error.ErrorCode9002

import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.RewardAd
import app.ads2.OnRewardVerifyCallback as RewardVerifyCallback

import app.ad.report.StringLookup as StringCipher

import app.log.LogSink

import BriroVex.parseDoubleOrZero

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat

class RewardVideoAdapter(adInfo: AdInfo) : MediationAdBase(adInfo), TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener, RewardAd {
    /**
     * Holds the ad only between onRewardVideoCached and destroy; null makes doShow and the event
     * reports do nothing with it.
     */
    @JvmField
    var rewardAd: TTRewardVideoAd? = null
    /**
     * Stays null until show2 is called, and a reward that arrives earlier is dropped without
     * notice.
     */
    @JvmField
    var rewardVerifyCallback: RewardVerifyCallback? = null

    /**
     * Only stores the callback; it does not show the ad or check that one is loaded, so doShow
     * still has to be called.
     */
    override fun show2(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdContainerValidator.validateContainer("", "", activity, "", "", parentView)
        // Attaching the listener first lets the show, click, close, error and reward callbacks
        // below reach this adapter.
        rewardAd?.setRewardAdInteractionListener(this)
        rewardAd?.showRewardVideoAd(activity)
    }

    override fun onError(code: Int, message: String) {
        failLoad(code, message)
    }

    override fun getAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setVolume(0.7f).setBidNotify(true).build())
            .build()
    }

    override fun loadAd() {
        adNative.loadRewardVideoAd(getAdSlot(), this)
    }

    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
        rewardAd = ttRewardVideoAd
        // rewardAd was assigned on the line above, so both gathers read the same ad.
        reportLoaded(GatherEntry.gatherTTValue(ttRewardVideoAd), GatherEntry.gather(rewardAd))
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {
    }

    override fun destroy() {
        super.destroy()
        // The base cleanup runs first, then the ad's mediation manager is released and the
        // reference cleared, so later events find no ad.
        rewardAd?.mediationManager?.destroy()
        rewardAd = null
    }

    /**
     * Nothing is stored on load; the ad becomes showable only once it is cached.
     */
    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
    }

    override fun onAdShow() {
        rewardAd?.let {
            // Logs the gathered ad details under a decoded tag and prefix before the show is
            // reported.
            LogSink.Holder.Logger.tag(StringCipher.decode("", ""))
                .log(StringCipher.decode("", "") + GatherEntry.gather(rewardAd))
            // eCPM is reported scaled by 100; a missing value counts as 0
            reportShow(
                adSourceMapping(it.mediationManager.showEcpm.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringCipher.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.let { ecpm -> parseDoubleOrZero(ecpm) } ?: 0.0) * 100
                )
            )
        }
        // Runs even without a held ad, so logEcpmInfo may get null.
        logEcpmInfo(rewardAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        rewardAd?.let {
            reportClick(
                adSourceMapping(it.mediationManager.showEcpm.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringCipher.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.let { ecpm -> parseDoubleOrZero(ecpm) } ?: 0.0) * 100
                )
            )
        }
    }

    override fun onAdClose() {
        onClose()
    }

    override fun onVideoComplete() {
    }

    override fun onVideoError() {
        // A playback error is reported as a show failure with ErrorCode9002, not through failLoad,
        // since loading had already succeeded.
        onShowFailed(ErrorCode9002())
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(verified: Boolean, amount: Int, name: String?, code: Int, message: String?) {
    }

    override fun onSkippedVideo() {
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // Only a valid reward calls onRewardVerified, rewardType and extraInfo are not used, and
        // an invalid one triggers nothing.
        if (isRewardValid) {
            rewardVerifyCallback?.onRewardVerified()
        }
    }
}
