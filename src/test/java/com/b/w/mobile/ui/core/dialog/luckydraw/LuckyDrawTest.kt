/*
 * Shows the lucky-draw dialogs in a host activity and reads the wheel's RecyclerView through its
 * BaseRecyclerViewHolder bindings. A cell counts as highlighted when its selector drawable was
 * created from ic_lucky_draw_selected. The first test taps draw, samples the highlight in real
 * time until five different cells have lit, and then waits for the failed dialog to replace the
 * wheel. The second test measures the success dialog's ray rotation across frames before and after
 * it closes.
 */
package com.b.w.mobile.ui.core.dialog.luckydraw

import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.wallet.WithdrawItem
import com.b.w.mobile.ui.core.BaseRecyclerViewHolder
import com.b.w.mobile.ui.core.CoreHosts
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemLuckyDrawBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The cash wheel, built as LuckyDrawDialog.show builds it once the payment policy has loaded. */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawTest {
    private val hosts = CoreHosts()

    @After fun close() = hosts.close()

    /**
     * Reads only the attached children, so it sees as many cells as are laid out; here there are
     * nine.
     */
    private fun cells(list: RecyclerView) = (0 until list.childCount).map {
        (list.getChildViewHolder(list.getChildAt(it)) as BaseRecyclerViewHolder<*>).binding as ItemLuckyDrawBinding
    }

    private fun highlighted(list: RecyclerView) = cells(list).withIndex()
        .filter { shadowOf(it.value.ivSelector.drawable).createdFromResId == R.drawable.ic_lucky_draw_selected }.map { it.index }

    @Test
    fun wheelSpinsThenAFailedDrawShowsTheAdProgress() {
        val host = hosts.host()
        // no draw item (balance below the first tier): the show's arguments hold no item
        val dialog = LuckyDrawDialog().apply { arguments = Bundle().apply { putString("", null.toString()) } }
        hosts.show(dialog, host)
        val list = dialog.getBinding().rvRewards
        assertEquals(9, list.childCount)
        // Nine cells, and the first three amounts read 1, 2 and 3.
        assertEquals(listOf("1", "2", "3"), cells(list).take(3).map { it.tvAmount.text.toString() })

        dialog.getBinding().btnDraw.performClick()
        // The button is disabled while the wheel turns, so a second tap cannot start another draw.
        assertFalse(dialog.getBinding().btnDraw.isEnabled)
        // the highlight runs round the wheel, one cell at a time
        val seen = HashSet<Int>()
        // Every sample must show at most one lit cell. The wait ends once five distinct indexes
        // have been seen or after 5 s, and the assertion after it prints the set if it fails.
        hosts.waitUntil(5) { highlighted(list).also { assertTrue(it.size <= 1) }.forEach { seen.add(it) }; seen.size >= 5 }
        assertTrue(seen.toString(), seen.size >= 5)

        assertTrue(hosts.waitUntil { host.supportFragmentManager.fragments.any { it is LuckyDrawFailedDialog } })
        assertTrue(hosts.waitUntil { !dialog.isAdded })
        val failed = host.supportFragmentManager.fragments.filterIsInstance<LuckyDrawFailedDialog>().single()
        // The text "/5" is the denominator of the ad progress the failed dialog shows.
        assertEquals("/5", failed.getBinding().tvSlash.text.toString())
    }

    // the withdrawal-won dialog: its rays turn until it is closed
    @Test
    fun successDialogsEndlessAnimationsStopWhenItCloses() {
        val dialog = hosts.show(LuckyDrawSuccessDialog.newInstance(WithdrawItem(1, 3000, 3000, "tier1", 1, 5, false, false, false, false)))
        val rays = dialog.getBinding().rayView
        // Each call advances the main looper three times 130 ms, 390 ms in all.
        fun frames() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(130)) }
        frames()
        frames()
        val open = rays.rotation
        frames()
        // After two warm-up batches (780 ms), one more batch must change the rotation.
        assertNotEquals(open, rays.rotation, 0f)
        dialog.getBinding().closeButton.performClick()
        frames()
        val closed = rays.rotation
        frames()
        // Once closed, after one batch, the rotation stays the same over the next 390 ms.
        assertEquals(closed, rays.rotation, 0f)
    }
}
