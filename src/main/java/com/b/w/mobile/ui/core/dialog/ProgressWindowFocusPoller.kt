/*
 * Polls the dialog's window focus every 333 ms, the integer result of 1000 / 3. When the focus
 * differs from the stored displayed flag, it calls setFocusedState with the new focus and then
 * stores it. The loop has no exit of its own and ends only when the calling coroutine is cancelled
 * at a delay.
 */
package com.b.w.mobile.ui.core.dialog

import app.ad.report.StringLookup
import app.log.LogSink as Logger
import kotlinx.coroutines.delay

class ProgressWindowFocusPoller(private val dialog: CommonProgressRPDialog) {
    suspend fun poll() {
        delay(1000 / 3)
        while (true) {
            val windowFocus = dialog.binding.container.hasWindowFocus()
            Logger.log(StringLookup.lookup("", "") + windowFocus + StringLookup.lookup("", "") + dialog.displayed)
            if (dialog.displayed != windowFocus) {
                if (windowFocus) {
                    dialog.setFocusedState(true)
                } else {
                    dialog.setFocusedState(false)
                }
                // Storing the new value makes the next poll compare against it, so setFocusedState
                // runs once per change rather than on every tick.
                dialog.displayed = windowFocus
            }
            delay(1000 / 3)
        }
    }
}
