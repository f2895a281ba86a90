/*
 * Suspends for 100 ms, then has the dialog withdraw its items.
 */
package com.b.w.mobile.ui.core.dialog

import kotlinx.coroutines.delay

internal class DelayedHideTask(private val dialog: CommonProgressRPBDialog) {
    suspend fun execute() {
        delay(100)
        dialog.withdrawItems()
    }
}
