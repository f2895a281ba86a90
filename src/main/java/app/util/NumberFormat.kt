/*
 * Extension helpers that turn numbers into display text, match strings against a looked-up regex,
 * and round Float and Double values by building a DecimalFormat pattern; every format string and
 * pattern base comes from StringLookup.
 */
package app.util

import app.ad.report.StringLookup as LookupStrings
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Formatter
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

const val MS_PER_DAY = 1000L * 60 * 60 * 24

fun Double.formatDouble(): String {
    return Formatter().format(LookupStrings.lookup("", ""), this).toString()
}

/**
 * Scales by 0.01 as a Float, so 1234 becomes 12.34 before formatting.
 */
fun Long.formatPercentLong(): String {
    return (Formatter().format(LookupStrings.lookup("", ""), this * 0.01f)).toString()
}

fun Int.formatPercentInt(): String {
    return (Formatter().format(LookupStrings.lookup("", ""), this * 0.01f)).toString()
}

fun Float.formatFloat(): String {
    return String.format(LookupStrings.lookup("", ""), this)
}

fun String.isNumeric(): Boolean = this.matches(LookupStrings.lookup("", "").toRegex())

/**
 * Uses the Float remainder by 1: 2.5f leaves 0.5 and gives true, while -3f leaves zero and gives
 * false.
 */
fun Float.hasFraction(): Boolean = this % 1 != 0.0f

fun Double.roundDouble(decimalPlaces: Int, roundingMode: RoundingMode = RoundingMode.FLOOR): Double {
    var pattern = LookupStrings.lookup("", "")
    if (decimalPlaces > 0) {
        // Appends one optional digit per decimal place; zero or negative places add none.
        repeat(decimalPlaces) { pattern = "$pattern#" }
    }
    val decimalFormat = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
    // FLOOR rounds toward negative infinity, so negative values move away from zero.
    decimalFormat.roundingMode = roundingMode
    return decimalFormat.format(this).toDouble()
}

fun Float.roundFloat(decimalPlaces: Int, roundingMode: RoundingMode = RoundingMode.FLOOR): Float {
    var pattern = LookupStrings.lookup("", "")
    if (decimalPlaces > 0) {
        repeat(decimalPlaces) { pattern = "$pattern#" }
    }
    val decimalFormat = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
    decimalFormat.roundingMode = roundingMode
    return decimalFormat.format(this).toFloat()
}

fun Long.formatFileSize(): String {
    // Returns early for zero and negative sizes, which also keeps a zero input away from log10.
    if (this <= 0L) return LookupStrings.lookup("", "")
    val units = arrayOf(
        LookupStrings.lookup("", ""),
        LookupStrings.lookup("", ""),
        LookupStrings.lookup("", ""),
        LookupStrings.lookup("", ""),
        LookupStrings.lookup("", "")
    )
    val fileSize = this.toDouble()
    // The unit index is the whole part of the base-1024 logarithm: 1536 gives about 1.06, so the
    // index is 1 and the value is 1.5.
    val index = (log10(fileSize) / log10(1024.0)).toInt()
    return String.format(
        LookupStrings.lookup("", ""),
        fileSize / 1024.0.pow(index.toDouble()),
        units[index]
    )
}

// The call forms with the value as an argument: roundFloat(v, n), roundDouble(v, n)
@JvmName("roundFloatOf")
fun roundFloat(value: Float, decimalPlaces: Int, roundingMode: RoundingMode = RoundingMode.FLOOR): Float =
    value.roundFloat(decimalPlaces, roundingMode)

/**
 * Both wrappers need JvmName because the extension functions above compile to static methods that
 * take the receiver first, which gives them the same JVM signatures.
 */
@JvmName("roundDoubleOf")
fun roundDouble(value: Double, decimalPlaces: Int, roundingMode: RoundingMode = RoundingMode.FLOOR): Double =
    value.roundDouble(decimalPlaces, roundingMode)
