/*
 * Handles the result of the dialog's delayed ad load. On success it logs, then renders the ad into
 * the dialog's root layout using the current activity, and FallbackAdListener receives the later
 * ad events.
 */
package com.b.w.mobile.ui.core.novice

import app.config.ActivityTracker
import app.ads2.Ad as AdFlyweight
import app.ads4.TimeoutListener as AdLoadCallback
import RenreLia.TimingReporter
import app.ad.report.StringLookup

/**
 * 广告加载回调：加载成功后在弹窗内展示广告
 */
internal class RewardAdReadyListener(
    private val dialog: NoviceERewardDialog,
) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        TimingReporter.verbose(dialog.getDialogTag() + StringLookup.decode("", ""))

        // 广告渲染
        val activity = ActivityTracker.getInstanceLazy().currentActivity
        // With no current activity, the loaded ad is never shown.
        if (activity != null) {
            adFlyweight.show(
                activity = activity,
                container = dialog.binding.rootLayout,
                callback = FallbackAdListener(dialog),
            )
        }
    }

    override fun onTimeout() {
    }
}
