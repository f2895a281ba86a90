/*
 * Orders withdraw items by ascending weight, used to sort the wallet list.
 */
package com.b.w.mobile.ui.core.wallet

import app.wallet.WithdrawItem

class ValueComparator : Comparator<WithdrawItem> {
    override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
        return compareValues(o1.weight, o2.weight)
    }
}
