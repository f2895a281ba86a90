package com.b.w.mobile.ui.core.dialog

import app.ads2.Ad
import app.ads4.TimeoutListener
import app.config.ActivityTracker

/** Shows the follow-up ad (slot 1020) of the B progress dialog in its ad container. */
class AdShowCallback(private val dialog: CommonProgressRPBDialog) : TimeoutListener {
    override fun onAdLoaded(adFlyweight: Ad) {
        val activity = ActivityTracker.instance.currentActivity ?: return
        adFlyweight.show(activity, CommonProgressRPBDialog.bindingOf(dialog).adContainer, null)
    }

    override fun onTimeout() {}
}
