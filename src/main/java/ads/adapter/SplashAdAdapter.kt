/*
 * Wraps an AnyThink ATSplashAd as a showable slot and maps its listener callbacks onto
 * AdSourceTracker. The SDK ad is created lazily with a timeout of 30000. load() passes a width and
 * height as local extras, then loads. A timeout reports ErrorCode9001, and a load flagged as timed
 * out is ignored. The ad is shown inside the caller's parent view.
 */
package ads.adapter

import BriroVex.DeviceHelper
import android.app.Activity
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.AdSlot
import app.ads2.AdShowable as SplashAd
import app.error.ErrorCode9001
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.core.detail.GatherEntry
import java.util.HashMap

internal class SplashAdAdapter(adInfo: AdSlot) :
    AdSourceTracker(adInfo),
    SplashAd,
    ATSplashAdListener {
    /**
     * Built on first touch by load() or bidPrice(), using the activity current at that moment.
     */
    private val splashAd by lazy {
            val context = DeviceHelper.instance.getClusterConfig().activityProvider?.getCurrentActivity()
                ?: DeviceHelper.instance.context
            ATSplashAd(context, adInfo.platformAdId, this@SplashAdAdapter,  30000, "")
        }


    override fun load() {
        super.load()
        splashAd.setAdSourceStatusListener(statusListener)
        val localMap = HashMap<String, Any>()
        // Example: adWidth 0 and adHeight 1920 on a 1080-wide screen sends 1080 by 1920.
        var width = adInfo.adWidth
        var height = adInfo.adHeight
        // Fall back to the screen size when the slot gives none
        if (width == 0) {
            width = DeviceHelper.instance.getScreenWidth()
        }
        if (height == 0) {
            height = DeviceHelper.instance.getScreenHeight()
        }
        localMap[StringLookup.lookup("", "")] = width
        localMap[StringLookup.lookup("", "")] = height
        splashAd.setLocalExtra(localMap)
        splashAd.loadAd()
    }

    override fun bidPrice(): Int {
        return getEcpmScaled(splashAd.checkAdStatus()?.getATTopAdInfo()).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        splashAd.show(activity, parentView)
    }

    override fun onAdClick(adInfo: ATAdInfo) {
        reportAdShown(adInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdDismiss(adInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        onClose()
    }

    override fun onAdLoadTimeout() {
        // Goes through onLoadFailed with a fixed error, not through failLoad with SDK codes.
        onLoadFailed(ErrorCode9001())
    }

    override fun onAdLoaded(isTimeOut: Boolean) {
        // A load that arrives after the timeout is dropped, so handleAdContent never runs for it.
        if (!isTimeOut) {
            val atAdStatusInfo = splashAd.checkAdStatus()
            handleAdContent(atAdStatusInfo?.getATTopAdInfo(), GatherEntry.gather(splashAd), GatherEntry.getRequestId(splashAd))
        }
    }

    override fun onAdShow(adInfo: ATAdInfo) {
        reportAdLoaded(adInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(adError: AdError) {
        // Non-numeric error codes are reported as 0.
        failLoad(adError.getCode().toIntOrNull() ?: 0, adError.desc)
    }
}
