package com.b.w.mob.ui.home

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads2.Ad
import app.ads4.TimeoutListener as AdLoadListener
import adload.AdTracker

class AdLoadedListener(private val fragment: BaseHomeFragment) : AdLoadListener {

    override fun onAdLoaded(ad: Ad) {
        AdTracker.EventType.loaded().logEvent(1020)
        // Show the loaded ad over the fragment's root view once the fragment is resumed
        fragment.lifecycleScope.launchWhenResumed {
            ad.showIn(fragment.requireActivity(), fragment.getBinding().root as ViewGroup, null)
        }
    }

    override fun onTimeout() {
    }
}
