/*
 * Adapts a Baidu express interstitial to the app's ad interface. load() registers this class as
 * the SDK listener and starts loading, and doShow() hands the activity to the SDK. The SDK
 * callbacks then turn load, exposure, click, failure and close events into the base class's
 * report, fail and close calls.
 */
package ads.baidu.adapter

import BriroVex.DeviceHelper
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as InterstitialAd
import app.error.ErrorCode7006 as AdShowError
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

class BaiduExpressInterstitialAdapter(adInfo: AdInfo) : BaseBaiduAd(adInfo), InterstitialAd,
    ExpressInterstitialListener {

    private val adHolder by lazy {
        ExpressInterstitialAd(DeviceHelper.context, adInfo.platformAdId)
    }

    override fun load() {
        super.load()
        // Set before ad.load() so the load callbacks below are wired when loading starts.
        ad.setLoadListener(this)
        ad.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: AdEventListener?) {
        ad.show(activity)
    }

    val ad get() = adHolder

    override fun onADLoaded() {
        // A level of "1.5" gives 1.5f * 100 = 150f, reported as "150.0"; a null level gives "0.0".
        reportLoad(((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString())
    }

    override fun onNoAd(p0: Int, p1: String?) {
        failLoad(p0, p1)
    }

    override fun onAdFailed(p0: Int, p1: String?) {
        failLoad(p0, p1)
    }

    override fun onVideoDownloadSuccess() {

    }

    override fun onVideoDownloadFailed() {

    }

    override fun onADExposed() {
        // A null or empty level reports the StringLookup.lookup result instead of a scaled number.
        reportShow(ad.ecpmLevel.isNullOrEmpty().let { if (it) StringLookup.lookup("", "") else ((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString() })
    }

    override fun onADExposureFailed() {
        showError(AdShowError())
    }

    override fun onAdClick() {
        reportClick(ad.ecpmLevel.isNullOrEmpty().let { if (it) StringLookup.lookup("", "") else ((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString() })
    }

    override fun onAdClose() {
        onClose()
    }

    override fun onLpClosed() {

    }

    override fun onAdCacheSuccess() {

    }

    override fun onAdCacheFailed() {

    }

}
