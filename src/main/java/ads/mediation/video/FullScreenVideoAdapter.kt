/*
 * Wraps a full-screen video ad from the bytedance openadsdk mediation layer behind the app's
 * showable-ad interface. loadAd builds a slot from adInfo.platformAdId and asks adNative to load
 * it, with this object as the load listener. Only the cached callback stores the ad in
 * fullScreenAd and reports it loaded, while onError reports a failed load. doShow needs that
 * cached ad: it registers this object as the interaction listener and then shows the ad, so show,
 * click and close events come back here and are forwarded with the winning source's eCPM. destroy
 * releases the held ad.
 */
package ads.mediation.video

import android.app.Activity
import android.view.ViewGroup

import ads.RequestValidator as AdContainerValidator

import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as ShowableAd

import app.ad.report.StringLookup as StringCipher

import BriroVex.parseDoubleOrZero

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat

class FullScreenVideoAdapter(adInfo: AdInfo) : MediationAdBase(adInfo), ShowableAd,
    TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Set only in onFullScreenVideoCached and cleared by destroy; while it is null, showing does
     * nothing and the show and click reports are skipped.
     */
    @JvmField
    var fullScreenAd: TTFullScreenVideoAd? = null
    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdContainerValidator.validateContainer("", "", activity, "", "", parentView)
        // The listener has to be attached before showing, or onAdShow, onAdVideoBarClick and
        // onAdClose would never reach this adapter.
        fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
        fullScreenAd?.showFullScreenVideoAd(activity)
    }

    override fun getAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setVolume(0.7f).setBidNotify(true).build())
            .build()
    }

    override fun loadAd() {
        adNative.loadFullScreenVideoAd(getAdSlot(), this)
    }

    /**
     * The ad is not kept here, so an ad that loads but never caches is neither reported as loaded
     * nor showable.
     */
    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
    }

    override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        fullScreenAd = ttFullScreenVideoAd
        reportLoaded(GatherEntry.gatherTTValue(ttFullScreenVideoAd), GatherEntry.gather(ttFullScreenVideoAd))
    }

    override fun onError(code: Int, message: String) {
        failLoad(code, message)
    }

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {

    }

    override fun destroy() {
        super.destroy()
        // super.destroy runs first, then the ad's mediation manager is destroyed and the reference
        // dropped, so a repeated call finds no ad to release.
        fullScreenAd?.mediationManager?.destroy()
        fullScreenAd = null
    }

    override fun onAdVideoBarClick() {
        // If parseDoubleOrZero reads an eCPM of "12.5" as 12.5, the value handed to the format is
        // 1250.0.
        fullScreenAd?.let {
            // eCPM is reported scaled by 100; a missing value counts as 0
            reportClick(
                adSourceMapping(it.mediationManager.showEcpm.sdkName),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringCipher.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.let { ecpm -> parseDoubleOrZero(ecpm) } ?: 0.0) * 100
                )
            )
        }
    }

    override fun onAdShow() {
        fullScreenAd?.let {
            reportShow(
                adSourceMapping(it.mediationManager.showEcpm.sdkName), it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringCipher.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.let { ecpm -> parseDoubleOrZero(ecpm) } ?: 0.0) * 100
                )
            )
        }
        // This runs even when no ad is held, so logEcpmInfo can receive null.
        logEcpmInfo(fullScreenAd?.mediationManager?.showEcpm)
    }

    override fun onAdClose() {
        // Closing only defers to the base class's onClose; fullScreenAd is kept until destroy.
        onClose()
    }

    override fun onVideoComplete() {
    }

    override fun onSkippedVideo() {
    }
}
