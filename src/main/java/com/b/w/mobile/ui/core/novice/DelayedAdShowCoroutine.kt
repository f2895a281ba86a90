/*
 * Shows the given ad in the dialog's ad container one second after being called, wired to a
 * RewardAdListener; skipped when no activity is current.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad
import app.config.ActivityTracker
import kotlinx.coroutines.delay

/**
 * 延迟展示广告
 */
suspend fun delayedAdShow(adFlyweight: Ad, dialog: NoviceCRewardDialog) {
    delay(1000)
    val activity = ActivityTracker.getInstanceLazy().currentActivity
    if (activity != null) {
        val adContainer = NoviceCRewardDialog.getBinding(dialog).adContainer
        adFlyweight.showAd(activity, adContainer, RewardAdListener(dialog, activity));
    }
}
