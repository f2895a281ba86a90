/*
 * Sorts each non-null item list emitted for WalletDialog with WalletItemComparator and hands it to
 * the dialog's adapter. Null emissions are ignored.
 */
package com.b.w.mobile.ui.core.wallet

import app.wallet.WalletItemData
import kotlinx.coroutines.flow.FlowCollector

internal class DialogItemsCollector(private val dialog: WalletDialog) : FlowCollector<List<WalletItemData>?>{
    override suspend fun emit(value: List<WalletItemData>?) {
        value?.let {
            dialog.adapter.setItems(it.sortedWith(WalletItemComparator()), true)
        }
    }
}
