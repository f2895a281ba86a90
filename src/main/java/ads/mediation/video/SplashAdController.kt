/*
 * Wraps a CSJ splash ad for mediation. loadAd requests an ad sized from the slot settings, and the
 * SDK then calls back into this object for load, render, show, click and close. The first
 * successful load is kept in splashAd and reported. Any later load, such as the one started after
 * a click, replaces it: the old view is saved in splashView and the old mediation manager is
 * destroyed. doShow removes that stale view and moves the current ad's view into the given
 * container.
 */
package ads.mediation.video

import ads.RequestValidator as ViewTracker
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as ShowableAd
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import app.log.LogSink
import BriroVex.DeviceHelper
import BriroVex.parseDoubleOrZero
import java.text.DecimalFormat
import java.text.NumberFormat

class SplashAdController(adInfo: AdInfo) : MediationAdBase(adInfo), ShowableAd, TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {
    @JvmField
    var splashAd: CSJSplashAd? = null

    // View of an ad that was replaced by a later load; detached before showing
    @JvmField
    var splashView: View? = null

    /**
     * A View can have only one parent, so the ad view is detached from any other parent before
     * addView. Nothing is added when it already sits in container or no ad is loaded.
     */
    override fun doShow(activity: Activity, container: ViewGroup, listener: AdEventListener?) {
        ViewTracker.validateContainer("", "", activity, "", "", container)
        splashAd?.setSplashAdListener(this)
        val view = this.splashView
        if (view != null) {
            val viewGroup = view.parent as ViewGroup?
            viewGroup?.removeView(this.splashView)
        }
        val splashView = splashAd?.splashView
        val parent = splashAd?.splashView?.parent
        if (parent !== container && splashView != null) {
            if (parent is ViewGroup) {
                parent.removeView(splashView)
            }
            container.addView(splashView)
        }
    }

    override fun getAdSlot(): AdSlot {
        val widthPx = adInfo.adWidth
        // Zero means unset, so the screen size is used. For example, adWidth 0 and adHeight 600
        // give screen width by 600.
        val width = if (widthPx == 0) DeviceHelper.getScreenWidth() else widthPx
        val heightPx = adInfo.adHeight
        val height = if (heightPx == 0) DeviceHelper.getScreenHeight() else heightPx
        return AdSlot.Builder().setCodeId(adInfo.platformAdId).setImageAcceptedSize(width, height)
            .setMediationAdSlot(MediationAdSlot.Builder().build()).build()
    }

    override fun loadAd() {
        // 30000 is passed as the SDK load timeout, and this object receives the load callbacks.
        adNative.loadSplashAd(getAdSlot(), this, 30000)
    }

    override fun destroy() {
        super.destroy()
        // After splashAd is cleared, show and click callbacks skip reporting.
        splashAd?.mediationManager?.destroy()
        splashAd = null
    }

    override fun onSplashAdClick(arg0: CSJSplashAd?) {
        val ad = splashAd
        if (ad != null) {
            val sdkName = ad.mediationManager.showEcpm.sdkName
            val platformId = mapSdkNameToId(sdkName)
            val slotId = ad.mediationManager?.showEcpm?.slotId
            val numberFormat: NumberFormat = DecimalFormat(StringLookup.lookup("", ""))
            val ecpm = ad.mediationManager?.showEcpm?.ecpm
            val ecpmValue = if (ecpm != null) parseDoubleOrZero(ecpm) else 0.0
            // The eCPM string is scaled by 100 before formatting, so "1.5" becomes 150.0. A
            // missing eCPM gives 0.0.
            reportClick(platformId, slotId, numberFormat.format(ecpmValue * 100))
        }
        // Every click starts a new load, which onSplashLoadSuccess treats as a replacement.
        loadAd()
    }

    override fun onSplashAdClose(arg0: CSJSplashAd?, arg1: Int) {
        onClose()
    }

    override fun onSplashAdShow(arg0: CSJSplashAd?) {
        val ad = splashAd
        if (ad != null) {
            val sdkName = ad.mediationManager.showEcpm.sdkName
            val platformId = mapSdkNameToId(sdkName)
            val slotId = ad.mediationManager?.showEcpm?.slotId
            val numberFormat: NumberFormat = DecimalFormat(StringLookup.lookup("", ""))
            val ecpm = ad.mediationManager?.showEcpm?.ecpm
            val ecpmValue = if (ecpm != null) parseDoubleOrZero(ecpm) else 0.0
            reportShow(platformId, slotId, numberFormat.format(ecpmValue * 100))
        }
        // Logs the eCPM details even when splashAd is null.
        logEcpmInfo(arg0?.mediationManager?.showEcpm)
    }

    override fun onSplashLoadFail(csjAdError: CSJAdError) {
        // Reports failure only while no ad is held, so a failed replacement load keeps the current
        // ad.
        if (splashAd == null) {
            failLoad(csjAdError.code, csjAdError.msg)
        }
    }

    override fun onSplashLoadSuccess(arg0: CSJSplashAd?) {
        val ad = splashAd
        if (ad == null) {
            splashAd = arg0
            // The load is reported only for the first ad, not for replacements.
            reportLoad(GatherEntry.gatherTTValue(arg0), GatherEntry.gather(arg0))
        } else {
            // A later load replaces the current ad: keep its view for removal and release it
            splashView = ad.splashView
            splashAd?.mediationManager?.destroy()
            splashAd = arg0
        }
    }

    override fun onSplashRenderFail(arg0: CSJSplashAd?, csjAdError: CSJAdError) {
        // Unlike load failure, render failure is reported even while an ad is held.
        failLoad(csjAdError.code, csjAdError.msg)
    }

    override fun onSplashRenderSuccess(arg0: CSJSplashAd?) {
        // A successful render is only logged and changes no state.
        LogSink.forTag(StringLookup.lookup("", ""))
            .log(toString() + StringLookup.lookup("", ""))
    }
}
