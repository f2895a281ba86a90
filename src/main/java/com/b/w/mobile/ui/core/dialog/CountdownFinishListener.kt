/*
 * When the countdown ends, hides the countdown text, stops the action button taking clicks, tells
 * the activity to close, and starts an ad batch load with the dialog as listener.
 */
package com.b.w.mobile.ui.core.dialog

import app.ads4.AdSlotManager as TimedTask

import app.util.hide

import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope

/**
 * Countdown finish listener for the progress dialog.
 */
internal class CountdownFinishListener(private val dialog: CommonProgressRPDialog) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, elapsedTime: Long) {
        dialog.getBinding().countdownText.hide()
        dialog.getBinding().actionButton.isClickable = false
        dialog.callActivityClose()
        // The load runs in the dialog's lifecycleScope, so it is bound to the dialog's lifecycle.
        TimedTask.getInstance().loadAdBatch(2000, listener = dialog, scope = dialog.lifecycleScope)
    }
}
