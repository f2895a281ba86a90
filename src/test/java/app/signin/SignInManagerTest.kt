package app.signin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.storage.LocalStore
import com.b.w.mobile.ui.core.hundred.HundredViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in calendar (the 7-day cells of the hundred-cash screen) and the daily reward table. */
@RunWith(RobolectricTestRunner::class)
class SignInManagerTest {

    @Before @After
    fun clean() {
        LocalStore.getStore().clear()
    }

    private fun calendarStates(): List<Int> {
        val model = HundredViewModel(ApplicationProvider.getApplicationContext<Application>())
        model.refreshItems()
        // the cells are filled on the IO dispatcher: wait for them (today's or a signed day's cell is always set)
        repeat(100) { if (model.getItemsState().value.any { it.state != 0 }) return model.getItemsState().value.map { it.state }; Thread.sleep(20) }
        return model.getItemsState().value.map { it.state }
    }

    @Test
    fun calendarMarksSignedDaysAndTodaysOpenCell() {
        // nothing signed yet: today is day 1, open
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), calendarStates())
        SignInManager.recordSignIn()
        SignInManager.recordDay(1)
        assertEquals(listOf(1), SignInManager.signDays)
        assertEquals(listOf(2, 0, 0, 0, 0, 0, 0), calendarStates())
        SignInManager.recordDay(3)
        assertEquals(listOf(1, 3), SignInManager.signDays)
    }

    @Test
    fun rewardTableSpendsTheBudgetInShrinkingSteps() {
        assertEquals(listOf(7990, 382, 305, 244, 195, 156, 62), (0..6).map { SignInManager.getReward(it) })
        assertEquals(71, SignInManager.rewardTable.size)
        assertTrue(SignInManager.rewardTable.values.all { it >= 1 })
        assertEquals(1, SignInManager.getReward(SignInManager.MAX_DAYS + 1))
        // a day earlier this year (or last year) is past; today and later are not
        val day = SignInManager.MILLIS_PER_DAY
        assertTrue(SignInManager.isPastDay(System.currentTimeMillis() - 400 * day))
        assertFalse(SignInManager.isPastDay(System.currentTimeMillis()))
        assertFalse(SignInManager.isPastDay(System.currentTimeMillis() + day * 400))
    }
}
