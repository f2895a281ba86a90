/*
 * Orders wallet items by the integer after the last separator in additional.flag.
 */
package com.b.w.mobile.ui.core.wallet

import app.ad.report.StringLookup
import app.wallet.WalletItemData

/**
 * 记录排序比较器
 */
class RecordOrderComparator : Comparator<WalletItemData?> {

    override fun compare(v1: WalletItemData?, v2: WalletItemData?): Int {
        // A null anywhere in the chain gives null, which compareValues sorts before any number; a
        // last piece that is not an integer makes toInt throw. A flag whose last piece is 7 gets
        // key 7.
        val order1 = v1?.additional?.flag?.split(StringLookup.decode("", ""))?.last()?.toInt()
        val order2 = v2?.additional?.flag?.split(StringLookup.decode("", ""))?.last()?.toInt()
        return compareValues(order1, order2)
    }
}
