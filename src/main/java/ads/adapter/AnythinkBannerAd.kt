/*
 * Wraps an AnyThink banner view as an ad source: the view is built at construction, load starts
 * the request, and the SDK answers through the ATBannerListener callbacks implemented here. A
 * successful load goes to the AdSourceTracker base via handleAdContent, an error via failLoad, and
 * bidPrice reads the eCPM of the top cached ad. destroy releases the view and nulls the field.
 */
package ads.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as BannerShowable
import ads.RequestValidator as AdContainerValidator
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.b.w.core.detail.GatherEntry
import BriroVex.DeviceHelper

internal class AnythinkBannerAd(adInfo: AdInfo) : AdSourceTracker(adInfo), BannerShowable, ATBannerListener {

    /**
     * Uses the provider's current activity when there is one, else the application-wide context;
     * the listener is this instance, so every callback below lands here.
     */
    private var bannerView: ATBannerView? = ATBannerView(DeviceHelper.adsConfig.activityProvider?.currentActivity ?: DeviceHelper.context).apply {
        setPlacementId(adInfo.platformAdId)
        setBannerAdListener(this@AnythinkBannerAd)
    }

    override fun load() {
        super.load()
        bannerView?.loadAd()
    }

    override fun bidPrice(): Int {
        val atAdInfo = bannerView?.checkAdStatus()?.aTTopAdInfo
        return getEcpmScaled(atAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: AdEventListener?) {
        AdContainerValidator.validateContainer("", "", activity, "", "", parentView)
        // An Android view can have only one parent, so a view still attached from an earlier show
        // is detached before being added again, otherwise addView throws.
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }

        parentView.addView(
            bannerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        bannerView = null
    }

    override fun onBannerLoaded() {
        val aTAdInfo = bannerView?.checkAdStatus()?.aTTopAdInfo
        handleAdContent(aTAdInfo, GatherEntry.gather(bannerView), GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerFailed(adError: AdError) {
        // The SDK gives the code as a string; a non-numeric code is reported as 0 together with
        // the description.
        failLoad(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onBannerClicked(p0: ATAdInfo) {
        reportAdShown(p0, GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerShow(p0: ATAdInfo) {
        reportAdLoaded(p0, GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerClose(p0: ATAdInfo) {
        onClose()
    }

    override fun onBannerAutoRefreshed(p0: ATAdInfo?) {

    }

    override fun onBannerAutoRefreshFail(p0: AdError?) {

    }
}
