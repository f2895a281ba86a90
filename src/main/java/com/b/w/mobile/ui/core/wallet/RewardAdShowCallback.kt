/*
 * Shows a loaded ad inside the wallet fragment's ad container, with the dialog's activity as host,
 * and does nothing on timeout.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import app.ads4.TimeoutListener as AdRequestCallback

class RewardAdShowCallback(
    private val dialog: Reward5CompleteDialog,
    private val fragment: WalletFragment
) : AdRequestCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        // requireActivity throws if the dialog is detached when the ad arrives.
        val activity = dialog.requireActivity()
        val bindingOf = fragment.binding
        val adContainer = bindingOf.adContainer
        val view = adContainer
        adFlyweight.show(activity, view, null)
    }

    override fun onTimeout() {
    }
}
