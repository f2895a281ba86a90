/*
 * Adapts a GDT unified banner to the shared ad base class. The banner view is built once, at
 * construction, against the current activity, and load() asks the SDK for an ad. The SDK's
 * listener callbacks then feed back into the base class as loaded, failed, clicked, exposed or
 * closed events. doShow moves that same view into the given container, and destroy releases it,
 * after which click and exposure callbacks are ignored.
 */
package ad.gdt

import android.app.Activity
import android.view.ViewGroup
import BriroVex.DeviceHelper
import app.ad.report.StringLookup as LookupStrings
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as AdViewable
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class BannerAd(adInfo: AdInfo) : BaseAd(adInfo), AdViewable, UnifiedBannerADListener {

    private var bannerView: UnifiedBannerView? = null

    init {
        val current = DeviceHelper.getInstance().activityProvider?.currentActivity
        bannerView = UnifiedBannerView(current, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load();
        bannerView?.loadAD()
    }

    override fun doShow(activity: Activity, adContainer: ViewGroup, listener: AdEventListener?) {

        // A View can have only one parent, so the banner is detached from any earlier container
        // before being added again; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        if (bannerView?.parent != null) {
            checkNotNull(bannerView?.parent).also {
                (it as ViewGroup).removeView(bannerView)
            }
        }
        adContainer.addView(bannerView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        bannerView = null
    }

    override fun onADClicked() {
        if (bannerView != null) {
            reportClick()
        }
    }

    override fun onADClosed() {
        onClose()
    }

    override fun onADExposure() {
        if (bannerView != null) {
            reportExposure()
        }
    }

    override fun onADLeftApplication() {
    }

    override fun onADReceive() {
        reportLoaded(LookupStrings.decode("", ""), GatherEntry.gather(bannerView))
    }

    override fun onNoAD(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }
}
