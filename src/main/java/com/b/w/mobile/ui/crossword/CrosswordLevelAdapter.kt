/*
 * Fills crossword level cells from LevelState items. A reward level shows only the reward view,
 * and any other level shows its number and label. The number's text size changes at level 100, and
 * the level status chooses the background drawable and both text colours. The base adapter calls
 * createBinding to inflate a cell and bindItem to fill it.
 */
package com.b.w.mobile.ui.crossword

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.level.LevelState
import app.level.LevelStatus
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.crossword.databinding.ItemCrosswordLevelBinding

class CrosswordLevelAdapter(context: Context) :
    BaseRecyclerViewAdapter<LevelState, ItemCrosswordLevelBinding>(context) {
    override fun bindItem(viewBinding: ItemCrosswordLevelBinding, data: LevelState) {
        // All three visibilities are set on every bind, so a reused cell cannot keep the previous
        // item's reward or number state.
        viewBinding.tvLevelLabel.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.tvLevel.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.rewardView.visibility = if (data.reward) View.VISIBLE else View.GONE
        // The number is written even for reward cells, where it stays hidden.
        viewBinding.tvLevel.text = data.levelInt.toString()
        // Three-digit level numbers get a smaller text size
        if (data.levelInt >= 100) {
            // The size is passed in pixels because getDimension has already converted the dimen
            // resource to px. For example, level 100 gets text_size_small and level 99 gets
            // text_size_medium. Both branches set a size so a reused cell never keeps the other
            // one.
            viewBinding.tvLevel.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.text_size_small)
            )
        } else {
            viewBinding.tvLevel.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.text_size_medium)
            )
        }
        // Each status sets the background and both text colours. The colours come from
        // StringLookup strings passed to Color.parseColor, which throws IllegalArgumentException
        // when a string is not a colour it can parse.
        when (data.levelStatus) {
            LevelStatus.ANSWERED -> {

                viewBinding.ivLevelBg.setImageResource(R.drawable.bg_level_answered)
                viewBinding.tvLevel.setTextColor(Color.parseColor(StringLookup.lookup("","")))
                viewBinding.tvLevelLabel.setTextColor(Color.parseColor(StringLookup.lookup("","")))
            }
            LevelStatus.CURRENT -> {
                viewBinding.ivLevelBg.setImageResource(R.drawable.bg_level_current)
                viewBinding.tvLevel.setTextColor(Color.parseColor(StringLookup.lookup("","")))
                viewBinding.tvLevelLabel.setTextColor(Color.parseColor(StringLookup.lookup("","")))
            }
            LevelStatus.UNANSWERED -> {
                viewBinding.ivLevelBg.setImageResource(R.drawable.bg_level_unanswered)
                viewBinding.tvLevel.setTextColor(Color.parseColor(StringLookup.lookup("","")))
                viewBinding.tvLevelLabel.setTextColor(Color.parseColor(StringLookup.lookup("","")))
            }
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemCrosswordLevelBinding {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return ItemCrosswordLevelBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
