/*
 * Loads one Baidu express ad for a slot, renders it and places its view in a container, reporting
 * win, exposure, click and failures to the base class. load starts the request with this object as
 * listener. onNativeLoad keeps the first response, reports its price, attaches itself for
 * interaction events and renders it. doShow later moves that response's view into the given
 * container.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ad.report.StringLookup as LookupStrings
import app.ads2.AdShowable as AdDisplay
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdRequestInfo
import BriroVex.DeviceHelper
import app.error.ErrorCode7003
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters

class BaiduNativeExpressAdapter(adInfo: AdRequestInfo) :
    BaseBaiduAd(adInfo), AdDisplay,
    BaiduNativeManager.ExpressAdListener, ExpressResponse.ExpressInteractionListener {

       var expressResponse: ExpressResponse? = null
    /**
     * Built on first load and reused for later loads of the same adapter.
     */
    val nativeManager: BaiduNativeManager by lazy {
        BaiduNativeManager(DeviceHelper.context, adInfo.platformAdId)
    }
    override fun load() {
        super.load()
        val parameters = RequestParameters.Builder()
            .downloadAppConfirmPolicy(2)
            .build()
        nativeManager.loadExpressAd(parameters, this)
    }

    override fun doShow(activity:Activity,showContainer: ViewGroup, showCallback: AdEventListener?) {
        // 广告视图已有父容器时先移除，再添加到展示容器
        val adView = expressResponse?.expressAdView
        // A view still attached elsewhere must be detached first, since an Android View can have
        // only one parent and addView throws otherwise.
        if (adView?.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        showContainer.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }






    override fun onAdUnionClick() {

    }




    override fun onAdClick() {
        // Price is ecpmLevel times 100 as text, e.g. "1.5" gives "150.0". A null or empty level
        // reports a LookupStrings value instead.
        reportClick(if (expressResponse?.ecpmLevel.isNullOrEmpty()) LookupStrings.decode("","")
        else ((expressResponse?.ecpmLevel?.toFloat() ?: 0f) * 100).toString())

    }






    override fun onAdExposed() {
        reportExposure(if (expressResponse?.ecpmLevel.isNullOrEmpty()) LookupStrings.decode("","")
        else ((expressResponse?.ecpmLevel?.toFloat() ?: 0f) * 100).toString())
    }




    override fun onAdRenderSuccess(p0: View?, p1: Float, p2: Float) {

    }






    override fun onAdRenderFail(p0: View?, p1: String?, p2: Int) {
        // SDK code and message are passed to failShow in that order.
        failShow(p2,p1)
    }








    override fun onNativeLoad(p0: MutableList<ExpressResponse>?) {
        if(p0.isNullOrEmpty()){
            onLoadFailed(ErrorCode7003())
            return
        }
        expressResponse = p0.first()
        // Unlike click and exposure, a missing or empty level here reports "0.0".
        reportWin(((expressResponse?.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString())
        // The listener is set before render so render failure and later exposure and click
        // callbacks reach this adapter.
        expressResponse!!.setInteractionListener(this)
        expressResponse!!.render()

    }

    override fun onNoAd(i: Int, p1: String?, p0: ExpressResponse?) {

        // No fill is reported with a fixed ErrorCode7003, while onNativeFail forwards the SDK's
        // own code and message.
        onLoadFailed(ErrorCode7003())

    }

    override fun onNativeFail(i: Int, p1: String?, p0: ExpressResponse?) {
        failLoad(i,p1)
    }

    override fun onVideoDownloadSuccess() {

    }

    override fun onVideoDownloadFailed() {

    }



    override fun onLpClosed() {

    }



}
