/*
 * Loads one GDT native express ad, sized full width with automatic height, and shows its rendered
 * view. Loading takes two stages: onADLoaded keeps the first returned view, gathers its details
 * and starts render(), and only onRenderSuccess reports the ad as loaded, passing those gathered
 * details. An empty result and a render failure each end the load as failed, with their own error
 * types. doShow belongs after a successful render, since it attaches expressView, detaching it
 * from any previous parent first.
 */
package ad.gdt

import android.app.Activity
import android.view.ViewGroup
import BriroVex.DeviceHelper
import app.ad.report.StringLookup as LookupStrings
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable
import app.error.ErrorCode7005
import app.error.ErrorCode9003
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class ExpressNativeAd(adInfo: AdInfo) : BaseAd(adInfo), AdShowable, NativeExpressAD.NativeExpressADListener {

    private var expressAd: NativeExpressAD? = null

    private var expressView: NativeExpressADView? = null

    private var extraMap: Map<*, *>? = null

    init {
        expressAd = NativeExpressAD(DeviceHelper.context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adInfo.platformAdId, this)
        // Video creatives are set to play muted; the autoplay policy value is passed through as
        // given.
        expressAd?.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build()
        )
    }

    override fun load() {
        super.load()
        // The argument asks for one ad, and onADLoaded uses only the first element of whatever
        // list arrives.
        expressAd?.loadAD(1)
    }

    override fun doShow(activity: Activity, adContainer: ViewGroup, listener: AdEventListener?) {
        if (expressView?.parent != null) {
            checkNotNull(expressView?.parent).also {
                (it as ViewGroup).removeView(expressView)
            }
        }
        adContainer.addView(expressView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        expressAd = null
    }

    override fun onADClicked(nativeExpressADView: NativeExpressADView?) {
        reportClick()
    }

    override fun onADClosed(nativeExpressADView: NativeExpressADView?) {
        onClose()
    }

    override fun onADExposure(nativeExpressADView: NativeExpressADView?) {
        reportExposure()
    }

    override fun onADLeftApplication(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
        if (list.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
        } else {
            this.expressView = list[0]
            this.expressView?.render()
            // The gathered details are stored here because onRenderSuccess reports them later;
            // extraMap stays null until a load has returned a view.
            this.extraMap = GatherEntry.gather(expressView)
        }
    }

    override fun onNoAD(adError: AdError?) {
        failLoad(adError?.errorCode, adError?.errorMsg)
    }

    override fun onRenderFail(nativeExpressADView: NativeExpressADView?) {
        onLoadFailed(ErrorCode7005())
    }

    override fun onRenderSuccess(nativeExpressADView: NativeExpressADView?) {
        reportLoaded(LookupStrings.decode("", ""), extraMap)
    }

}
