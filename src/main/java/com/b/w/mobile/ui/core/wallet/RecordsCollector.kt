/*
 * Receives each emitted list of withdraw items, sorts it by weight, passes it to the fragment's
 * adapter and hands the lowest-weight item to the fragment.
 */
package com.b.w.mobile.ui.core.wallet

import kotlinx.coroutines.flow.FlowCollector
import app.wallet.WithdrawItem

class RecordsCollector(private val fragment: WalletFragment) : FlowCollector<List<WithdrawItem>> {


    override suspend fun emit(value: List<WithdrawItem>) {
        onRecordsChanged(value)
    }

    suspend fun onRecordsChanged(newList: List<WithdrawItem>) {
        // sortedWith is stable, so items with equal weight keep their emitted order.
        val sortedList = newList.sortedWith(RecordComparator())
        val bindingOf = fragment.adapter
        bindingOf.setItems(sortedList, true)

        // Empty lists still reach the adapter, and this guard keeps first() from throwing.
        if (sortedList.isNotEmpty()) {
            fragment.onWithdraw(sortedList.first())
        }
    }
}
