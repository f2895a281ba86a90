/*
 * Loads a single express banner through the mediation SDK and shows it in a host container. loadAd
 * builds the request in getAdSlot and passes this object as the listener. onNativeExpressAdLoad
 * keeps the first ad and its gathered maps, then starts rendering, which ends in reportRender or
 * failLoad. doShow and the show and click callbacks read the stored expressAd, so they only act
 * after a successful load, and destroy clears it.
 */
package ads.mediation.video

import BriroVex.parseDoubleOrZero
import ads.RequestValidator as AdContainerValidator
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable
import app.error.ErrorCode9003 as AdLoadError
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

class PangleBannerAd(adInfo: AdInfo) : MediationAdBase(adInfo), AdShowable, TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.ExpressAdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {
    @JvmField
    var gatherEntryMap: Map<*, *>? = null
    @JvmField
    var expressAd: TTNativeExpressAd? = null
    @JvmField
    var gatherValueMap: Map<*, *>? = null

    /**
     * A load error is passed on with its code and message unchanged.
     */
    override fun onError(p0: Int, p1: String) {
        failLoad(p0, p1)
    }

    override fun onNativeExpressAdLoad(p0: MutableList<TTNativeExpressAd>?) {
        // A null list and an empty list both fail with AdLoadError.
        if (p0.isNullOrEmpty()) {
            // 如果广告列表为空
            onLoadFailed(AdLoadError())
        } else {
            // 取列表中的第一个广告
            for (ttad in p0) {
                // Both maps are gathered before rendering starts because onRenderSuccess passes
                // them to reportRender.
                gatherEntryMap = GatherEntry.gather(ttad)
                gatherValueMap = GatherEntry.gatherTTValue(ttad)
                expressAd = ttad
                // The listener is set before render() so that the render and show callbacks reach
                // this object.
                ttad.setExpressInteractionListener(this)
                ttad.render()
                // Only the first ad is used, which matches the count of 1 requested in getAdSlot.
                break
            }
        }
    }

    override fun onRenderSuccess(p0: View, p1: Float, p2: Float) {
        //渲染成功回调
        reportRender(gatherValueMap, gatherEntryMap)
    }

    /**
     * A render failure counts as a failed load, with the error code in p2 and the message in p1.
     */
    override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
        //渲染失败
        failLoad(p2, p1)
    }

    override fun onAdClicked(p0: View, p1: Int) {
        expressAd?.let { ad ->
            val ecpm = ad.mediationManager.showEcpm
            val sdkNameId = mapSdkNameToId(ecpm.sdkName)
            val slotId: String? = ad.mediationManager?.showEcpm?.slotId
            val df = DecimalFormat(StringLookup.lookup("", ""))
            val ecpmValue = ad.mediationManager?.showEcpm?.ecpm
            // The ecpm string is scaled by 100 before formatting. For example, "12.5" becomes
            // 1250.0, and a null ecpm becomes 0.0.
            val cpm = df.format((ecpmValue?.let { parseDoubleOrZero(it) } ?: 0.0) * 100)

            reportClick(sdkNameId, slotId, cpm)
        }
    }

    override fun onAdShow(p0: View, p1: Int) {
        //广告show
        expressAd?.let { ad ->
            val ecpm = ad.mediationManager.showEcpm
            val sdkNameId = mapSdkNameToId(ecpm.sdkName)
            val slotId: String? = ad.mediationManager?.showEcpm?.slotId
            val df = DecimalFormat(StringLookup.lookup("", ""))
            val ecpmValue = ad.mediationManager?.showEcpm?.ecpm
            val cpm = df.format((ecpmValue?.let { parseDoubleOrZero(it) } ?: 0.0) * 100)

            reportShow(sdkNameId, slotId, cpm)
        }
        // This runs even when no ad is stored, in which case it receives null.
        logEcpmInfo(expressAd?.mediationManager?.showEcpm)
    }

    /**
     * Choosing a dislike option closes the ad, because this object is registered as the dislike
     * callback in doShow.
     */
    override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
        onClose()
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun doShow(activity: Activity, rootView: ViewGroup, showCallback: AdEventListener?) {
        AdContainerValidator.validateContainer("", "", activity, "", "", rootView)

        val view = expressAd?.expressAdView
        // Android will not add a view that already has a parent, so the ad view is first detached
        // from any earlier container.
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        expressAd?.setDislikeCallback(activity, this);
        rootView.addView(view)
    }

    override fun getAdSlot(): AdSlot {
            val med = MediationAdSlot.Builder()
                .setVolume(0.7f)
                .setBidNotify(true)
                .setExtraObject(
                    StringLookup.lookup("", ""),
                    VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(1).build()
                )
                .setExtraObject(
                    StringLookup.lookup("", ""),
                    RequestParameters.Builder().downloadAppConfirmPolicy(
                        2
                    ).build()
                )
                .setExtraObject(StringLookup.lookup("", ""), true)
                .setExtraObject(StringLookup.lookup("", ""), 1000)
                .setExtraObject(StringLookup.lookup("", ""), 2000)
                .setExtraObject(StringLookup.lookup("", ""), DownAPPConfirmPolicy.NOConfirm)
                .build()

            // The request uses adInfo's width with a height of 0 and asks for exactly one ad.
            return AdSlot.Builder()
                .setCodeId(adInfo.platformAdId)
                .setExpressViewAcceptedSize(adInfo.adWidth.toFloat(), 0f)
                .setAdCount(1)
                .setMediationAdSlot(med)
                .build()
        }


    override fun loadAd() {
        adNative.loadBannerExpressAd(getAdSlot(), this)
    }

    /**
     * The field is nulled after the ad is destroyed, so later callbacks and doShow find no ad to
     * use.
     */
    override fun destroy() {
        super.destroy()
        expressAd?.destroy()
        expressAd = null
    }
}
