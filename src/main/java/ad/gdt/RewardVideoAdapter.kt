/*
 * Adapts the com.qq.e rewarded video ad to GdtBaseAd, building it on the application context
 * rather than on an activity. load() requests the ad, onADLoad() reports loaded with gathered SDK
 * data, and onError() reports a load failure. doShow() displays the ad in the given activity.
 * show2() stores the reward callback and onReward() invokes it, so show2() must run before the
 * reward arrives or the reward is not forwarded. destroy() nulls the SDK object, which stops later
 * show and click reports.
 */
package ad.gdt

import BriroVex.DeviceHelper
import ads.RequestValidator as AdContainerValidator
import app.ad.report.StringLookup as LookupStrings
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.OnRewardVerifyCallback
import app.ads2.RewardAd
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/**
 * 激励视频
 */
class RewardVideoAdapter(adInfo: AdInfo) : GdtBaseAd(adInfo), RewardVideoADListener, RewardAd {

    private var rewardVideoAD: RewardVideoAD? = null
    /**
     * Null until show2() is called; until then onReward() does nothing.
     */
    private var rewardCallback: OnRewardVerifyCallback? = null

    init {
        rewardVideoAD = RewardVideoAD(DeviceHelper.context, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load()
        rewardVideoAD?.loadAD()
    }

    override fun show2(onRewardVerifyCallback: OnRewardVerifyCallback) {
        rewardCallback = onRewardVerifyCallback

    }

    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: AdEventListener?) {
        AdContainerValidator.validate("", "", activity, "", "", parentView)
        rewardVideoAD?.showAD(activity)
    }

    override fun destroy() {
        super.destroy()
        rewardVideoAD = null
    }

    override fun onADExpose() {
    }

    override fun onReward(map: Map<String, Any>) {
        // The reward payload map is ignored; only the verification signal is forwarded.
        rewardCallback?.onRewardVerified()
    }

    override fun onADClick() {
        if (rewardVideoAD != null) {
            notifyClick()
        }
    }

    override fun onVideoComplete() {
    }

    override fun onADClose() {
        onClose()
    }

    override fun onADLoad() {
        notifyLoaded(
            LookupStrings.lookup("", ""),
            gatherMap = GatherEntry.gather(rewardVideoAD))
    }

    override fun onADShow() {
        if (rewardVideoAD != null) {
            notifyShow()
        }
    }

    override fun onVideoCached() {
    }

    override fun onError(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }

}
