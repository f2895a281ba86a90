/*
 * Adapter that stores the selected index as headerPosition and hides that item from the list.
 * getItem and adjustPosition shift each position at or after it by one, so the list skips the
 * selected item. getItemOrNull reads without that shift. Setting a new position redraws every row.
 */
package com.b.w.mob.ui.chargestation.spinner

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

/**
 * 下拉列表适配器：内含一个列表，并记录选中位置
 */
abstract class SpinnerTextViewBaseAdapter<DataType, VB : ViewBinding>(context: Context) :
    BaseRecyclerViewAdapter<DataType, VB>(context) {

    /**
     * 当前选中的位置，-1 表示未选中
     */
    private var headerPosition = -1

    /**
     * 跳过选中位置：选中位置及之后的下标向后偏移一位
     */
    override fun getItem(position: Int): DataType {
        // With headerPosition 2, positions 0 and 1 map to items 0 and 1, and position 2 maps to
        // items[3].
        return if (position >= headerPosition && headerPosition != -1) {
            items[position + 1]
        } else {
            items[position]
        }
    }

    fun adjustPosition(position: Int): Int {
        // Same mapping as getItem, for callers that need the underlying item index of a list
        // position.
        return if (position >= headerPosition && headerPosition != -1) {
            position + 1
        } else {
            position
        }
    }

    fun getItemOrNull(position: Int) : DataType? {
        // Unshifted lookup; -1 and any other index outside the list give null.
        return if (position !in items.indices) null else items[position]
    }

    fun getHeaderPosition(): Int {
        return headerPosition
    }

    fun setHeaderPosition(index: Int) {
        headerPosition = index
        notifyDataSetChanged()
    }

}
