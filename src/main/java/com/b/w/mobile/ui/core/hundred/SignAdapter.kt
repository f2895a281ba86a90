/*
 * Binds sign-in calendar days to item views and sends taps back to the host. Taps on the item and
 * on its button both pass the bound CalendarDay to clickListener. bindItem styles each row from
 * the day's state on every bind. Calling markProcessing sets a day to state 2 and rebinds only its
 * row.
 */
package com.b.w.mobile.ui.core.hundred

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemHdSignBinding
import app.signin.CalendarDay
import app.ad.report.StringLookup

class SignAdapter(
    context: Context,
) : BaseRecyclerViewAdapter<CalendarDay, ItemHdSignBinding>(context) {
    /**
     * A no-op by default, so taps are ignored until the host assigns a listener.
     */
    var clickListener: ((CalendarDay) -> Unit) = {}

    override fun bindItem(viewBinding: ItemHdSignBinding, item: CalendarDay) {
        viewBinding.signItem.setOnClickListener {
            onSignClicked(item)
        }

        viewBinding.signButton.setOnClickListener {
            onSignButtonClicked(item)
        }

        // 按状态设置样式：0 不透明并显示日期，1 不透明并显示背景，2 半透明
        when (item.state) {
            // Clearing the background matters because rows are recycled and may carry bg_sign_item
            // from an earlier state-1 bind.
            0 -> {
                viewBinding.signItem.alpha = 1.0f
                viewBinding.signButton.text = item.day
                viewBinding.signButton.background = null
            }
            // Shows a decoded label instead of the day number.
            1 -> {
                viewBinding.signItem.alpha = 1.0f
                viewBinding.signButton.text = StringLookup.decode("", "")
                viewBinding.signButton.background =
                    AppCompatResources.getDrawable(context, R.drawable.bg_sign_item)
            }
            // Dimmed, with a decoded label and no background.
            2 -> {
                viewBinding.signItem.alpha = 0.5f
                viewBinding.signButton.text = StringLookup.decode("", "")
                viewBinding.signButton.background = null
            }
            // 默认状态
            else -> {
                // Any other state changes only alpha; text and background keep what the recycled
                // view last showed. Here state is never 0, so this gives 0.5f.
                viewBinding.signItem.alpha = if (item.state == 0) 1.0f else 0.5f
            }
        }
    }

    private fun onSignClicked(item: CalendarDay) {
        clickListener.invoke(item)
    }

    private fun onSignButtonClicked(item: CalendarDay) {
        clickListener.invoke(item)
    }

    /**
     * Changes the item in place, then rebinds the row found by indexOf, which is the first item
     * equal to it, so that row shows the state-2 style.
     */
    fun markProcessing(item: CalendarDay) {
        val pos = items.indexOf(item)
        item.state = 2
        notifyItemChanged(pos)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ItemHdSignBinding.inflate(LayoutInflater.from(context), parent, false)
}
