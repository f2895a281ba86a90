/*
 * Pairs an icon resource id with a text resource id.
 */
package app.brivelin

import app.ad.PrefixedIntAppender
import app.ad.report.StringLookup as LookupStrings
import text.TextBuilderHelper as CloseParenAppender

data class IconTextPair(
    val iconRes: Int,
    val textRes: Int
) {
    /**
     * Builds the text from a looked-up prefix, then the icon id, then the text id and a closing
     * parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(LookupStrings.lookup("", ""))
        PrefixedIntAppender.appendIntAndKey(sb, iconRes, "", "")
        return CloseParenAppender.appendScriptCloseParen(sb, textRes, ')')
    }
}
