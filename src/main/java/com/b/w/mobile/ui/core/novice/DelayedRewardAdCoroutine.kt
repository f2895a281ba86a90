/*
 * Waits five seconds and sends a login-success tracking event. Then, unless ad config is disabled,
 * it logs and requests ad slot 1024 in the dialog's lifecycle scope, with RewardAdReadyListener
 * receiving the load result.
 */
package com.b.w.mobile.ui.core.novice

import app.adconfig.AdConfig
import app.ads4.AdSlotManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import RenreLia.TimingReporter
import app.ad.report.StringLookup
import app.markers.TrackingFacade

/**
 * 红包广告延时加载协程
 */
internal class DelayedRewardAdCoroutine(
    private val dialog: NoviceERewardDialog,
) {
    suspend fun run() {
        // 延时 5 秒后再加载广告
        delay(5000)

        TrackingFacade.getInstance().onLoginSuccess()

        // The tracking call above still runs when ads are disabled.
        if (!AdConfig.isDisabled()) {
            TimingReporter.warn(dialog.getDialogTag() + StringLookup.decode("", ""))

            // 加载广告
            AdSlotManager.getInstance().loadAd(
                slotId = 1024,
                callback = RewardAdReadyListener(dialog),
                scope = dialog.lifecycleScope,
            )
        }
    }
}
