/*
 * Reacts to an ad load result for the wallet screen. On load it logs a timed event and shows the
 * ad in the activity's ad container, handing later callbacks to a WithdrawAdListener. On timeout
 * it logs an event, hides the loading dialog and sends a notice.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.ToastUtils

import app.ads4.TimeoutListener as AdListener
import app.ads2.Ad
import android.widget.FrameLayout
import app.ad.report.StringLookup
import app.text.Notifier
import RenreLia.TimingReporter as EventTracker

class WalletAdListener : AdListener {

    private val activity: DWalletActivity

    internal constructor(activity: DWalletActivity) {
        this.activity = activity
    }

    override fun onAdLoaded(ad: Ad) {
        EventTracker.trackTimedAction(StringLookup.decode("", ""))
        val nativeAdView: FrameLayout = activity.binding.adContainer
        // The follow-up listener gets the same activity, so its callbacks act on this screen.
        ad.show(activity, nativeAdView, WithdrawAdListener(activity))
    }

    override fun onTimeout() {
        EventTracker.trackTimedAction(StringLookup.decode("", ""))
        // Without this the loading dialog would stay open after a timeout, since no ad will be
        // shown.
        activity.hideAdLoadingDialog()
        Notifier.sendMessage("", "", ToastUtils)
    }
}
