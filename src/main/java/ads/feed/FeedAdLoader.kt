/*
 * Requests feed ads through the TTAdSdk mediation API and passes each ad's events on to the
 * caller's listeners. loadAd builds an AdSlot sized to the screen width and hands this object to
 * loadFeedAd as the result listener. onFeedAdLoad keeps every returned ad for destroy, attaches an
 * ExpressRenderListener tied to the position at the same index in adPositions, then calls render.
 * A successful render goes to renderCallback, clicks and shows go to eventListener, and load or
 * render errors are only logged.
 */
package ads.feed

import android.view.View
import app.ad.AdFeedListener
import app.ad.AdLoader
import app.ad.AdPositionListener
import app.ad.report.StringLookup
import app.log.LogSink
import BriroVex.DeviceHelper
import BriroVex.QueryBuilder
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

class FeedAdLoader(
    adPositionList: MutableList<Int>,
    onOtherAdRenderCallback: AdPositionListener,
    onOtherAdEventListener: AdFeedListener
) : AdLoader, TTAdNative.FeedAdListener {

    /**
     * Read by index in onFeedAdLoad, so it needs at least as many entries as ads returned in one
     * load.
     */
    private val adPositions = adPositionList
    val renderCallback = onOtherAdRenderCallback
    private val eventListener = onOtherAdEventListener

    private val codeId: String = ""

    /**
     * Grows with every successful load and is never cleared here, so destroy acts on every ad kept
     * since construction.
     */
    private val loadedAds: MutableList<TTFeedAd> by lazy { mutableListOf() }
    /**
     * Created on first use, so the current activity is looked up when loadAd first runs rather
     * than when the loader is built.
     */
    private val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(DeviceHelper.instance.adConfig.activityProvider?.getCurrentActivity())
    }

    override fun destroy() {
        for (ad in loadedAds){
            ad.destroy()
        }
    }

    override fun loadAd() {

        // Screen width minus 28dp, converted back to dp, for example 1080px at density 3 gives
        // 1080 - 84 = 996px, which is 332dp.
        val expContainerWidth =
            (DeviceHelper.instance.getScreenWidth() - DeviceHelper.instance.dpToPx(28f))
        val adWidthDp = DeviceHelper.instance.pxToDp(expContainerWidth)
        // Only the width is computed; the height is passed as 0.
        val adHeightDp = 0f

        // 1. 构建AdSlot对象，传入广告位参数
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(adWidthDp, adHeightDp)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(
                        StringLookup.decode("", ""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true) // 本次聚合广告播放是否静音
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        StringLookup.decode("", ""),
                        RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(
                        StringLookup.decode("", ""),
                        true
                    )
                    .setExtraObject(StringLookup.decode("", ""), 1000)
                    .setExtraObject(StringLookup.decode("", ""), 2000)
                    .setExtraObject(
                        StringLookup.decode("", ""),
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            )
            .build()

        // 2. 调用loadFeedAd加载Feed广告，并设置广告加载或失败的回调
        adNative.loadFeedAd(adSlot, this);
    }

    /**
     * Only logs the error code; neither listener is told, so callers get no signal when a load
     * fails.
     */
    override fun onError(code: Int, message: String) {
        LogSink.Logger.log(QueryBuilder.buildKeyedString(
            "",
            "",
            StringBuilder(),
            code
        ))
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
        LogSink.Logger.log(StringLookup.decode("", "") + ads)
        if (ads != null) {
            // Kept before rendering so destroy can reach ads even if their render never completes.
            loadedAds.addAll(ads)
        }

        // The ad at index i is bound to adPositions[i]; with setAdCount(1) that is normally the
        // first position.
        ads?.forEachIndexed { index, ad ->
            ad.apply {
                // 设置Feed模版广告回调监听
                setExpressRenderListener(
                    ExpressRenderListener(adPositions[index], this)
                )
                // 调用render方法进行渲染，在上面的回调函数中获取广告View
                render()
            }
        }
    }

    /**
     * Feed模板广告广告事件监听器ExpressRenderListener
     */
    inner class ExpressRenderListener(private val feedPosition: Int, private val nativeAd: TTFeedAd) :
        MediationExpressRenderListener {
        /**
         * One wrapper per ad, so the click, show and ready callbacks all pass the same object.
         */
        private val adItem = FeedAdWrapper(nativeAd)

        override fun onAdClick() {
            LogSink.Logger.log(StringLookup.decode("", "") + feedPosition)
            eventListener.onAdClicked(adItem)
        }

        override fun onAdShow() {
            LogSink.Logger.log(StringLookup.decode("", "") + feedPosition)
            // Also logs the eCPM that the mediation manager reports for the shown ad.
            LogSink.Logger.log(StringLookup.decode("", "") + nativeAd.getMediationManager().getShowEcpm().getEcpm())
            eventListener.onAdShown(adItem)
        }

        /**
         * Logged only; renderCallback is not called, so that position receives no ad.
         */
        override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
            LogSink.Logger.log(StringLookup.decode("", "") + feedPosition)
        }

        /**
         * The view and size arguments are not passed on; callers get the view through adItem.view.
         */
        override fun onRenderSuccess(view: View, width: Float, height: Float, isSuccess: Boolean) {
            LogSink.Logger.log(StringLookup.decode("", "") + feedPosition)
            renderCallback.onFeedReady(feedPosition, adItem)
        }


    }
}
