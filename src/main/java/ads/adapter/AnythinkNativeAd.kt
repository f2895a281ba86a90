/*
 * Wraps an AnyThink native ad as an ad source: a lazily built ATNative loader makes the request,
 * and the SDK reports back through the network and event listener callbacks implemented here. On
 * load, the fetched NativeAd is kept, wired to this listener and a close-button listener, and
 * rendered into one lazily created ATNativeAdView. The outcome then goes to the AdSourceTracker
 * base via handleAdContent or failLoad. doShow prepares that same view and moves it into the
 * caller's container, so it depends on onNativeAdLoaded having filled nativeAd.
 */
package ads.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ad.report.StringLookup as LookupStrings
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as NativeShowable
import ads.RequestValidator as AdContainerValidator
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.core.detail.GatherEntry
import BriroVex.DeviceHelper

internal class AnythinkNativeAd internal constructor(adInfo: AdInfo) : AdSourceTracker(adInfo), NativeShowable, ATNativeNetworkListener, ATNativeEventListener {

    /**
     * Built on first use, by load or bidPrice, so the size extras are set before any request is
     * made.
     */
    private val nativeLoader: ATNative by lazy {
        DeviceHelper.let {
            ATNative(
                it.context,
                adInfo.platformAdId,
                this
            ).apply {
                // A width of 0 falls back to the screen width
                val adWidth = if (adInfo.adWidth == 0) it.screenWidth else adInfo.adWidth
                val adHeight = adInfo.adHeight
                val remarkMap = hashMapOf<String, Any>(
                    LookupStrings.decode("", "") to adWidth,
                    LookupStrings.decode("", "") to adHeight
                )
                // A height of 0 also stores WRAP_CONTENT (-2) under a looked-up key; e.g. a 320 by
                // 0 slot sends width 320, height 0 and this entry.
                if (adInfo.adHeight == 0) {
                    remarkMap[LookupStrings.decode("", "")] = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                setLocalExtra(remarkMap)
            }
        }
    }
    private var nativeAd : NativeAd? = null
    /**
     * One view is reused for every render and show, created from the application-wide context
     * rather than the showing activity.
     */
    private val adView  by lazy { ATNativeAdView(DeviceHelper.context) }

    override fun load() {
        super.load()
        // The inherited status listener is attached before each request so per-source status
        // updates reach the base tracker.
        nativeLoader.setAdSourceStatusListener(statusListener)
        nativeLoader.makeAdRequest()
    }

    override fun bidPrice(): Int {
        return getEcpmScaled(nativeLoader.checkAdStatus()?.aTTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: AdEventListener?) {
        AdContainerValidator.validateContainer("", "", activity, "", "", parentView)
        // When nothing has loaded, nativeAd is null, prepare is skipped and the unbound view is
        // still added.
        nativeAd?.prepare(adView, null)
        adView.takeIf { it.parent != null }?.let { (it.parent as ViewGroup).removeView(it) }
        parentView.addView(
            adView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
    }

    override fun destroy() {
        super.destroy()
        // Only the loaded ad is released; the loader and view stay, and nativeAd is not cleared.
        nativeAd?.destory()
    }

    override fun onNativeAdLoaded() {
        nativeAd = nativeLoader.nativeAd
        // Listeners are registered before rendering so impression, click and close callbacks reach
        // this instance.
        nativeAd?.setNativeEventListener(this)
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(
                p0: ATNativeAdView?,
                p1: ATAdInfo?
            ) {
                onClose()
            }
        })
        nativeAd?.renderAdContainer(adView, null)
        // The top ad info is read from the loader, while the gathered data and request id come
        // from the ad object.
        handleAdContent(nativeLoader.checkAdStatus()?.aTTopAdInfo, GatherEntry.gather(nativeAd), GatherEntry.getRequestId(nativeAd))
    }

    override fun onNativeAdLoadFail(p0: AdError) {
        // A non-numeric string code is reported as 0 with the description.
        failLoad(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onAdImpressed(p0: ATNativeAdView, p1: ATAdInfo) {
        reportAdLoaded(p1, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdClicked(p0: ATNativeAdView, p1: ATAdInfo) {
        reportAdShown(p1, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdVideoStart(p0: ATNativeAdView?) {

    }

    override fun onAdVideoEnd(p0: ATNativeAdView?) {

    }

    override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {

    }
}
