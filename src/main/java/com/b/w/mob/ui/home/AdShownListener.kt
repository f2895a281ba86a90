/*
 * Logs event 1020 when an ad loads, then displays it over the fragment's root view; a timeout does
 * nothing.
 */
package com.b.w.mob.ui.home

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads2.Ad
import app.ads4.TimeoutListener as AdLoadListener
import app.ads4.AdSlotManager as AdTracker

class AdShownListener(private val fragment: BaseHomeFragment<*>) : AdLoadListener {

    override fun onAdLoaded(ad: Ad) {
        AdTracker.getInstance().logEvent(1020)
        // The block runs only once the fragment's lifecycle reaches RESUMED.
        fragment.lifecycleScope.launchWhenResumed {
            ad.showIn(fragment.requireActivity(), fragment.getBinding().root as ViewGroup, null)
        }
    }

    override fun onTimeout() {
    }
}
