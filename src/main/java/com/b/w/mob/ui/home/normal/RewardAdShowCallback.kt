/*
 * Shows the ad loaded for the reward completion dialog, using the dialog's activity but the
 * fragment's banner container; timeouts are ignored.
 */
package com.b.w.mob.ui.home.normal

import app.ads2.Ad
import app.ads4.TimeoutListener as AdActivityCallback
import com.b.w.mobile.ui.core.wallet.Reward5CompleteDialog

class RewardAdShowCallback(
    private val dialog: Reward5CompleteDialog,
    private val fragment: ChargeHomeFragment
) : AdActivityCallback {

    override fun onAdLoaded(ad: Ad) {
        ad.show(
            activity = dialog.requireActivity(),
            container = fragment.binding.adBanner,
            callback = null
        )
    }

    override fun onTimeout() {
        // No-op
    }
}
