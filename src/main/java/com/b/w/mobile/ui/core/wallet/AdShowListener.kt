/*
 * Shows a loaded ad inside the wallet screen's layout without a show listener, and does nothing on
 * timeout.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import app.ads4.TimeoutListener as AdLoadCallback

class AdShowListener(private val activity: WalletActivityV2) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        adFlyweight.show(activity, activity.binding.layout, null)
    }

    override fun onTimeout() {

    }

}
