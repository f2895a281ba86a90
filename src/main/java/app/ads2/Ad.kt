/*
 * Defines the contract every ad object meets: it loads, shows into a container, and is destroyed.
 * Each show variant funnels into the three-argument show with a listener.
 */
package app.ads2

import android.app.Activity
import android.view.ViewGroup
import app.error.AdError

/**
 * 广告接口
 */
interface Ad {

    fun close() {}

    /** Starts loading the ad; an ad that is already there has nothing to load. */
    fun load()

    /**
     * The one show overload that implementations must write; every other show variant ends here.
     */
    fun show(
        activity: Activity,
        container: ViewGroup,
        callback: AdEventListener?
    )

    /** Shows the ad; [onClose] runs when it is closed. */
    fun show(activity: Activity, container: ViewGroup, onClose: () -> Unit) =
        show(activity, container, object : AdEventListener {
            // Any reported ad event counts as the close, so onClose may run more than once if
            // several events are reported.
            override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) = onClose()
            override fun onAdError(error: AdError) {}
            override fun onAdClicked() {}
            override fun onAdImpression() {}
        })

    /**
     * The named aliases below only forward, so overriding show changes them all.
     */
    fun showIn(activity: Activity, container: ViewGroup, listener: AdEventListener?) = show(activity, container, listener)

    fun showAd(activity: Activity, container: ViewGroup, listener: AdEventListener?) = show(activity, container, listener)

    fun showAd(activity: Activity, container: ViewGroup, onClose: () -> Unit) = show(activity, container, onClose)

    fun showInContainer(activity: Activity, container: ViewGroup, listener: AdEventListener?) = show(activity, container, listener)

    /**
     * Expected to hold one of the AdType constants.
     */
    val adType: Int

    val loadTime: Long

    fun destroy()
}
