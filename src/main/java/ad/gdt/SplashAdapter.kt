/*
 * Adapts the com.qq.e splash ad to GdtBaseAd. It fetches first and later shows the ad inside a
 * parent view. The maximum wait time comes from the slot's extra config. load() only fetches, and
 * doShow() renders into parentView. Loaded is reported on onADLoaded and show on onADPresent.
 * Close is reported on dismissal or when the countdown reaches zero. A no-ad error counts as a
 * show failure or a load failure depending on the base class's current state.
 */
package ad.gdt

import BriroVex.DeviceHelper
import ads.RequestValidator as AdContainerValidator
import app.ad.report.StringLookup as LookupStrings
import app.ads.parsePlatformAd
import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as SplashAd
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * 开屏广告
 */
class SplashAdapter(adInfo: AdInfo) : GdtBaseAd(adInfo), SplashAd, SplashADListener {

    private var splashAD: SplashAD? = null
    private val splashConfig = parsePlatformAd(adInfo.extra)

    init {
        // 设置开屏可接受的最大等待时间
        val waitTime = if (splashConfig != null) splashConfig.duration else 5000
        splashAD = SplashAD(DeviceHelper.context, adInfo.platformAdId, this, waitTime)
    }

    override fun load() {
        super.load()
        /**
         * 拉取开屏广告
         */
        splashAD?.fetchAdOnly()

    }


    override fun doShow(activity: Activity, parentView: ViewGroup, showCallback: AdEventListener?) {
        AdContainerValidator.validate("", "", activity, "", "", parentView)
        splashAD?.showAd(parentView)
    }

    override fun destroy() {
        super.destroy()
        splashAD = null
    }

    override fun onADLoaded(expireTimestamp: Long) {
        notifyLoaded(
            LookupStrings.lookup("", "")
        )
        // Runs after notifyLoaded() and its result is discarded, so no gather map reaches the
        // loaded report here.
        GatherEntry.gather(splashAD)
    }

    override fun onNoAD(adError: AdError?) {
        // State 3 sends the error to failShow(); every other state sends it to failLoad().
        if (currentState() == 3) {
            failShow(adError?.errorCode, adError?.errorMsg)
        } else {
            failLoad(adError?.errorCode, adError?.errorMsg)
        }
    }

    override fun onADExposure() {

    }

    override fun onADPresent() {
        //广告曝光
        if (splashAD != null) {
            notifyShow()
        }
    }

    override fun onADClicked() {
        // 广点通SDK会在广告被点击时触发此回调
        if (splashAD != null) {
            notifyClick()
        }
    }

    override fun onADTick(millisUntilFinished: Long) {
        /**
         * 倒计时回调，返回广告还将被展示的剩余时间
         */
        if (millisUntilFinished == 0L) {
            // A countdown that reaches zero reports close without waiting for onADDismissed().
            onClose()
        }
    }


    override fun onADDismissed() {
        onClose()
    }
}
