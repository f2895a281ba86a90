/*
 * Wraps an AnyThink ATRewardVideoAd as a RewardAd slot and routes the SDK's listener callbacks
 * into the AdSourceTracker base. The SDK ad is built at construction, with the current activity
 * (or the application context) and a local extra map that holds a JSON string of package name,
 * instance id, platform ad id and SDK version. load() attaches the base's status listener and then
 * loads. The load callback and bidPrice both read the SDK's top ad info. destroy() drops the
 * reference, so later safe calls do nothing.
 */
package ads.adapter

import BriroVex.DeviceHelper
import ads.RequestValidator as AdContainerValidator
import android.app.Activity
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.AdSlot
import app.ads2.RewardAd
import app.ads2.OnRewardVerifyCallback as RewardVerifyCallback
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.core.detail.GatherEntry
import org.json.JSONObject

internal class RewardVideoAdapter(adInfo: AdSlot) :
    AdSourceTracker(adInfo),
    ATRewardVideoListener,
    RewardAd {
    /**
     * The first access happens inside rewardVideoAd's initializer, so this map and infoJson are
     * built once, at construction.
     */
    private val extraMap by lazy {
        val map = mutableMapOf<String, Any>()
        // The JSON is stored as a string, so later changes to infoJson would not reach the SDK.
        map[StringLookup.lookup("", "")] = infoJson.toString()
        map
    }

    private val infoJson by lazy {
        JSONObject().apply {
            put(StringLookup.lookup("", ""), DeviceHelper.instance.context.packageName)
            put(StringLookup.lookup("", ""), instanceId)
            put(StringLookup.lookup("", ""), adInfo.platformAdId)
            put(StringLookup.lookup("", ""), DeviceHelper.instance.getClusterConfig().sdkInfo.getVersion())
        }
    }

    // Created eagerly, after the lazy extras above are declared; cleared in destroy()
    private var rewardVideoAd: ATRewardVideoAd? = run {
        // Uses the context of the current activity when a provider returns one, and otherwise the
        // application context.
        val context = DeviceHelper.instance.getClusterConfig().activityProvider?.getCurrentActivity()
            ?: DeviceHelper.instance.context
        ATRewardVideoAd(context, adInfo.platformAdId).apply {
            setAdListener(this@RewardVideoAdapter)
            setLocalExtra(extraMap)
        }
    }

    override fun load() {
        super.load()
        // Set on every load, before the request starts, so this load's source status events reach
        // the tracker.
        rewardVideoAd?.setAdSourceStatusListener(statusListener)
        rewardVideoAd?.load()
    }

    private var rewardVerifyCallback: RewardVerifyCallback? = null
    /**
     * Only the latest callback is kept; if none is set, onReward drops the reward.
     */
    override fun setOnRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun bidPrice(): Int {
        // The top ad info is null when destroyed or nothing is cached, and that null goes straight
        // to getEcpmScaled.
        return getEcpmScaled(rewardVideoAd?.checkAdStatus()?.getATTopAdInfo()).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdContainerValidator.validateContainer(
            "",
            "",
            activity,
            "",
            "",
            parentView
        )
        rewardVideoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        // After this, every rewardVideoAd?. call, including show and bidPrice's lookup, is
        // skipped.
        rewardVideoAd = null
    }

    override fun onReward(p0: ATAdInfo) {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        // Non-numeric SDK codes become 0: "4001" gives 4001, "abc" gives 0.
        failLoad(adError.getCode().toIntOrNull() ?: 0, adError.getDesc())
    }

    override fun onRewardedVideoAdLoaded() {
        val ec = rewardVideoAd?.checkAdStatus()?.getATTopAdInfo()
        // The content, the gathered data and the request id all come from the same SDK instance.
        handleAdContent(ec, GatherEntry.gather(rewardVideoAd),GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {
        reportAdShown(adInfo,GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) {
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, adInfo: ATAdInfo) {
        failShow(adError.getCode().toIntOrNull() ?: 0, adError.getDesc())
    }

    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
       reportAdLoaded(adInfo,GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdClosed(p0: ATAdInfo) {
        onClose()
    }

}
