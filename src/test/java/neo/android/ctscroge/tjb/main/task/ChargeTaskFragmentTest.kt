/*
 * Opens the charge-task tab in a bare FragmentActivity for each test and drives it through its
 * buttons and its naming dialog. Naming a task sets the label; the toggle starts a timer that
 * locks the length buttons and stops it either by hand or when the set length runs out. Each stop
 * adds a row to the history, which the store keeps, so a new ChargeTaskViewModel reads it back.
 * The length moves in steps of 5 minutes between 5 and 60, and durationMillis follows
 * durationMinutes.
 */
package neo.android.ctscroge.tjb.main.task

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.storage.LocalStore
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The charge-task timer tab: name a task, set its length, run it, and see it in the history. */
@RunWith(RobolectricTestRunner::class)
class ChargeTaskFragmentTest {
    private val runner = AppRunner { }
    private lateinit var host: FragmentActivity
    private lateinit var tab: ChargeTaskFragment

    /**
     * Runs before every test, so each test starts with a cleared store and a new tab.
     */
    @Before
    fun openTab() {
        runner.createProviders()
        LocalStore.getInstance().clear()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        tab = ChargeTaskFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        runner.idle(1)
    }

    /**
     * Returns the dialog so callers can check whether confirming dismissed it.
     */
    private fun nameTask(name: String): ChargeTaskDialog {
        tab.binding.btnSetTask.performClick()
        runner.idle(1)
        // single() fails if no dialog or more than one dialog is attached.
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<ChargeTaskDialog>().single()
        dialog.binding.etTaskName.setText(name)
        dialog.binding.btnConfirm.performClick()
        runner.idle(1)
        return dialog
    }

    @Test
    fun namedTaskRunsItsTimerAndIsListedWhenStopped() {
        assertEquals(View.VISIBLE, tab.binding.emptyView.visibility)
        // A non-empty name dismisses the dialog and becomes the tab's label.
        assertFalse(nameTask("Read").isAdded)
        assertEquals("Read", tab.binding.taskNameText.text.toString())

        tab.binding.btnToggle.performClick()
        assertFalse(tab.binding.btnIncrease.isEnabled)
        assertFalse(tab.binding.btnDecrease.isEnabled)
        // Starting sets startTime to a nonzero timestamp; stopping sets it back to 0.
        assertTrue(tab.startTime > 0)
        runner.idle(3)
        tab.binding.btnToggle.performClick()
        // Lets the list lay out the new row, since findViewHolderForAdapterPosition returns null
        // for a row that has no view yet.
        runner.idle(1)

        assertEquals(0L, tab.startTime)
        assertTrue(tab.binding.btnIncrease.isEnabled)
        assertEquals(View.GONE, tab.binding.emptyView.visibility)
        assertEquals(1, tab.adapter.itemCount)
        val row = tab.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(runner.visibleTexts(row).contains("Read"))
        // the history is kept in the store and read again by a new tab
        assertEquals("Read", ChargeTaskViewModel(runner.app).getTaskList()!!.single().taskName)
    }

    @Test
    fun timerThatRunsOutSavesTheTaskByItself() {
        nameTask("Walk")
        tab.binding.btnDecrease.performClick() // 10 -> 5 minutes
        tab.binding.btnToggle.performClick()
        // Advances the main looper's clock one second past the 5 minutes, so the timer's posted
        // end runs without a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1))
        assertEquals(0L, tab.startTime)
        assertEquals(1, tab.adapter.itemCount)
    }

    @Test
    fun emptyNameKeepsTheDialogAndLengthStaysWithinFiveToSixtyMinutes() {
        // Confirming an empty name leaves the dialog attached, so it is cancelled by hand.
        assertTrue(nameTask("").isAdded)
        host.supportFragmentManager.fragments.filterIsInstance<ChargeTaskDialog>().single().binding.btnCancel.performClick()
        runner.idle(1)
        tab.binding.btnDecrease.performClick()
        // One step down from the default of 10 reaches the lower bound of 5.
        assertEquals(5, tab.durationMinutes)
        assertFalse(tab.binding.btnDecrease.isEnabled)
        tab.binding.btnDecrease.performClick()
        assertEquals(5, tab.durationMinutes)
        // From 5, eleven steps of 5 reach 60, so the twelfth click must leave the length at 60.
        repeat(12) { tab.binding.btnIncrease.performClick() }
        assertEquals(60, tab.durationMinutes)
        // 60 minutes × 60 s × 1000 ms = 3,600,000.
        assertEquals(60 * 60 * 1000L, tab.durationMillis)
        assertFalse(tab.binding.btnIncrease.isEnabled)
        assertTrue(tab.binding.btnDecrease.isEnabled)
    }
}
