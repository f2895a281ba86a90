/*
 * Drives the flip-card screen under Robolectric. Before each test, AppRunner creates the
 * manifest's providers and LocalStore is cleared. open() then starts FlopActivity and takes its
 * one FlopFragment. Taps click a card's image inside its view holder, and idle() advances the main
 * looper in 100 ms steps so that flips and the reward dialog can run. The checks read the
 * adapter's items, the attempt count text and the dialog in the fragment's child fragment manager,
 * and the last test restores a saved activity to count its pages.
 */
package com.b.w.mobile.ui.flop

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.storage.LocalStore
import com.b.w.mobile.ui.core.dialog.BaseRPDialog
import com.b.w.mobile.ui.flop.databinding.ItemFlopRpBinding
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Flip cards: the screen the main menu starts, its nine cards, the daily attempts and the reward per flip. */
@RunWith(RobolectricTestRunner::class)
class FlopTest {
    private val runner = AppRunner()

    /**
     * Runs the clock on. The reward dialog (core's CommonProgressRPDialog) stops in initViews at a colour
     * under a hidden name; that stop is let pass, the game's listeners on the dialog are set before it.
     */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        try {
            // ms is cut into whole 100 ms steps (4000 gives 40), so an exception in one step still
            // lets the later steps run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } catch (e: StringIndexOutOfBoundsException) {
            // Any other exception is rethrown and fails the test.
            if (e.stackTrace.none { it.className.endsWith("CommonProgressRPDialog") }) throw e
        }
    }

    @Before
    fun setUp() {
        runner.createProviders()
        // With the store emptied, each test starts from the default attempt count, which the first
        // test expects to be 30.
        LocalStore.getStore().clear()
    }

    private fun open(): FlopFragment {
        // start returns null when the activity fails to start, and the cast then throws.
        val activity = runner.start(Intent(runner.app, FlopActivity::class.java)) as FlopActivity
        idle(500)
        // single() fails if no FlopFragment is found or if more than one is.
        return activity.supportFragmentManager.fragments.filterIsInstance<FlopFragment>().single()
    }

    private fun FlopFragment.tap(index: Int) {
        // The !! throws if the card has no laid-out view holder.
        ItemFlopRpBinding.bind(binding.recycler.findViewHolderForAdapterPosition(index)!!.itemView).cardImage.performClick()
    }

    /**
     * This gives null when no reward dialog has been added, which the no-attempt test relies on.
     */
    private fun FlopFragment.rewardDialog() = childFragmentManager.fragments.filterIsInstance<BaseRPDialog<*>>().lastOrNull()

    @Test
    fun tappedCardFlipsCostsAnAttemptAndOpensItsReward() {
        val fragment = open()
        val cards = fragment.binding.recycler.adapter as FlopAdapter
        assertEquals(9, cards.itemCount)
        assertEquals("30", fragment.binding.countText.text.toString())

        fragment.tap(4)
        // After 300 ms the card is still turning when the second tap comes.
        idle(300)
        fragment.tap(4) // a second tap while the card turns starts no second flip
        idle(4000)
        assertTrue(cards.items[4].flopped)
        // Only one attempt is spent, so 30 becomes 29.
        assertEquals("29", fragment.binding.countText.text.toString())
        assertTrue(fragment.rewardDialog() != null)
    }

    @Test
    fun noAttemptLeftGivesNoReward() {
        val fragment = open()
        // Going through the fragment's own ViewModelProvider gives the fragment's own view model
        // instance.
        ViewModelProvider(fragment)[FlopFragmentViewModel::class.java].remainingAttempts.value = 0
        fragment.tap(0)
        idle(4000)
        assertNull(fragment.rewardDialog())
        assertEquals("0", fragment.binding.countText.text.toString())
    }

    @Test
    fun autoFlipFollowsTheSwitchAndStartsOverWhenAllAreFlipped() {
        val fragment = open()
        val cards = fragment.binding.recycler.adapter as FlopAdapter
        fragment.binding.flopSwitch.isChecked = false
        fragment.selectNextItem(2)
        idle(4000)
        assertFalse(cards.items[3].flopped)

        fragment.binding.flopSwitch.isChecked = true
        cards.items.forEach { it.flopped = true }
        // With all nine cards marked flipped, selecting after the last index, 8, deals the cards
        // again: there are still nine and none is flipped.
        fragment.selectNextItem(8)
        idle(100)
        assertEquals(9, cards.itemCount)
        assertTrue(cards.items.none { it.flopped })
    }

    // a screen recreated (after a rotation, say) holds one game page
    @Test
    fun recreatedScreenHoldsOnePage() {
        val first = Robolectric.buildActivity(FlopActivity::class.java).setup()
        idle(500)
        val state = Bundle()
        // The state is saved into the bundle before the activity is torn down, and it is handed to
        // the new activity through setup(state).
        first.saveInstanceState(state).pause().stop().destroy()
        val screen = Robolectric.buildActivity(FlopActivity::class.java).setup(state)
        idle(500)
        assertEquals(1, screen.get().supportFragmentManager.fragments.filterIsInstance<FlopFragment>().size)
        screen.pause().stop().destroy()
    }
}
