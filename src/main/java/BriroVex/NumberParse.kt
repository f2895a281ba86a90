package BriroVex

fun String.parseDoubleOrZero(): Double = runCatching { toDouble() }.getOrDefault(0.0)

/** The same, called as a function: parseDoubleOrZero(ecpm). */
@JvmName("parseDoubleOrZeroOf")
fun parseDoubleOrZero(value: String): Double = value.parseDoubleOrZero()

fun String.toDoubleOrZero(): Double = parseDoubleOrZero()
