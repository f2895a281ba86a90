/*
 * Wraps one non-null flag string; toString passes a looked-up label, the flag and ')' to
 * appendClosing.
 */
package app.wallet

import app.ad.report.StringLookup
import text.TextBuilderHelper as ClosingAppender

data class FlagWrapper(
    val flag: String
) {
    override fun toString(): String {
        return ClosingAppender.appendClosing(StringBuilder().append(StringLookup.lookup("", "")), flag, ')')
    }
}
