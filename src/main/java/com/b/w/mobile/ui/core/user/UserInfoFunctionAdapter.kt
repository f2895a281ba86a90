/*
 * Turns FunctionItem entries into list rows for the base recycler adapter. The base adapter calls
 * createBinding to inflate each row and bindItem to fill it. Each row shows the item's icon and
 * title, and a tap forwards the item's code to the optional listener. Without a listener, taps do
 * nothing.
 */
package com.b.w.mobile.ui.core.user

import common.FunctionItem
import common.OnFunctionItemClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.databinding.ItemUserInfoFunctionBinding

/**
 * 功能列表适配器
 *
 * 本类用于 UserInfoActivity 中的 功能列表展示
 */
class UserInfoFunctionAdapter(context: Context, private val listener: OnFunctionItemClickListener? = null) :
    BaseRecyclerViewAdapter<FunctionItem, ItemUserInfoFunctionBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemUserInfoFunctionBinding {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ItemUserInfoFunctionBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemUserInfoFunctionBinding, data: FunctionItem) {
        viewBinding.icon.setImageResource(data.iconRes)
        viewBinding.title.setText(data.title)
        // The click listener is replaced on each bind, so a recycled row always reports the code
        // of the item it currently shows.
        viewBinding.itemContainer.setOnClickListener {
            listener?.onFunctionItemClick(data.code)
        }
    }

}
