/*
 * Adapts a TopOn interstitial to the app's Ad contract, routing SDK listener callbacks into
 * AdSourceTracker's load, show, fail and close handling. The constructor builds the ATInterstitial
 * and registers this object as its listener. load() attaches the tracker's status listener before
 * requesting, and doShow validates the container before showing on the given activity. After
 * onActivityDestroy clears the instance, calls made through it do nothing.
 */
package ads.adapter

import BriroVex.DeviceHelper
import ads.RequestValidator as AdContainerValidator
import android.app.Activity
import android.view.ViewGroup
import app.log.LogSink
import app.ad.report.StringLookup as LookupStrings
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.core.detail.GatherEntry

class TopOnInterstitialAd(adInfo: AdInfo) : AdSourceTracker(adInfo), Ad,
    ATInterstitialListener {


    @JvmField
    var interstitialAd: ATInterstitial? = null

    init {
        val context =
            DeviceHelper
        // Prefer the current activity, fall back to the application context
        val interstitialAd = ATInterstitial(
            context.getClusterConfig().activityProvider?.currentActivity ?: context.context,
            adInfo.platformAdId
        )
        interstitialAd.setAdListener(this)
        this.interstitialAd = interstitialAd
    }

    override fun load() {
        super.load()
        // Attached again on every load, before the request, so source status events for that
        // request reach the tracker.
        interstitialAd?.setAdSourceStatusListener(statusListener)
        interstitialAd?.load()
    }

    override fun bidPrice(): Int {
        // Price comes from the top ready ad at call time; before a load completes or after
        // destroy, null ad info is passed.
        return getEcpmScaled(interstitialAd?.checkAdStatus()?.aTTopAdInfo).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        AdContainerValidator.validateContainer(
            "",
            "",
            activity,
            "",
            "",
            parentView,
        )
        interstitialAd?.show(activity)
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        interstitialAd = null
    }

    override fun onInterstitialAdLoaded() {
        // Status is read inside the loaded callback, so the top ad info describes the ad that just
        // loaded.
        val status = interstitialAd?.checkAdStatus()
        val atTopAdInfo: ATAdInfo? = status?.aTTopAdInfo
        handleAdContent(atTopAdInfo, GatherEntry.gather(interstitialAd), GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdLoadFail(p0: AdError) {
        // SDK codes are strings: "4001" becomes 4001, while a non-numeric code becomes 0.
        failLoad(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onInterstitialAdClicked(p0: ATAdInfo) {
        reportAdShown(p0, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdShow(p0: ATAdInfo) {
        LogSink.tag(LookupStrings.decode("", "")).log(p0.toString())
        reportAdLoaded(p0, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdClose(p0: ATAdInfo) {
        onClose()
    }


    override fun onInterstitialAdVideoError(p0: AdError) {
        // A video playback error is reported as a show failure, using the same code parsing as
        // load failures.
        failShow(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    /**
     * Video start and end are not tracked.
     */
    override fun onInterstitialAdVideoStart(p0: ATAdInfo) {
    }

    override fun onInterstitialAdVideoEnd(p0: ATAdInfo) {
    }


}
