/*
 * Receives lists of withdraw items, sorts them by ascending weight, gives them to the fragment's
 * adapter and preselects the first item through onWithdraw.
 */
package com.b.w.mobile.ui.core.wallet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.WalletManager
import app.wallet.WithdrawItem

class ItemListCollector(
    private val fragment: CWalletFragment
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        onItemsLoaded(value)
    }

    private suspend fun onItemsLoaded(items: List<WithdrawItem>) {
        val list = items.sortedWith(PriceComparator())
        fragment.adapter.setItems(list, true)
        if (list.isNotEmpty()) {
            fragment.onWithdraw(list.first())
        }
        // The guide appears only when there are exactly six items and
        // WalletManager.isTaskCEnabled() is true, after a 200 ms delay.
        if (list.size == 6 && WalletManager.isTaskCEnabled()) {
            delay(200)
            fragment.showGuide()
        }
    }
}
