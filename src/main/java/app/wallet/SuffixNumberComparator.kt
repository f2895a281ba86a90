/*
 * Orders WalletItemData by the integer after the last separator in additional.flag.
 */
package app.wallet

import app.ad.report.StringLookup
import kotlin.comparisons.compareValues

internal class SuffixNumberComparator : Comparator<WalletItemData> {
    override fun compare(o1: WalletItemData?, o2: WalletItemData?): Int {
        // A null item, additional or flag gives null, which compareValues sorts first; a
        // non-numeric suffix makes toInt throw.
        val number1 = o1?.additional?.flag?.split(StringLookup.lookup("", ""))?.last()?.toInt()
        val number2 = o2?.additional?.flag?.split(StringLookup.lookup("", ""))?.last()?.toInt()
        return compareValues(number1, number2)
    }
}
