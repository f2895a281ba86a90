/*
 * Holds a badge name and a background color int. Equality and hashing use both fields, and
 * toString hands a builder holding the name and color to two imported appender helpers.
 */
package Eff8410Efff

import text.TextBuilderHelper as CloseParenAppender
import app.ad.StringKeyAppender as KeyValueAppender

data class BadgeStyle(val name: String, val backgroundColor: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgeStyle) return false
        if (name != other.name) return false
        return backgroundColor == other.backgroundColor
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // This is the usual 31-multiplier combine: a name hash of 7 and a color of 2 give 31*7+2 =
        // 219.
        result = 31 * result + backgroundColor
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val str = ""
        builder.append(str)
        KeyValueAppender.appendStringAndKey(builder, name, "", "")
        return CloseParenAppender.appendCloseParen(builder, backgroundColor, ')')
    }
}
