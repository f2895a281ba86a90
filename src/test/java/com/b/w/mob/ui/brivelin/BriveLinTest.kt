/*
 * Drives the BriveLin screens under Robolectric on a main looper that only moves when idle()
 * advances it. The tests cover three things: the charge home, hosted after AppRunner creates its
 * providers; the guide dialogs, chained through the fragment manager; and the day-task adapter,
 * bound by hand. Each test posts or clicks, idles the looper so queued work and frames run, then
 * asserts on visible state or on the exception that work raised. LocalStore is cleared before each
 * test, so saved state from one test cannot steer another.
 */
package com.b.w.mob.ui.brivelin

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.brivelin.TaskListener
import app.brivelin.store.BriveLinTask
import app.storage.LocalStore
import app.wallet.StatusFlag
import com.b.w.mob.ui.brivelin.databinding.ItemBriveLinDayTaskBinding
import com.b.w.mob.ui.brivelin.databinding.ItemBriveLinGuide0Binding
import com.b.w.mob.ui.brivelin.db.BriveLinDayTaskDatabase
import com.b.w.mob.ui.home.normal.ChargeHomeFragment
import com.b.w.mobile.ui.core.BaseRecyclerViewHolder
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The 3/7/14-day award program: how the home opens it, its guide, its day tasks and their database. */
@RunWith(RobolectricTestRunner::class)
class BriveLinTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun framesFollowTheClock() {
        // The store keeps its contents across tests in one process, so each test starts with
        // nothing saved.
        LocalStore.getStore().clear()
        // Frames are spaced 16 ms apart on the looper clock, so idle(1500) lets roughly 93 frames
        // run.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * Runs every main-looper task due within the next ms milliseconds; idle() with 0 runs only
     * what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each call builds and fully sets up a new bare FragmentActivity to act as the host.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun homeOpensTheProgramOnStatusFlagButItsDatabaseHasNoName() {
        // Providers are created before the home fragment is built and attached.
        AppRunner().createProviders()
        val host = activity()
        val home = ChargeHomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // 1.5 s of looper time lets the home's delayed startup work settle before the bus event is
        // sent.
        idle(1500)
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        val caught = ArrayList<Throwable>()
        // The failure is raised inside a looper task, so this handler collects it; the finally
        // block restores the previous handler for later code on this thread.
        thread.setUncaughtExceptionHandler { _, e -> caught.add(e) }
        try {
            // Posts a StatusFlag keyed by its class name with no delay; the home's bus subscriber
            // listens on that key.
            ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                .post(StatusFlag::class.java.name, StatusFlag("1"), 0L)
            idle(100)
        } finally {
            thread.uncaughtExceptionHandler = before
        }
        // the bus handler calls openBriveLin: the program's store opens a Room database named ""
        val e = caught.single()
        // Walks the cause chain because the database error may arrive wrapped; the top exception's
        // text is the failure message.
        assertTrue(e.toString(), generateSequence(e) { it.cause }.any { "empty name" in it.toString() || "BriveLin" in it.toString() })
        // No activity was started, so the program screen never opened.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun guideStepsLeadToTheModeChoiceWhoseTitleColourIsHidden() {
        val host = activity()
        val fm = host.supportFragmentManager
        // Adds the guide as a dialog fragment with no container; after 500 ms its list has laid
        // out its first card.
        fm.beginTransaction().add(BriveLinGuide0Dialog(), "").commitNow()
        idle(500)
        // single() checks that this guide is the only fragment present.
        val guide0 = fm.fragments.single() as BriveLinGuide0Dialog
        @Suppress("UNCHECKED_CAST")
        val card = guide0.binding.recyclerView.findViewHolderForAdapterPosition(0) as BaseRecyclerViewHolder<ItemBriveLinGuide0Binding>
        // Clicking the first card replaces guide 0 with guide 1, so the manager again holds a
        // single fragment.
        card.binding.contentView.performClick()
        idle(500)
        val guide1 = fm.fragments.single() as BriveLinGuide1Dialog
        guide1.binding.icon.performClick()
        // the mode list colours each title with Color.parseColor("")
        val e = assertThrows(Throwable::class.java) { idle(500) }
        assertTrue(e.toString(), e.stackTrace.any { it.methodName == "parseColor" })
        // Guide 2 was already added before its list failed to bind.
        assertTrue(fm.fragments.any { it is BriveLinGuide2Dialog })
    }

    @Test
    fun dayTaskRowsAreDoneClaimableOrLockedAndUnfinishedOnesNeedAHiddenColour() {
        val events = ArrayList<String>()
        val listener = object : TaskListener {
            override fun onTaskReceived(task: BriveLinTask) { events.add("claim ${task.day}") }
            override fun onTaskOverdue(task: BriveLinTask, overdue: Boolean) { events.add("do ${task.day} $overdue") }
        }
        // Only the day, the current count and the received flag vary between rows; the last
        // argument scales with the day (day 3 gives 30).
        fun task(day: Int, current: Int, received: Boolean) = BriveLinTask(day, day, 7, false, 2, "Watch", 3, current, received, 10 * day)
        // The adapter is built for day 2, which sets which rows count as earlier, today or later.
        val adapter = BriveLinDayTaskAdapter(activity(), 2, listener)
        // Rows 0 to 2 are days 1, 2 and 3, each with count 3; row 3 is day 2 again with count 1,
        // so it is unfinished.
        adapter.setItems(listOf(task(1, 3, false), task(2, 3, true), task(3, 3, false), task(2, 1, false)))
        val parent = FrameLayout(app)
        // Holders are created and bound directly without a RecyclerView, so each binding reflects
        // only its own onBindViewHolder call.
        val rows = (0..2).map { i -> adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }.binding }

        assertTrue(rows[0].actionButton.isEnabled) // finished, not yet claimed
        // Clicking a claimable row reports it through onTaskReceived with its day.
        rows[0].actionButton.performClick()
        assertEquals(listOf("claim 1"), events)
        assertEquals(View.GONE, rows[1].actionButton.visibility) // claimed today
        assertEquals(View.VISIBLE, rows[1].doneIcon.visibility)
        assertFalse(rows[2].actionButton.isEnabled) // a later day
        // The first row hides its topLine.
        assertEquals(View.GONE, rows[0].topLine.visibility)

        val holder = adapter.onCreateViewHolder(parent, 0)
        // Only binding the unfinished row throws; the three finished rows above bound without
        // error.
        val e = assertThrows(Throwable::class.java) { adapter.onBindViewHolder(holder, 3) }
        assertTrue(e.toString(), e.stackTrace.any { it.methodName == "parseColor" })
    }
}
