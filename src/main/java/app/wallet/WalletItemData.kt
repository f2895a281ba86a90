package app.wallet

import app.ad.PrefixedIntAppender
import app.ad.report.StringLookup.lookup

data class WalletItemData(
    val coin: Int,
    var remain: Int,
    val additional: TaskProgress?
) {

    fun getCoinValue(): Int {
        return coin
    }

    fun getRemainValue(): Int {
        return remain
    }

    fun getAdditionalData(): TaskProgress? {
        return additional
    }

    /** Number after the last separator of the tier flag (`x_<n>`): the tier order used by WalletManager's policy sort. */
    val sub: Int?
        get() = additional?.flag?.split(lookup("", ""))?.last()?.toInt()

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(lookup("", ""))
        PrefixedIntAppender.appendIntAndKey(builder, coin, "", "")
        PrefixedIntAppender.appendIntAndKey(builder, remain, "", "")
        return builder
            .append(additional)
            .append(')')
            .toString()
    }
}
