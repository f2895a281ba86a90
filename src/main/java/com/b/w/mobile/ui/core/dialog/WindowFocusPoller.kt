/*
 * Polls the layout's window focus about three times a second and logs it. It calls onFocusChanged
 * only when the focus differs from the value last kept in dialog.dismissing. The loop stops only
 * when its coroutine is cancelled.
 */
package com.b.w.mobile.ui.core.dialog

import app.ad.report.StringLookup
import app.log.LogSink as Output
import kotlinx.coroutines.delay

internal class WindowFocusPoller(private val dialog: CommonProgressRPBDialog) {
    suspend fun execute() {
        delay(333)    //延迟 333 毫秒，每秒 3 次
        while (true) {
            val layout = CommonProgressRPBDialog.bindingOf(dialog).layout
            val hasWindowFocus = layout.hasWindowFocus()
            Output.log(StringLookup.decode("", "") + hasWindowFocus + StringLookup.decode("", "") + dialog.dismissing)
            if (dialog.dismissing != hasWindowFocus) {
                if (hasWindowFocus) {
                    dialog.onFocusChanged(true)
                } else {
                    dialog.onFocusChanged(false)
                }
                // Saving the new value makes each change reported once, not on every poll.
                dialog.dismissing = hasWindowFocus
            }
            delay(333)    //延迟 333 毫秒，每秒 3 次
        }
    }
}
