/*
 * Logs event 1020 when an ad loads, then shows that ad over the home fragment; timeouts are
 * ignored.
 */
package com.b.w.mob.ui.home

import app.ads4.TimeoutListener as AdEventListener
import app.ads4.AdSlotManager as AdManager
import app.ads2.Ad as AdInstance
import androidx.lifecycle.lifecycleScope

class AdLoadedCallback(private val fragment: BaseHomeFragment<*>) : AdEventListener {
    override fun onAdLoaded(adFlyweight: AdInstance) {
        AdManager.getInstanceLazy().logAdEvent(1020)
        // The coroutine waits until the fragment is resumed before showing the ad.
        fragment.lifecycleScope.launchWhenResumed { adFlyweight.showAdCoroutine(fragment) }
    }

    override fun onTimeout() {}
}
