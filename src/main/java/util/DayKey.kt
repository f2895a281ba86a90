package util

import app.util.formatDate

// Day of a timestamp as a key part (year, month, day), so that daily counters start over each day.
private const val DAY_KEY_PATTERN = "yyyyMMdd"

fun formatDayKey(elapsedMs: Long): String = elapsedMs.formatDate(DAY_KEY_PATTERN)

fun Long.keySuffix(): String = formatDayKey(this)
