package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day of [timeMillis] as `yyyyMMdd`: the suffix that makes a local-store key count per day (AdCounter). */
fun dateSuffix(timeMillis: Long): String =
    SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(timeMillis))
