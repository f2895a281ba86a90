/*
 * Loads a single feed ad through the openadsdk mediation API and places its view in a caller's
 * container. loadAd builds the request in getAdSlot and passes this object as the FeedAdListener,
 * so results arrive in onFeedAdLoad or onError. On success the first ad is kept in feedAd with two
 * gathered maps, and for express ads a render listener is attached before render() is called. That
 * listener reports shows, clicks and render success, and routes render failure to failLoad. doShow
 * relies on a prior successful load, and destroy releases the ad and clears the reference.
 */
package ads.mediation.video

import BriroVex.DeviceHelper
import BriroVex.toDoubleOrZero
import ads.RequestValidator as ViewTracker
import app.ad.report.StringLookup
import app.ads2.AdShowable as AdDisplay
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.error.ErrorCode9003 as AdLoadError
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

/**
 * 穿山甲信息流广告加载
 */
class MediationFeedAd(adInfo: AdInfo) : MediationAdBase(adInfo), AdDisplay, TTAdNative.FeedAdListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * Set only in onFeedAdLoad and cleared in destroy; doShow and the render listener callbacks
     * read it at call time, so they see null after destroy.
     */
    private var feedAd: TTFeedAd? = null //信息流广告

    /**
     * Both maps are captured from the loaded ad in onFeedAdLoad and only consumed by reportRender
     * when express rendering succeeds.
     */
    private var gatherInfo: Map<*, *>? = null
    private var gatherTtValue: Map<*, *>? = null

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        ViewTracker.validateContainer("", "", activity, "", "", parentView)

        // A View may have only one parent and addView rejects a view that already has one, so the
        // ad view is detached from any earlier container first, allowing repeated doShow calls.
        val adView = feedAd?.adView
        if (adView?.parent != null)
            (adView.parent as ViewGroup).removeView(adView)

        // 将广告视图添加到父容器中（避免重复添加）
        parentView.addView(adView)
    }

    override fun getAdSlot(): AdSlot {
        val builder = AdSlot.Builder()
        // Per-network options ride on the mediation slot as extra objects keyed by decoded
        // strings, alongside a playback volume of 0.7 and bid notification.
        val mediation =
            MediationAdSlot
                .Builder()
                .setVolume(0.7f)
                .setBidNotify(true)
                .setExtraObject(
                    StringLookup.decode("", ""),
                    VideoOption
                        .Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 设置视频播放策略:Wi-Fi或者有网
                        .build()
                ) //广点通视频广告设置
                .setExtraObject(
                    StringLookup.decode("", ""),
                    RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
                ) //百度设置
                .setExtraObject(StringLookup.decode("", ""), true)
                .setExtraObject(StringLookup.decode("", ""), 1000)
                .setExtraObject(StringLookup.decode("", ""), 2000)
                .setExtraObject(StringLookup.decode("", ""), DownAPPConfirmPolicy.NOConfirm)
                .build()
        // Exactly one ad is requested, with accepted width taken from the slot config and height
        // passed as 0f.
        builder
            .setCodeId(adInfo.platformAdId)
            .setExpressViewAcceptedSize(adInfo.adWidth.toFloat(), 0f)
            .setAdCount(1)
            .setMediationAdSlot(mediation)
        return builder.build()
    }

    override fun loadAd() {
        adNative.loadFeedAd(getAdSlot(), this)
    }

    override fun destroy() {
        // The base class is torn down before the ad itself is released and dropped.
        super.destroy()
        feedAd?.destroy()
        this.feedAd = null
    }

    override fun onCancel() {
    }

    override fun onError(code: Int, ts: String) {
        failLoad(code, ts)
    }

    override fun onFeedAdLoad(p0: MutableList<TTFeedAd>?) {
        // A null or empty result is reported through onLoadFailed with an AdLoadError rather than
        // through failLoad.
        if (p0.isNullOrEmpty()) {
            onLoadFailed(AdLoadError())
            return
        }
        // 处理广告加载成功的回调
        p0.first().let { ad ->
            this.gatherInfo = GatherEntry.gather(ad)
            this.gatherTtValue = GatherEntry.gatherTTValue(ad)
            this.feedAd = ad
            // The dislike dialog is bound to whatever activity the provider currently returns; a
            // missing provider passes null.
            feedAd?.setDislikeCallback(DeviceHelper.getInstance().activityProvider?.getCurrentActivity(), this)
            // Only express ads get a render listener and a render() call; other ads are stored but
            // nothing here reports their render.
            val isExpress = ad?.mediationManager?.isExpress == true
            if (isExpress) {
                ad.setExpressRenderListener(object : MediationExpressRenderListener {
                    override fun onAdClick() {
                        feedAd?.run {
                            // The reported value is ecpm times 100, then formatted: an ecpm of
                            // "12.5" becomes 1250.0 before formatting, and a missing ecpm becomes
                            // 0.0.
                            this@MediationFeedAd.reportClick(
                                mapSdkNameToId(mediationManager.showEcpm.sdkName),
                                this.mediationManager?.showEcpm?.slotId,
                                DecimalFormat(StringLookup.decode("", "")).format(
                                    (this.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero()
                                        ?: 0.0) * 100)
                            )
                        }
                    }

                    override fun onAdShow() {
                        feedAd?.run {
                            this@MediationFeedAd.reportShow(
                                mapSdkNameToId(mediationManager.showEcpm.sdkName),
                                this.mediationManager?.showEcpm?.slotId,
                                DecimalFormat(StringLookup.decode("", "")).format(
                                    (this.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero()
                                        ?: 0.0) * 100)
                            )
                        }
                        logEcpmInfo(feedAd?.mediationManager?.showEcpm)
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        // Render failures share the load-failure path, so callers see them as a
                        // failed load.
                        failLoad(code, msg)
                    }

                    override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
                        reportRender(gatherTtValue, gatherInfo)
                    }
                })

                // Rendering outcome comes back through onRenderSuccess or onRenderFail on the
                // listener registered above.
                ad?.render()
            }
        }
    }

    override fun onSelected(p0: Int, p1: String?, enforce: Boolean) {
        // Any dislike choice closes the ad, whatever option or enforce flag was selected.
        onClose()
    }

    override fun onShow() {
    }
}
