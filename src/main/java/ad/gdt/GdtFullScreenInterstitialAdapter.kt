/*
 * Adapts a com.qq.e unified interstitial ad, in its full-screen mode, to the app's GdtBaseAd
 * lifecycle. The constructor builds the SDK object against the activity that is current at that
 * moment, and registers this class as both ad listener and media listener. load() sets video
 * options and requests the full-screen ad, and doShow() displays it in the given activity. SDK
 * callbacks become base-class notifications: render success reports loaded with data gathered from
 * the SDK object; render failure and no-ad report a load failure; exposure, click and close report
 * show, click and close. destroy() releases and nulls the SDK object, which stops later show and
 * click reports.
 */
package ad.gdt

import BriroVex.DeviceHelper
import ads.RequestValidator as AdContainerValidator
import app.ad.report.StringLookup as LookupStrings
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as FullScreenAd
import app.error.ErrorCode7005 as RenderError
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

class GdtFullScreenInterstitialAdapter(adInfo: AdInfo) : GdtBaseAd(adInfo), FullScreenAd, UnifiedInterstitialADListener,
    UnifiedInterstitialMediaListener {

    /**
     * Nulled by destroy(). The exposure and click callbacks check it, so nothing is reported after
     * teardown.
     */
    private var interstitialAD: UnifiedInterstitialAD? = null

    init {
        // Captured once here, so the SDK object is tied to whichever activity was current at
        // construction. The safe call passes null if there is no tracker.
        val activity = DeviceHelper.getInstance().activityTracker?.currentActivity
        interstitialAD = UnifiedInterstitialAD(activity, adInfo.platformAdId, this)
        // Registers for video events as well, but every media callback below is empty.
        interstitialAD?.setMediaListener(this)
    }

    override fun load() {
        super.load()
        // 视频相关的设置
        val option = VideoOption.Builder()
            .setAutoPlayPolicy(1)
            .setAutoPlayMuted(false)
            .setDetailPageMuted(false)
            .build()
        interstitialAD?.setVideoOption(option)
        interstitialAD?.loadFullScreenAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: AdEventListener?) {
        AdContainerValidator.validate(
            "", "", activity, "", "", parentView
        )

        interstitialAD?.showFullScreenAD(activity)
    }

    override fun destroy() {
        super.destroy()
        interstitialAD?.destroy()
        interstitialAD = null
    }

    override fun onRenderFail() {
        // Render failure carries no SDK error, so a fixed RenderError is reported as the load
        // failure.
        onLoadFailed(RenderError())
    }

    override fun onRenderSuccess() {
        notifyLoaded(
            LookupStrings.lookup("", ""),
            gatherMap = GatherEntry.gather(interstitialAD))
    }

    override fun onADReceive() {
        // 广告加载成功
    }

    override fun onVideoCached() {
        // 广告视频缓存完成
    }

    override fun onNoAD(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADExposure() {
        //广告曝光
        if (interstitialAD != null) {
            notifyShow()
        }
    }

    override fun onADClicked() {
        // 广点通SDK会在广告被点击时触发此回调
        if (interstitialAD != null) {
            notifyClick()
        }
    }

    override fun onADLeftApplication() {
        // 广告离开当前应用时
    }

    override fun onADOpened() {
    }

    override fun onVideoInit() {
        // 初始化视频状态时
    }

    override fun onVideoLoading() {
        // 视频拉取、缓存过程中的回调
    }

    override fun onVideoReady(videoDuration: Long) {
    }

    override fun onVideoError(adError: AdError) {
        /**
         * 视频出错时触发
         */
    }

    override fun onVideoStart() {
        //  视频开始播放时触发
    }

    override fun onVideoPause() {
        // 视频暂停播放时触发
    }

    override fun onVideoComplete() {
        // 视频播放完毕时触发
    }

    override fun onVideoPageOpen() {
        /**
         * 视频落地页开启时触发
         */
    }

    override fun onVideoPageClose() {
        /**
         * 视频落地页关闭时触发
         */
    }

    override fun onADClosed() {
        onClose()
    }
}
