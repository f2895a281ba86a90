/*
 * Wraps a Baidu full-screen video ad whose SDK object is created lazily with this class as its
 * listener. load() starts the SDK load after the base bookkeeping, and doShow() shows the ad
 * without using the given views. Load, show, click, failure and close callbacks feed the base
 * class's reporting, with the ecpm level scaled by 100.
 */
package ads.baidu.adapter

import BriroVex.DeviceHelper
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as FullScreenAd
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.FullScreenVideoAd

class BaiduFullScreenVideoAdapter(adInfo: AdInfo) : BaseBaiduAd(adInfo), FullScreenAd,
    FullScreenVideoAd.FullScreenVideoAdListener {

    private val adHolder by lazy {
        FullScreenVideoAd(DeviceHelper.context, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load()
        ad.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: AdEventListener?) {
        ad.show()
    }

    val ad get() = adHolder

    override fun onAdFailed(message: String?) {
        // The SDK gives only a message here, so -1 is passed to failLoad as the code.
        failLoad(-1, message)
    }

    override fun onAdShow() {
        reportShow(ad.ecpmLevel.isNullOrEmpty().let { if (it) StringLookup.lookup("", "") else ((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString() })
    }

    override fun onAdClick() {
        reportClick(ad.ecpmLevel.isNullOrEmpty().let { if (it) StringLookup.lookup("", "") else ((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString() })
    }

    override fun onAdClose(p0: Float) {
        onClose()
    }

    override fun onAdSkip(p0: Float) {

    }

    override fun onVideoDownloadSuccess() {

    }

    override fun playCompletion() {

    }

    override fun onAdLoaded() {
        reportLoad(((ad.ecpmLevel?.toFloat() ?: 0f) * 100).toString())
    }

    override fun onVideoDownloadFailed() {

    }

}
