package neo.android.ctscroge.tjb.main.note

import androidx.fragment.app.FragmentActivity
import app.storage.LocalStore
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The diary tab: its six default entries and the month calendar. */
@RunWith(RobolectricTestRunner::class)
class DiaryNoteFragmentTest {
    private val runner = AppRunner { }

    /** Runs [block]; returns the root causes of what it throws. */
    private fun stops(block: () -> Unit): List<String> =
        try { block(); emptyList() } catch (e: Throwable) { listOf(AppRunner.rootCause(e)) }

    @Test
    fun defaultEntriesAreListedUnderThisMonthsCalendar() {
        runner.createProviders()
        LocalStore.getInstance().clear()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = DiaryNoteFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // binding a row parses its button colour from a hidden string ("")
        val stop = stops { runner.idle(1) }
        assertTrue(stop.single().contains("DiaryNoteAdapter.bindItem(DiaryNoteAdapter.kt:"))

        val entries = tab.model.notesFlow.value!!
        assertEquals(6, entries.size)
        assertEquals(6, tab.adapter.itemCount)
        assertEquals("0", tab.binding.countText.text.toString())

        // the month calendar starts at this month (its title joins year and month with hidden separators)
        val now = Calendar.getInstance()
        assertEquals("${now.get(Calendar.YEAR)}${now.get(Calendar.MONTH) + 1}", tab.binding.dateText.text.toString())
        // a check-in (the row button's listener) is not tested: the dates set and the notes share the hidden
        // key "", so the check-in's stored date and the notes overwrite each other (see the report)
    }
}
