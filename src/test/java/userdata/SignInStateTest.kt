package userdata

import app.json.TimeSync
import app.storage.LocalStore
import app.util.startOfDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily sign-in state the home's popups read. */
@RunWith(RobolectricTestRunner::class)
class SignInStateTest {

    @Before
    fun emptyStore() = LocalStore.getStore().clear()

    @Test
    fun signInHoldsForTodayOnly() {
        assertFalse(SignInState.isSignedIn())
        assertFalse(SignInState.hasRecordedDate())
        SignInState.markSignedIn()
        SignInState.markRecordDate()
        assertTrue(SignInState.isSignedIn())
        assertTrue(SignInState.hasRecordedDate())

        // a date recorded yesterday does not count today
        LocalStore.getInstance().putLong(SignInState.recordDateKey, startOfDay(TimeSync.getElapsedMillis()) - 86400000)
        assertFalse(SignInState.hasRecordedDate())

        // the sign-day count and the record date share one hidden key: counting days clears the date (reported)
        SignInState.markRecordDate()
        SignInState.setSignDays(3)
        assertEquals(3, SignInState.getSignDays())
        assertFalse(SignInState.hasRecordedDate())
    }
}
