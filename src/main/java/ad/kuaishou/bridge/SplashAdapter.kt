/*
 * Bridges the Ks SDK's splash-screen ad into the app's showable-ad contract, and this object
 * serves as both its load listener and its interaction listener. load requests an ad for this
 * scene. onSplashScreenAdLoad stores the ad and reports the load. doShow later asks the stored ad
 * for a view bound to this listener and fills parentView with it. Both the normal end of the ad
 * and a skip lead to onClose.
 */
package ad.kuaishou.bridge

import app.ads2.AdEventListener
import app.ads2.AdSlot as AdInfo
import app.ads2.AdShowable as SplashAd

import ads.RequestValidator as AdContainerValidator

import android.app.Activity
import android.view.ViewGroup

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class SplashAdapter(adInfo: AdInfo) : KsAdBase(adInfo), SplashAd, KsLoadManager.SplashScreenAdListener,
        KsSplashScreenAd.SplashScreenAdInteractionListener {

    @JvmField
    var splashAd: KsSplashScreenAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(getScene(), this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdContainerValidator.validateThirdPartyAdapterExistence("", "", activity, "", "", parentView)
        val view = splashAd?.getView(activity, this)
        // Detach the view from a previous parent before adding it to the container.
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        parentView.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogCancel() {

    }

    override fun onError(code: Int, msg: String?) {
        failLoad(code, msg)
    }

    override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
        this.splashAd = ad
        // The ad parameter may be null, and then the report uses an ecpm of 0; an ecpm of 8 is
        // passed on as 800.
        reportLoad(formatEcpm((splashAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShowError(code: Int, extra: String?) {
        // Show failures go to failShow, kept apart from load failures, which onError routes to
        // failLoad.
        failShow(code, extra)
    }

    override fun onAdShowStart() {
        reportShow(formatEcpm((splashAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShowEnd() {
        onClose()
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((splashAd?.ecpm ?: 0) * 100))
    }

    override fun onSkippedAd() {
        onClose()
    }

    override fun onRequestResult(p0: Int) {

    }

}
