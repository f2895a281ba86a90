/*
 * Extension helpers on epoch-millisecond Longs that truncate, shift, format or inspect times
 * through Calendar and SimpleDateFormat in the default time zone. Three decoded text constants sit
 * alongside them, plus plain-argument wrappers for Java callers.
 */
package app.util

import app.ad.report.StringLookup as StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@JvmField
val TEXT_PRIMARY: String = StringDecoder.decode("", "")

@JvmField
val TEXT_SECONDARY: String = StringDecoder.decode("", "")

@JvmField
val TEXT_TERTIARY: String = StringDecoder.decode("", "")

/**
 * 时间转换
 */

fun Long.formatDuration(): String {
    // Hours are not wrapped at 24; 3,723,000 ms gives 1, 62 % 60 = 2 and 3723 % 60 = 3, which are
    // passed to the decoded format string.
    val hour= TimeUnit.MILLISECONDS.toHours(this)
    val minute=TimeUnit.MILLISECONDS.toMinutes(this)%60
    val second=TimeUnit.MILLISECONDS.toSeconds(this)%60
    return StringDecoder.decode("", "").format(hour,minute,second)
}

fun Long.startOfDay():Long{
    return Calendar.getInstance().apply {
        timeInMillis=this@startOfDay
        set(Calendar.HOUR_OF_DAY,0)
        set(Calendar.MINUTE,0)
        set(Calendar.SECOND,0)
        set(Calendar.MILLISECOND,0)
    }.timeInMillis
}

fun Long.addHours(gap:Int):Long{
    return Calendar.getInstance().apply {
        timeInMillis=this@addHours
        // Adding to HOUR shifts the time by whole hours, rolling over days as needed.
        add(Calendar.HOUR,gap)
    }.timeInMillis
}

fun Long.startOfHour(): Long {
    return Calendar.getInstance().apply {
        timeInMillis=this@startOfHour
        set(Calendar.MINUTE,0)
        set(Calendar.SECOND,0)
        set(Calendar.MILLISECOND,0)
    }.timeInMillis
}

fun Long.startOfMonth():Long{
    return Calendar.getInstance().apply {
        timeInMillis=this@startOfMonth
        set(Calendar.DAY_OF_MONTH,1)
        set(Calendar.HOUR_OF_DAY,0)
        set(Calendar.MINUTE,0)
        set(Calendar.SECOND,0)
        set(Calendar.MILLISECOND,0)
    }.timeInMillis
}

fun Long.weekOfYear():Int{
    val f = java.util.Calendar.getInstance()
    f.timeInMillis = this
    // The week number follows the default locale's first-day-of-week and minimal-days rules.
    return f.get(java.util.Calendar.WEEK_OF_YEAR)
}

fun Long.addYears(gap:Int):Long{
    return Calendar.getInstance().apply {
        timeInMillis=this@addYears
        // Calendar pins the day when needed, so Feb 29 plus one year gives Feb 28.
        add(Calendar.YEAR,gap)
    }.timeInMillis
}

fun Long.formatDate(pattern:String):String{
    // Locale.CHINA sets the month and day names; the time zone stays the default.
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))
}

// The call forms with the time as an argument: startOfDay(ms), formatDate(ms, pattern)
@JvmName("startOfDayOf")
fun startOfDay(time: Long): Long = time.startOfDay()

/**
 * The extension and the wrapper would both compile to a static (long, String) method, so JvmName
 * keeps their JVM names apart.
 */
@JvmName("formatDateOf")
fun formatDate(time: Long, pattern: String): String = time.formatDate(pattern)
