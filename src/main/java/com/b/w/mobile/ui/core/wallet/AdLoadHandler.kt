/*
 * Receives the result of an ad load for the wallet screen. A loaded ad is shown in the fragment's
 * adContainer with a new AdEventHandler, which later drives the withdrawal, while a timeout calls
 * callActivityHide and sends a notice instead.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import app.text.Notifier
import app.ads4.TimeoutListener as AdLoadListener
import app.ad.report.StringLookup
import RenreLia.TimingReporter
import app.util.ToastUtils

class AdLoadHandler(val fragment: DWalletFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: Ad) {
        TimingReporter.startTimedAction(StringLookup.lookup("", ""))
        val activity = fragment.requireActivity()
        val adContainer = fragment.binding.adContainer
        val adEventListener = AdEventHandler(fragment)
        adFlyweight.show(activity, adContainer, adEventListener)
    }

    override fun onTimeout() {
        TimingReporter.startTimedAction(StringLookup.lookup("", ""))
        fragment.callActivityHide()
        Notifier.sendMessage("", "", ToastUtils.instance)
    }
}
