/*
 * Keeps an offset between the device clock and a server clock, and answers time queries with the
 * corrected value. refreshIfStale fetches the server timestamp on the process lifecycle scope, and
 * its collector stores the offset in syncBase. The time getters then subtract that offset from the
 * device clock. Until a response arrives the offset is zero, so they return the plain device
 * clock.
 */
package app.json

import app.ad.report.StringLookup
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import http.ApiService
import flows.toFlow

object TimeSync {
    /**
     * Device clock minus server time at the last sync, in ms. For example, a device reading of
     * 1,000,005,000 and a server value of 1,000,000 s give 5,000.
     */
    private var syncBase = 0L
    /**
     * Server time in ms at the last sync. It starts at zero, so the first check always fetches.
     */
    private var lastFetchElapsed = 0L
    /**
     * This is 1,800,000 ms.
     */
    private const val REFRESH_INTERVAL_MS = 30 * 60 * 1000
    private val TAG = StringLookup.decode("", "")
    private val dateFormat = SimpleDateFormat(StringLookup.decode("", ""), Locale.CHINA)
    fun getElapsedMillis(): Long {
        // Adds the device time passed since the sync to the server time. With syncBase 5,000, a
        // device reading of 1,000,065,000 yields 1,000,060,000.
        return System.currentTimeMillis() - syncBase
    }

    // The forms the callers use for the server time and the first sync
    val elapsedMillis: Long @JvmName("elapsedMillis") get() = getElapsedMillis()
    /**
     * Returns the object itself, so Java callers can reach it as instance().
     */
    val instance: TimeSync @JvmName("instance") get() = this
    fun currentTimeMillis(): Long = getElapsedMillis()
    fun currentTime(): Long = getElapsedMillis()
    fun now(): Long = getElapsedMillis()
    fun fetchTime() = refreshIfStale()

    /**
     * Splits whole seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5. Hours are not
     * capped at 24.
     */
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(StringLookup.decode("", ""), h, m, s)
    }

    fun formatCurrentTime(): String {
        // Reads the device clock, not the synced time.
        return dateFormat.format(Date())
    }

    fun getWeekdayName(timestamp: Long): String {
        // The weekday follows the device's default time zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> StringLookup.decode("", "")
            Calendar.MONDAY -> StringLookup.decode("", "")
            Calendar.TUESDAY -> StringLookup.decode("", "")
            Calendar.WEDNESDAY -> StringLookup.decode("", "")
            Calendar.THURSDAY -> StringLookup.decode("", "")
            Calendar.FRIDAY -> StringLookup.decode("", "")
            Calendar.SATURDAY -> StringLookup.decode("", "")
            else -> ""
        }
    }

    fun formatTime(timestamp: Long, format: String?): String {
        val date = Date(timestamp)
        return SimpleDateFormat(format).format(date)
    }

    fun refreshIfStale(force: Boolean = false) {
        val now = getElapsedMillis()
        // Compares synced time with the last sync time; force skips the 30 minute wait.
        if (now - lastFetchElapsed > REFRESH_INTERVAL_MS || force) {
            val lifecycleOwner = ProcessLifecycleOwner.get()
            // The call returns at once, and the request runs on the process-wide scope.
            lifecycleOwner.lifecycleScope.launch {
                // Errors in the request flow are caught and dropped, which keeps the old offset.
                ApiService.request(StringLookup.decode("", "")).toFlow<String>()
                    .catch {

                    }.collect(object : FlowCollector<String> {
                        override suspend fun emit(value: String) {
                            val response = parseApiResponse(value)
                            // An answer that does not parse or has no data leaves the last sync in place
                            val timestamp = response?.data?.timestamp ?: return
                            // Kept in ms so the staleness check can compare it with
                            // getElapsedMillis.
                            lastFetchElapsed = timestamp * 1000
                            val currentTime = System.currentTimeMillis()
                            // The server timestamp is in seconds
                            syncBase = currentTime - timestamp * 1000
                        }
                    })
            }

        }
    }
}
