package com.b.w.mobile.ui.core.dialog

import androidx.core.timer.Interval
import com.b.w.mobile.ui.core.R

/** Countdown tick of the B progress dialog: the seconds left before its reward ad starts. */
internal class CountdownTextUpdater(private val dialog: CommonProgressRPBDialog) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, elapsedTime: Long) {
        CommonProgressRPBDialog.bindingOf(dialog).countdownInterval.text =
            dialog.getString(R.string.countdown_seconds, interval.end - interval.count)
    }
}
