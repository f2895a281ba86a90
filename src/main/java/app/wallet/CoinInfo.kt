/*
 * Holds a wallet snapshot of a nullable coin total, items and update time, rendered as labelled
 * text.
 */
package app.wallet

import app.ad.report.StringLookup
import text.TextBuilderHelper as ClosingAppender

data class CoinInfo(
    val coin: Int?,
    val items: List<WalletItemData>?,
    val updateTime: String?
) {
    override fun toString(): String {
        // A null coin or items list is appended as the text null; appendClosing receives
        // updateTime and ')' to finish the string.
        return ClosingAppender.appendClosing(
            StringBuilder()
                .append(StringLookup.lookup("", ""))
                .append(coin)
                .append(StringLookup.lookup("", ""))
                .append(items)
                .append(StringLookup.lookup("", "")),
            updateTime,
            ')'
        )
    }
}
