/*
 * Receives withdraw item lists, sorts them by ascending weight and hands them to the activity's
 * list adapter. It then selects the first item and may show a guide overlay.
 */
package com.b.w.mobile.ui.core.wallet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.WalletManager
import app.wallet.WithdrawItem

class ListCollector(private val activity: CWalletActivity) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val sortedList = value.sortedWith(
            ValueComparator())
        activity.listAdapter.setItems(sortedList, true)

        // Empty lists skip the selection, since first() would throw NoSuchElementException.
        if (sortedList.isNotEmpty()) {
            activity.onWithdraw(sortedList.first())
        }

        // With exactly six items, show the guide after a short delay
        if (sortedList.size == 6 && WalletManager.isTaskCEnabled()) {
            delay(200L)
            activity.showGuideOverlay()
        }
    }
}
