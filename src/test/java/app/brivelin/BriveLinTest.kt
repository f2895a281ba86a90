package app.brivelin

import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 3/7/14-day novice program: its first use opens its task database, whose name is hidden. */
@RunWith(RobolectricTestRunner::class)
class BriveLinTest {

    @Test
    fun firstUseStopsAtTheHiddenDatabaseName() {
        try {
            BriveLin.setDayMode(7)
            fail("Room takes no blank database name")
        } catch (e: ExceptionInInitializerError) {
            assertTrue(e.cause.toString(), e.cause is IllegalArgumentException)
        }
    }
}
