/*
 * Carries a task's progress: a nullable flag, view and login counts with their targets, and a
 * withdraw flag. Alias getters expose the same positional values under other names, and toString
 * writes each field in declaration order through key appenders, ending with the boolean and ')'.
 */
package app.wallet

import app.ad.PrefixedIntAppender
import app.ad.StringKeyAppender as StringAppender
import app.ad.report.StringLookup
import text.TextBuilderHelper

data class TaskProgress(
    val flag: String?,
    val viewCount: Int,
    val needViewCount: Int,
    val loginDay: Int,
    val needLoginDays: Int,
    val canWithDraw: Boolean
) {
    // Names the JSON writer (extraToJson) and the wallet screens read the positional fields under
    val needCoins: Int get() = viewCount
    val needInvites: Int get() = loginDay
    /**
     * adCount and needCoins both read viewCount, so they always return the same number.
     */
    val adCount: Int get() = viewCount
    val currentLoginDays: Int get() = loginDay
    val enabled: Boolean get() = canWithDraw

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringLookup.lookup("", ""))
        StringAppender.appendStringAndKey(builder, flag, "", "")
        PrefixedIntAppender.appendIntAndKey(builder, viewCount, "", "")
        PrefixedIntAppender.appendIntAndKey(builder, needViewCount, "", "")
        PrefixedIntAppender.appendIntAndKey(builder, loginDay, "", "")
        PrefixedIntAppender.appendIntAndKey(builder, needLoginDays, "", "")
        return TextBuilderHelper.appendBoolean(builder, canWithDraw, ')')
    }
}
