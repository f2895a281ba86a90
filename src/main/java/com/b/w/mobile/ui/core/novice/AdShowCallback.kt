/*
 * Receives the ad loaded after a reward ad click, logs a timed action, and shows it in the novice
 * dialog's ad container on the current activity. If no activity is current, or the load times out,
 * nothing is shown.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad
import app.ads4.TimeoutListener as AdLoadCallback
import app.ad.report.StringLookup
import app.config.ActivityTracker
import RenreLia.TimingReporter

class AdShowCallback(private val dialog: NoviceCRewardDialog) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        TimingReporter.reportTimedAction(StringLookup.decode("", ""))
        val currentActivity = ActivityTracker.getInstanceLazy().currentActivity
        if (currentActivity != null) {
            val adContainer = NoviceCRewardDialog.getBinding(dialog).adContainer
            adFlyweight.showAd(currentActivity, adContainer, AdEventHandler())
        }
    }

    override fun onTimeout() {}
}
