package app.json

import app.util.addHours
import app.util.addYears
import app.util.formatDate
import app.util.roundDouble
import app.util.roundFloat
import app.util.startOfDay
import app.util.startOfHour
import app.util.startOfMonth
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import kotlin.math.abs

/** Server time sync (no server: the offset stays 0) and the date/number formatting the screens use. */
@RunWith(RobolectricTestRunner::class)
class TimeSyncTest {

    @Test
    fun syncWithoutServerKeepsTheDeviceClock() {
        AppRunner().createProviders()
        TimeSync.refreshIfStale(force = true)
        AppRunner().idle(2)
        assertTrue(abs(TimeSync.getElapsedMillis() - System.currentTimeMillis()) < 1000)
        assertEquals(TimeSync.getElapsedMillis() / 1000, TimeSync.currentTimeMillis() / 1000)
        // the time answer, as the sync reads it: {code, msg, data: {timestamp (s)}} (keys hidden: one key "")
        assertEquals(1_700_000_000L, parseApiResponse("""{"": {"": 1700000000}}""")!!.data!!.timestamp)
        assertNull(parseApiResponse("<html>"))
        assertNull(parseTimestamp("[]"))
    }

    @Test
    fun datesAreCutAndShiftedInLocalTime() {
        val t = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 31, 13, 45, 10) }.timeInMillis
        assertEquals("2024-01-31 00:00:00", t.startOfDay().formatDate("yyyy-MM-dd HH:mm:ss"))
        assertEquals("2024-01-31 00:00:00", formatDate(startOfDay(t), "yyyy-MM-dd HH:mm:ss"))
        assertEquals("2024-01-31 13:00:00", t.startOfHour().formatDate("yyyy-MM-dd HH:mm:ss"))
        assertEquals("2024-01-01 00:00:00", t.startOfMonth().formatDate("yyyy-MM-dd HH:mm:ss"))
        assertEquals("2024-02-01 01:45", t.addHours(12).formatDate("yyyy-MM-dd HH:mm"))
        assertEquals("2025-01-31", t.addYears(1).formatDate("yyyy-MM-dd"))
        assertEquals("13:45", TimeSync.formatTime(t, "HH:mm"))
    }

    @Test
    fun amountsRoundDownToTheHiddenPattern() {
        // the base pattern is hidden (""), so only the added '#' digits are left: whole numbers, rounded down
        assertEquals(2f, 2.99f.roundFloat(1))
        assertEquals(12.0, roundDouble(12.5, 2), 0.0)
        assertEquals(-3f, (-2.5f).roundFloat(1))
    }
}
