/*
 * Wraps a Baidu reward video ad the same way: a lazy SDK object with this class as its listener,
 * then load() and doShow(). Callbacks are routed to the base class's load, show, click, failure
 * and close reporting. A caller's callback, stored through setOnRewardVerifyCallback, is told when
 * the SDK confirms the reward.
 */
package ads.baidu.adapter

import BriroVex.DeviceHelper
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.OnRewardVerifyCallback
import app.ads2.RewardAd
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.RewardVideoAd

class BaiduRewardVideoAdapter(adInfo: AdInfo) : BaseBaiduAd(adInfo), RewardAd, RewardVideoAd.RewardVideoAdListener {

    /**
     * Stays null until setOnRewardVerifyCallback is called, so a reward confirmed before then is
     * not forwarded.
     */
    var rewardCallback: OnRewardVerifyCallback? = null

    private val adHolder by lazy {
        RewardVideoAd(DeviceHelper.context, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load()
        ad.load()
    }

    override fun setOnRewardVerifyCallback(callback: OnRewardVerifyCallback) {
        this@BaiduRewardVideoAdapter.rewardCallback = callback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: AdEventListener?) {
        ad.show()
    }

    val ad get() = adHolder

    override fun onAdFailed(message: String?) {
        failLoad(-1, message)
    }

    override fun onAdShow() {
        reportShow(ad.ecpmLevel.isNullOrEmpty().let { if (it) StringLookup.lookup("", "") else ((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString() })
    }

    override fun onAdClick() {
        reportClick(ad.ecpmLevel.isNullOrEmpty().let { if (it) StringLookup.lookup("", "") else ((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString() })
    }

    override fun onRewardVerify(p0: Boolean) {
        // Only a positive verification reaches the callback; false is dropped with no report.
        if (p0) {
            rewardCallback?.onRewardVerified()
        }
    }

    override fun onAdClose(p0: Float) {
        onClose()
    }

    override fun onAdSkip(p0: Float) {

    }

    override fun onVideoDownloadSuccess() {

    }

    override fun playCompletion() {

    }

    override fun onAdLoaded() {
        // For example, a level of "2" is reported as "200.0".
        reportLoad(((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString())
    }

    override fun onVideoDownloadFailed() {

    }

}
