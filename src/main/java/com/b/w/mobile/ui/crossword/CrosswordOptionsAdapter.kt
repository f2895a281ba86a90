/*
 * Shows each option string in a cell. A tap on the cell's layout passes that same string to
 * onItemClickListener, and nothing is reported while no listener is set.
 */
package com.b.w.mobile.ui.crossword

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.crossword.databinding.ItemCrosswordOptionBinding

class CrosswordOptionsAdapter(context: Context) :
    BaseRecyclerViewAdapter<String, ItemCrosswordOptionBinding>(context) {

    override fun bindItem(viewBinding: ItemCrosswordOptionBinding, data: String) {

        viewBinding.tvOption.text = data
        // The listener is read when the tap happens, not at bind time, so a listener set after
        // binding still receives clicks.
        viewBinding.layoutOption.setOnClickListener {
            onItemClickListener?.onItemClick(data)
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemCrosswordOptionBinding {
        return ItemCrosswordOptionBinding.inflate(LayoutInflater.from(context), parent, false)
    }


}
