package app.wallet

import app.ad.PrefixedIntAppender
import app.ad.report.StringLookup.lookup

data class WalletItemData(
    private val coin: Int,
    private var remain: Int,
    private val additional: TaskProgress?
) {

    fun getCoinValue(): Int {
        return coin
    }

    fun getRemainValue(): Int {
        return remain
    }
    fun setRemain(remain:Int){
        this.remain=remain
    }

    fun getAdditionalData(): TaskProgress? {
        return additional
    }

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
