/*
 * Binds a list of CashStatus entries to lucky-draw items, showing each amount, a cover that
 * depends on the enable flag, and a selected or normal marker. A single selectedIndex is shared by
 * select and both bind methods. select changes it and notifies the old and new positions with a
 * payload, so only the marker is redrawn through bindItemWithPayloads, while bindItem redraws
 * everything.
 */
package com.b.w.mobile.ui.core.dialog.luckydraw

import BriroVex.QueryBuilder
import app.cash.CashStatus
import app.log.LogSink
import app.util.setGone
import app.util.setVisible
import app.ad.report.StringLookup as LookupStrings
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemLuckyDrawBinding

class LuckyDrawAdapter(context: Context) : BaseRecyclerViewAdapter<CashStatus, ItemLuckyDrawBinding>(context) {
    /**
     * Position of the chosen item; -1 means nothing is selected, and a negative value is never
     * notified.
     */
    @JvmField
    var selectedIndex = -1

    fun select(selectIndex: Int) {
        LogSink.log(QueryBuilder.build("", "", StringBuilder(), selectIndex))

        // Selecting the current index again does nothing; for example, moving from 2 to 5
        // refreshes items 2 and 5, and select(-1) only clears the old one.
        if (selectedIndex != selectIndex) {
            val preSelectedIndex = selectedIndex
            selectedIndex = selectIndex
            if (preSelectedIndex >= 0) notifyItemChanged(preSelectedIndex, 1)
            if (selectedIndex >= 0) notifyItemChanged(selectIndex, 1)
        }
    }

    override fun bindItem(viewBinding: ItemLuckyDrawBinding, data: CashStatus) {
        with(viewBinding) {
            when {
                data.cashNum == 0 -> {
                    tvAmount.text = LookupStrings.decode("", "")
                }
                // cashNum is shown divided by 100: whole hundreds drop the decimal (300 shows 3),
                // and the rest use float division (250 shows 2.5).
                data.cashNum % 100 == 0 -> {
                    tvAmount.text = (data.cashNum / 100).toString()
                }
                else -> {
                    tvAmount.text = (data.cashNum / 100f).toString()
                }
            }

            if (data.enable) {
                layoutCover.setVisible()
            } else {
                layoutCover.setGone()
            }

            // The position comes from indexOf, so when items are equal only the first of them can
            // show as selected.
            if (selectedIndex == items.indexOf(data)) {
                ivSelector.setImageResource(R.drawable.ic_lucky_draw_selected)
            } else {
                ivSelector.setImageResource(R.drawable.ic_lucky_draw_normal)
            }
        }
    }

    // Partial updates only refresh the selection state
    override fun bindItemWithPayloads(viewBinding: ItemLuckyDrawBinding, data: CashStatus, payloads: List<Any>) {
        with(viewBinding) {
            if (selectedIndex == items.indexOf(data)) {
                ivSelector.setImageResource(R.drawable.ic_lucky_draw_selected)
            } else {
                ivSelector.setImageResource(R.drawable.ic_lucky_draw_normal)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemLuckyDrawBinding = ItemLuckyDrawBinding.inflate(LayoutInflater.from(context), parent, false)
}
