/*
 * Orders WithdrawItems by ascending weight via compareValues; equal weights compare as 0.
 */
package com.b.w.mobile.ui.core.wallet

import app.wallet.WithdrawItem

class EntryComparator : Comparator<WithdrawItem> {
    override fun compare(left: WithdrawItem, right: WithdrawItem): Int {
        return compareValues(left.weight, right.weight)
    }
}
