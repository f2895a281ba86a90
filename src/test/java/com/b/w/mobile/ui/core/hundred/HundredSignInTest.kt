package com.b.w.mobile.ui.core.hundred

import androidx.test.core.app.ApplicationProvider
import app.signin.SignInManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 100-yuan 7-day sign-in: its page stops at a hidden status-bar colour, so its calendar is run as the page runs it. */
@RunWith(RobolectricTestRunner::class)
class HundredSignInTest {
    @Test
    fun todayIsOpenUntilSignedThenDone() {
        val model = HundredViewModel(ApplicationProvider.getApplicationContext())
        fun states(): List<Int> {
            model.refreshItems()
            Thread.sleep(500)
            return model.getItemsState().value.map { it.state }
        }
        // the first visit records the start of the seven days (the caption dialog's step)
        SignInManager.recordSignIn()
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), states())
        assertTrue(SignInManager.canSignToday())
        // today's video watched: the day is signed
        SignInManager.recordDay(1)
        assertEquals(listOf(2, 0, 0, 0, 0, 0, 0), states())
        assertFalse(SignInManager.canSignToday())
    }
}
