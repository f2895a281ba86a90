/*
 * A RecyclerView adapter that shows a fixed list of four icon-and-string steps, inflating each row
 * in createBinding and filling its icon and title in bindItem.
 */
package com.b.w.mob.ui.brivelin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.brivelin.IconTextPair
import com.b.w.mob.ui.brivelin.databinding.ItemBriveLinStepBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

class BriveLinStepAdapter(context: Context) :
    BaseRecyclerViewAdapter<IconTextPair, ItemBriveLinStepBinding>(
        context
    ) {

    /**
     * The items are loaded in the initializer, so the adapter holds all four steps as soon as it
     * is created, and nothing in this class changes them later.
     */
    init {
        setItems(
            listOf(
                IconTextPair(R.drawable.ic_novice_award_step_1, R.string.novice_award_step_1),
                IconTextPair(R.drawable.ic_novice_award_step_2, R.string.novice_award_step_2),
                IconTextPair(R.drawable.ic_novice_award_step_3, R.string.novice_award_step_3),
                IconTextPair(R.drawable.ic_novice_award_step_4, R.string.novice_award_step_4),
            )
        )
    }

    override fun bindItem(viewBinding: ItemBriveLinStepBinding, data: IconTextPair) {
        viewBinding.iconView.setImageResource(data.iconRes)
        viewBinding.titleView.setText(data.textRes)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemBriveLinStepBinding {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        return ItemBriveLinStepBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
