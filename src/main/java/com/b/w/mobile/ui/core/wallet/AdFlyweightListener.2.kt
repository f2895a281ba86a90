package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import adload.AdLoadCallback
import com.b.w.mobile.ui.core.wallet.Destination
import app.text.Notifier

class AdFlyweightListener(private val activity: DWalletActivity) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        activity.hideLoadingDialog()
        adFlyweight.show(activity, activity.binding.adContainer, AdLoadListener(activity))
    }

    override fun onTimeout() {
        Notifier.sendMessage("", "", Destination.Toast)
        activity.hideLoadingDialog()
    }
}
