/*
 * Exercises the prize wheel's view model and the treasure boxes adapter directly, with LocalStore
 * cleared before each test. The first test gains stamps and checks the spins left, each slot's
 * status and each box's progress. The second test binds the boxes adapter into a RecyclerView that
 * has been measured and laid out, clicks two boxes and records what reaches the TimesApplier.
 */
package com.b.w.mobile.ui.pwheel

import android.app.Application
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.storage.LocalStore
import app.bonus.TimesApplier
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Prize wheel. The fragment stops while it lays out the treasure boxes (the screen width is read from a
 * system service under a hidden name), so the wheel's rules run in its view model as the fragment calls them.
 */
@RunWith(RobolectricTestRunner::class)
class PrizeWheelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun clearStore() = LocalStore.getStore().clear()

    /**
     * Blocks for the first value of slotsBitmaps and keeps only each box's progress, keyed by box
     * number.
     */
    private fun PrizeWheelFragmentViewModel.progress() = runBlocking { slotsBitmaps.first() }.mapValues { it.value.progress }

    @Test
    fun spinLandsAStampAndFillsTheTreasureBoxes() {
        val viewModel = PrizeWheelFragmentViewModel(app)
        // A cleared store starts with 30 spins, four slots at status 0 and every box at 0.
        assertEquals(30, viewModel.spinsLeft.value)
        assertEquals(listOf(0, 0, 0, 0), viewModel.wheelSlots.value.map { it.status })
        assertEquals(mapOf(1 to 0, 2 to 0, 3 to 0, 4 to 0), viewModel.progress())

        // the wheel stops on its slot: one stamp, one spin less
        viewModel.gainStamp()
        viewModel.gainStamp()
        assertEquals(2, viewModel.stampCount.value)
        // Each gainStamp costs one spin, so two stamps leave 28.
        assertEquals(28, viewModel.spinsLeft.value)
        assertEquals(listOf(1, 1, 0, 0), viewModel.wheelSlots.value.map { it.status })
        // After two stamps, boxes 1 and 2 are at 100, box 3 is at 66 and box 4 is at 50.
        assertEquals(mapOf(1 to 100, 2 to 100, 3 to 66, 4 to 50), viewModel.progress())
        // After the stamps, every box's image is a file-backed bitmap result.
        assertTrue(runBlocking { viewModel.slotsBitmaps.first() }.values.all { it.bitmapResult is BitmapResult.FileBitmapResult })

        // box 1's reward earned: opened
        viewModel.markStamp(1)
        // markStamp(1) moves slot 1 from status 1 to status 2 and leaves the other slots as they
        // were.
        assertEquals(listOf(2, 1, 0, 0), viewModel.wheelSlots.value.map { it.status })
    }

    @Test
    fun onlyAFullBoxHandsOnItsStampsAndLightsItsLink() {
        val applied = ArrayList<Int>()
        val boxes = PrizeWheelTreasureBoxesAdapter(app, object : TimesApplier {
            override fun applyTimes(needTimes: Int) { applied.add(needTimes) }
        })
        val list = RecyclerView(app).apply { layoutManager = GridLayoutManager(app, 4); adapter = boxes }
        FrameLayout(app).addView(list)
        boxes.setProgress(0, 100)
        // Box 0 is full and box 1 is only half full.
        boxes.setProgress(1, 50)
        list.measure(0, 0)
        // Without layout there would be no view holders for positions 0 and 1 to click.
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Only the click on the full box reaches applyTimes, and it passes 1.
        assertEquals(listOf(1), applied)
        // indexOfSlot returns a drawable id: the link after slot 1 is lit and the one after slot 2
        // is not.
        assertEquals(R.drawable.treasure_link_on, boxes.indexOfSlot(1))
        assertEquals(R.drawable.treasure_link_off, boxes.indexOfSlot(2))
    }
}
