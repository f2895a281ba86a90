package com.b.w.mobile.ui.pwheel

import app.ads2.Ad
import app.ads4.TimeoutListener

/** Shows the prize wheel's ad (slot 1040) once it has loaded, while the page is still there. */
internal class RewardAnimationCallback(private val fragment: PrizeWheelFragment) : TimeoutListener {
    override fun onAdLoaded(adFlyweight: Ad) {
        val activity = fragment.activity ?: return
        if (fragment.view == null) return
        adFlyweight.show(activity, fragment.binding.root, null)
    }

    override fun onTimeout() {}
}
