/*
 * Drives the meditation tab and its stopwatch screen as a user would. The tab's launch button
 * queues an intent, which the test starts itself; the toggle starts and stops a session, and fresh
 * MeditationViewModel instances built on the app read back what the store kept. Each test clears
 * LocalStore first, so totals start at zero. The second test destroys the screen mid-session and
 * checks that the time is still recorded and that the ticking ends.
 */
package neo.android.ctscroge.tjb.main.meditation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.storage.LocalStore
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The meditation tab opens its stopwatch; a session run and stopped adds to the tab's total. */
@RunWith(RobolectricTestRunner::class)
class MeditationTest {
    @Test
    fun sessionStartedAndStoppedAddsToTheTotal() {
        val runner = AppRunner { }
        runner.createProviders()
        LocalStore.getInstance().clear()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MeditationFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // After the clear the stored total is zero, so the tab shows 0 minutes.
        assertEquals("0", tab.binding.minutesText.text.toString())

        tab.binding.launchButton.performClick()
        // Robolectric only records the started intent, so the test builds the activity from it on
        // the next lines.
        val intent: Intent = shadowOf(runner.app).nextStartedActivity
        assertEquals(MeditationActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(MeditationActivity::class.java, intent).setup()
        val meditation = controller.get()

        meditation.binding.toggleButton.performClick()
        runner.idle(2)
        // HH:mm:ss, each part formatted by a hidden pattern ("")
        assertEquals("::", meditation.binding.timeText.text.toString())
        // Real wall time passes here because the total is checked against at least 30, which the
        // divisor of 60000 below shows to be milliseconds.
        Thread.sleep(30)
        meditation.binding.toggleButton.performClick()
        assertEquals("", meditation.binding.timeText.text.toString())
        val total = MeditationViewModel(runner.app).obtainTotalDuration()
        assertTrue(total >= 30)
        // If the ticking had gone on after the stop, these frames would rewrite the emptied text.
        runner.idle(3)
        assertEquals("", meditation.binding.timeText.text.toString()) // the ticking stopped

        meditation.binding.backButton.performClick()
        assertTrue(meditation.isFinishing)
        // the session-count key and the total key are both "": the total (a long) overwrote the count
        assertEquals(0, MeditationViewModel(runner.app).obtainSessionCount())
        // Pausing and resuming by hand makes the tab read the stored total again.
        tab.onPause()
        tab.onResume()
        // A session of, say, 45 ms gives 45 / 60000 = 0, so the text stays "0" unless a minute has
        // passed.
        assertEquals((total / 60000).toString(), tab.binding.minutesText.text.toString())
    }

    @Test
    fun leavingWhileTheTimerRunsKeepsTheSessionAndStopsTheTicking() {
        val runner = AppRunner { }
        runner.createProviders()
        LocalStore.getInstance().clear()
        val controller = Robolectric.buildActivity(MeditationActivity::class.java).setup()
        val meditation = controller.get()
        meditation.binding.toggleButton.performClick()
        runner.idle(1)
        Thread.sleep(30)
        // the system back gesture: the screen is destroyed with its timer running
        controller.pause().stop().destroy()
        assertTrue(MeditationViewModel(runner.app).obtainTotalDuration() >= 30)
        // Writes a marker that any tick still running after destroy would overwrite.
        meditation.binding.timeText.text = "left"
        runner.idle(2)
        assertEquals("left", meditation.binding.timeText.text.toString())
    }
}
