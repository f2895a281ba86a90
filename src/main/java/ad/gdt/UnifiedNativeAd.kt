/*
 * Wraps a GDT unified native ad whose view is built by NativeAdFactory rather than by the SDK.
 * load() requests one ad. onADLoaded keeps the first data item, registers this object for that
 * item's click, exposure and error events, and reports the load; an empty list or onNoAD ends the
 * load as failed. doShow then combines that data with the custom model parsed from the slot's
 * extra JSON into a view and adds it to the container.
 */
package ad.gdt

import android.app.Activity
import android.view.ViewGroup
import BriroVex.DeviceHelper
import app.ad.report.StringLookup as LookupStrings
import app.ads.fromJson
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable
import app.error.ErrorCode9003
import app.nativead.NativeAdFactory
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class UnifiedNativeAd(adInfo: AdInfo) : BaseAd(adInfo), AdShowable, NativeADUnifiedListener, NativeADEventListener {

    private var nativeData: NativeUnifiedADData? = null

    private var nativeAd: NativeUnifiedAD? = null

    init {
        nativeAd = NativeUnifiedAD(DeviceHelper.context, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load()
        nativeAd?.loadData(1);
    }

    override fun doShow(activity: Activity, adContainer: ViewGroup, listener: AdEventListener?) {
        val model = fromJson(adInfo.extra)
        // The non-null assertion requires onADLoaded to have stored an item before doShow runs.
        val createNativeAd = NativeAdFactory
            .createNativeAd(model?.customModel, nativeData!!)
        adContainer.addView(createNativeAd?.createView(activity), ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        nativeData?.destroy()
        nativeAd = null
    }

    override fun onADClicked() {
        reportClick()
    }

    /**
     * Errors raised through the data item's event listener take the same failLoad path as onNoAD.
     */
    override fun onADError(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADExposed() {
        reportExposure()
    }

    override fun onADStatusChanged() {
    }

    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        if (list.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
        } else {
            this.nativeData = list[0]
            this.nativeData?.setNativeAdEventListener(this)

            reportLoaded(LookupStrings.decode("", ""), GatherEntry.gather(nativeData))
        }
    }

    override fun onNoAD(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }

    /**
     * Forwards the activity's resume to the loaded data item; nothing happens before a load has
     * succeeded.
     */
    override fun onActivityResume() {
        this.nativeData?.resume()
    }
}
