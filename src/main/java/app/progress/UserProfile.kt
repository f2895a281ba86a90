/*
 * Mutable profile record of name, avatar, cash and time, each non-null with an empty or zero
 * default. Equality compares all four fields and hashCode folds them with multiplier 31, so
 * profiles that differ in any field compare unequal. toString builds its text through StringLookup
 * and two appender helpers.
 */
package app.progress

import app.ad.StringKeyAppender as StringAppender
import app.ad.report.StringLookup
import text.TextBuilderHelper as ClosingAppender

data class UserProfile(
    var name: String = "",
    var avatar: String = "",
    var cash: Long = 0L,
    var time: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfile) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (cash != other.cash) return false
        if (time != other.time) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + avatar.hashCode()
        result = result * 31 + cash.hashCode()
        result = result * 31 + time.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringLookup.lookup("", ""))
        StringAppender.appendStringAndKey(sb, name, "", "")
        StringAppender.appendStringAndKey(sb, avatar, "", "")
        // cash is appended directly, then the helper receives time and the closing parenthesis
        // character.
        return ClosingAppender.appendClosing(sb.append(cash).append(StringLookup.lookup("", "")), time, ')')
    }
}
