package com.b.w.mobile.ui.core.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.core.timer.Interval
import app.ads4.AdSlotManager

/** Countdown end of the B progress dialog: starts the reward ad as its button would. */
internal class CountdownFinisher(private val dialog: CommonProgressRPBDialog) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, elapsedTime: Long) {
        CommonProgressRPBDialog.bindingOf(dialog).countdownInterval.visibility = View.GONE
        dialog.callActivityClose()
        AdSlotManager.instance.loadAd(2000, callback = dialog, scope = dialog.lifecycleScope)
    }
}
