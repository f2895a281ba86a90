/*
 * Reacts to an ad load for CWalletFragment: a loaded ad is shown in the fragment's ad container
 * with an AdRewardListener, while a timeout sends a Notifier message instead.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import app.text.Notifier
import app.ads4.TimeoutListener as AdLoadListener
import app.util.ToastUtils

class AdFlyweightListener(private val fragment: CWalletFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: Ad) {
        fragment.hideAdLoading()
        adFlyweight.show(
            fragment.requireActivity(),
            fragment.binding.adContainer,
            AdRewardListener(fragment)
        )
    }

    override fun onTimeout() {
        Notifier.sendMessage("", "", ToastUtils)
        fragment.hideAdLoading()
    }
}
