/*
 * Handles the events of the novice reward dialog's ad. An impression is logged with the dialog's
 * tag and errors are ignored. A click is logged and starts an 8-second countdown whose ticks go to
 * a text updater and whose end goes to a dismiss handler, both bound to the dialog's lifecycle
 * scope. A reported ad event is passed to request validation, logged, and then dismisses the
 * dialog unless it is already finishing.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import androidx.lifecycle.lifecycleScope
import RenreLia.TimingReporter
import app.ad.report.StringLookup
import util.CountdownTimer

/**
 * 红包广告监听器
 */
internal class NoviceERewardAdListener(
    private val dialog: NoviceERewardDialog,
) : AdEventListener {

    override fun onAdImpression() {
        TimingReporter.debug(dialog.getDialogTag() + StringLookup.decode("", ""))
    }

    override fun onAdError(adError: AdError) {
    }

    /**
     * The countdown runs in the dialog's lifecycleScope, so it stops if the dialog's lifecycle
     * ends before the 8 seconds are up.
     */
    override fun onAdClicked() {
        TimingReporter.debug(dialog.getDialogTag() + StringLookup.decode("", ""))

        // 8 秒倒计时，结束后关闭弹窗
        CountdownTimer.loadWithTimeout(
            timeoutSeconds = 8,
            scope = dialog.lifecycleScope,
            onTick = CountdownTextUpdater(dialog),
            onFinish = DismissIfNotFinishing(dialog),
        )
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)

        TimingReporter.info(dialog.getDialogTag() + StringLookup.decode("", ""))

        // The finishing check avoids a second dismissal when the dialog is already closing;
        // dismissAllowingStateLoss also dismisses after the host's state has been saved, where a
        // plain dismiss would throw.
        if (!dialog.finishing) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
