/*
 * Sorts each emitted withdraw list by ascending weight, puts it in the wallet adapter, and passes
 * the lowest-weight item to the activity's onWithdraw.
 */
package com.b.w.mobile.ui.core.wallet

import app.wallet.WithdrawItem
import kotlinx.coroutines.flow.FlowCollector

class SortedItemsCollector(private val activity: WalletActivityV2) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) = showSortedItems(value)

    private suspend fun showSortedItems(items: List<WithdrawItem>) {
        val sorted = items.sortedWith(ItemComparator())
        activity.adapter.setItems(sorted, true)
        // For example, weights 3, 1, 2 pass the weight-1 item. An empty list still reaches the
        // adapter but skips onWithdraw.
        if (sorted.isNotEmpty()) {
            activity.onWithdraw(sorted.first())
        }
    }

}
