package app.util

import java.util.Calendar

/** Day arithmetic on timestamps (the keep-screen-on banner counts its clicks per day). */
object Time {
    /** The local day [timestamp] falls on, as the time its midnight began. */
    @JvmStatic
    fun dayOf(timestamp: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestamp
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }
}
