package com.b.w.mob.ui.home

import adload.AdEventListener
import adload.AdManager
import adunit.AdInstance
import androidx.lifecycle.lifecycleScope

class AdLoadedCallback(private val fragment: BaseHomeFragment) : AdEventListener {
    override fun onAdLoaded(adFlyweight: AdInstance) {
        AdManager.getInstanceLazy().logAdEvent(1020)
        fragment.lifecycleScope.launchWhenResumed { adFlyweight.showAdCoroutine(fragment) }
    }

    override fun onTimeout() {}
}
