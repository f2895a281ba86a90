/*
 * Orders wallet items by coin, ascending, and compareValues puts null items or null coins first.
 */
package com.b.w.mobile.ui.core.wallet

import app.wallet.WalletItemData

internal class WalletItemComparator : Comparator<WalletItemData?>{
    override fun compare(o1: WalletItemData?, o2: WalletItemData?): Int = compareValues(o1?.coin, o2?.coin)
}
