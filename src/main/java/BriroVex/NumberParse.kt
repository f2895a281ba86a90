package BriroVex

internal fun String.parseDoubleOrZero(): Double = runCatching { toDouble() }.getOrDefault(0.0)
