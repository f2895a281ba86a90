/*
 * Reacts to a wallet ad load: both outcomes hide the loading state; a loaded ad is shown in the ad
 * layout, and a timeout sends a diagnostic message.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads4.TimeoutListener as AdLoadListener
import app.ads2.Ad as AdInstance
import app.text.Notifier as Diagnostics
import app.util.ToastUtils

class WalletAdLoadListener(private val fragment: WalletFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdInstance) {
        fragment.hideLoading()
        // The ad is shown only while the fragment is attached, because requireActivity throws
        // otherwise.
        if (fragment.activity != null) {
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.binding.adLayout,
                FragmentAdEventListener(fragment)
            )
        }
    }

    override fun onTimeout() {
        Diagnostics.sendMessage(
            "",
            "",
            ToastUtils.instance
        )
        fragment.hideLoading()
    }
}
