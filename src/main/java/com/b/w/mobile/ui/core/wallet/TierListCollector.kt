/*
 * Collects the wallet's record lists. Each non-null list is sorted with RecordOrderComparator and
 * set on WalletActivity's list adapter. Null lists leave the adapter unchanged.
 */
package com.b.w.mobile.ui.core.wallet

import kotlinx.coroutines.flow.FlowCollector
import app.wallet.WalletItemData

/**
 * 收支记录列表收集器
 */
class TierListCollector(private val activity: WalletActivity) : FlowCollector<List<WalletItemData>?> {

    override suspend fun emit(value: List<WalletItemData>?) {
        submitSortedRecords(value)
    }

    private fun submitSortedRecords(records: List<WalletItemData>?) {
        if (records == null) return
        val sorted = records.sortedWith(RecordOrderComparator())
        activity.listAdapter.setItems(sorted, true)
    }
}
