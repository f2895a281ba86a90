/*
 * On each tick, writes the remaining count, interval.end minus interval.count, into the countdown
 * text through the countdown_seconds string.
 */
package com.b.w.mobile.ui.core.dialog

import androidx.core.timer.Interval

import com.b.w.mobile.ui.core.R

/**
 * Countdown tick listener for the progress dialog.
 */
internal class CountdownTickListener(private val dialog: CommonProgressRPDialog) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, elapsedTime: Long) {
        // For example, end 5 and count 2 show 3.
        dialog.getBinding().countdownText.text = dialog.getString(R.string.countdown_seconds, interval.end - interval.count)
    }
}
