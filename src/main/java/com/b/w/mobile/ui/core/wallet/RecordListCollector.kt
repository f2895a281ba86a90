/*
 * Feeds each list the flow emits into DWalletActivity's adapter after sorting it by ascending
 * weight; if WalletManager's task A flag is set, the first sorted record goes to onWithdraw and
 * the flag is cleared.
 */
package com.b.w.mobile.ui.core.wallet

import app.wallet.WalletManager
import app.wallet.WithdrawItem
import kotlinx.coroutines.flow.FlowCollector

class RecordListCollector(
    private val activity: DWalletActivity,
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        onRecordsLoaded(value)
    }

    private inline fun onRecordsLoaded(list: List<WithdrawItem>) {
        // sortedWith is stable, so records of equal weight keep the order the flow emitted.
        val withdrawItems = list.sortedWith {
            item1, items2 -> EntryComparator().compare(item1, items2)
        }
        activity.listAdapter.setItems(
            withdrawItems, true
        )
        // A pending highlight is consumed even when there is nothing to highlight
        if (WalletManager.isTaskAEnabled()) {
            if (withdrawItems.isNotEmpty()) {
                activity.onWithdraw(withdrawItems.first())
            }
            WalletManager.disableTaskA()
        }
    }
}
