package com.b.w.mobile.ui.core.hundred

import androidx.test.core.app.ApplicationProvider
import app.signin.SignInManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The 100-yuan 7-day sign-in: its page stops at a hidden status-bar colour, so its calendar is run as the page runs it. */
@RunWith(RobolectricTestRunner::class)
class HundredSignInTest {
    @Test
    fun todayIsOpenUntilSignedThenDone() {
        val model = HundredViewModel(ApplicationProvider.getApplicationContext())
        // what the page's collector receives
        val seen = CopyOnWriteArrayList<List<Int>>()
        val page = CoroutineScope(Dispatchers.Unconfined).launch { model.getItemsState().collect { seen.add(it.map { d -> d.state }) } }
        fun states(): List<Int> {
            model.refreshItems()
            Thread.sleep(500)
            return seen.last()
        }
        // the first visit records the start of the seven days (the caption dialog's step)
        SignInManager.recordSignIn()
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), states())
        assertTrue(SignInManager.canSignToday())
        // today's video watched: the day is signed
        SignInManager.recordDay(1)
        assertEquals(listOf(2, 0, 0, 0, 0, 0, 0), states())
        assertFalse(SignInManager.canSignToday())
        page.cancel()
    }
}
