/*
 * Adapts the Baidu SplashAd to the app's ad lifecycle. load and destroy first call the base class
 * and then one lazily built SplashAd, and doShow renders that ad into the given parent view. The
 * SDK's splash callbacks map onto the base class's reporting, failure and close hooks, and the
 * eCPM level is scaled by 100 before the load, exposure and click reports.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.ads.parsePlatformAd
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as AdLifecycle
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import BriroVex.DeviceHelper

class SplashAdAdapter(
    adInfo: AdInfo
) : BaseBaiduAd(adInfo), AdLifecycle, SplashInteractionListener {

    private val adConfigLazy = lazy { parsePlatformAd(adInfo.extra) }
    private val splashAdLazy = lazy {
        val requestParameters = RequestParameters.Builder()
            .setWidth(adInfo.adWidth.takeIf { it != 0 } ?: DeviceHelper.screenWidth)
            .setHeight(adInfo.adHeight.takeIf { it != 0 } ?: DeviceHelper.screenHeight)
            .addExtra(StringLookup.lookup("", ""), config?.duration?.toString() ?: StringLookup.lookup("", ""))
            .addExtra(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
            .build()
        SplashAd(
            DeviceHelper.context,
            adInfo.platformAdId,
            requestParameters,
            this
        )
    }

    private val splashAd get() = splashAdLazy.value

    private val config get() = adConfigLazy.value

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        showCallback: AdEventListener?
    ) {
        // activity and showCallback are unused; events reach the base class through the listener
        // callbacks below.
        splashAd.show(parentView)
    }

    override fun load() {
        super.load()
        splashAd.load()
    }

    override fun destroy() {
        super.destroy()
        // splashAd is lazy, so calling destroy before load still builds the SplashAd just to
        // destroy it.
        splashAd.destroy()
    }

    override fun onAdPresent() = Unit
    /**
     * A non-empty level such as "1.5" becomes 1.5 × 100 = "150.0", null or empty falls back to the
     * looked-up string, and a non-numeric level makes toFloat throw.
     */
    override fun onAdClick() = reportClicked(splashAd.getECPMLevel()
        .takeIf { !it.isNullOrEmpty() }
        ?.let { (splashAd.getECPMLevel()?.toFloat() ?: 0.00f).times(100).toString() }
        ?:StringLookup.lookup("", ""))
    override fun onAdDismissed() = onClose()
    /**
     * The SDK gives no error code, so -1 is reported.
     */
    override fun onAdFailed(message: String?) = failLoad(-1, message)
    override fun onAdExposed() = reportExposed(splashAd.getECPMLevel()
        .takeIf { !it.isNullOrEmpty() }
        ?.let { (splashAd.getECPMLevel()?.toFloat() ?: 0.00f).times(100).toString() }
        ?:StringLookup.lookup("", ""))
    override fun onLpClosed() = onClose()
    override fun onAdSkip() = Unit
    override fun onAdCacheFailed() = Unit
    override fun onAdCacheSuccess() = Unit
    override fun onADLoaded() {
        val ecpmLevel = splashAd.getECPMLevel()
        // Unlike the click and exposure reports, a null or empty level is reported here as "0.0".
        reportLoaded((ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat()?: 0.00f).times(100).toString())
    }
}
