package app.util

/** Day arithmetic the ad banner's daily count reads: the start of the day of a time (ms). */
object Time {
    @JvmStatic
    fun dayOf(time: Long): Long = time.startOfDay()
}
