/*
 * Handles a reward ad load for the home fragment: a loaded ad is shown in the fragment's banner
 * container and a timeout shows a toast, and both paths hide the loading state.
 */
package com.b.w.mob.ui.home.normal

import app.ads2.Ad
import app.ads4.TimeoutListener as AdActivityCallback
import app.util.ToastUtils
import app.util.AppContext as AppContextHolder

class AdRewardCallback(
    private val fragment: ChargeHomeFragment
) : AdActivityCallback {

    override fun onAdLoaded(ad: Ad) {
        fragment.hideLoading()
        // Events from the shown ad go to AdErrorCallback, which marks the daily reward as claimed.
        ad.show(
            activity = fragment.requireActivity(),
            container = fragment.binding.adBanner,
            callback = AdErrorCallback(fragment)
        )
    }

    override fun onTimeout() {
        // Reward ad did not load in time
        ToastUtils.sendWord("", "", AppContextHolder.context)
        fragment.hideLoading()
    }
}
