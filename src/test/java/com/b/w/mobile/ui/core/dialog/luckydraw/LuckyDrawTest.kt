package com.b.w.mobile.ui.core.dialog.luckydraw

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.b.w.mobile.ui.core.BaseRecyclerViewHolder
import com.b.w.mobile.ui.core.CoreHosts
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemLuckyDrawBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cash wheel, built as LuckyDrawDialog.show builds it once the payment policy has loaded. */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawTest {
    private val hosts = CoreHosts()

    @After fun close() = hosts.close()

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
        assertEquals(listOf("1", "2", "3"), cells(list).take(3).map { it.tvAmount.text.toString() })

        dialog.getBinding().btnDraw.performClick()
        assertFalse(dialog.getBinding().btnDraw.isEnabled)
        // the highlight runs round the wheel, one cell at a time
        val seen = HashSet<Int>()
        hosts.waitUntil(5) { highlighted(list).also { assertTrue(it.size <= 1) }.forEach { seen.add(it) }; seen.size >= 5 }
        assertTrue(seen.toString(), seen.size >= 5)

        assertTrue(hosts.waitUntil { host.supportFragmentManager.fragments.any { it is LuckyDrawFailedDialog } })
        assertTrue(hosts.waitUntil { !dialog.isAdded })
        val failed = host.supportFragmentManager.fragments.filterIsInstance<LuckyDrawFailedDialog>().single()
        assertEquals("/5", failed.getBinding().tvSlash.text.toString())
    }
}
