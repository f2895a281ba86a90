/*
 * Shows each FunctionItem as a row with its icon, title and description. A tap on the row becomes
 * a FunctionName event posted on the application-scoped FlowBusCore. The adapter keeps no
 * selection state: the click handler captures the item bound at that moment. What a tap then does
 * is decided by whatever code listens on the bus under that key.
 */
package com.b.w.mob.ui.home.pure

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.b.w.mob.ui.home.databinding.ItemPureChargeHomeFunctionBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import app.config.FunctionName
import app.function.FunctionItem

class PureChargeHomeFunctionAdapter(context: Context) :
    BaseRecyclerViewAdapter<FunctionItem, ItemPureChargeHomeFunctionBinding>(context) {

    override fun bindItem(viewBinding: ItemPureChargeHomeFunctionBinding, data: FunctionItem) {
        viewBinding.ivIcon.setImageResource(data.imgRes)
        viewBinding.tvTitle.setText(data.titleRes)
        viewBinding.tvDesc.setText(data.descRes)
        // A new listener is set on every bind, so a recycled row always posts the item it
        // currently shows.
        viewBinding.layoutItem.setOnClickListener {
            postFunctionEvent(data, it)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemPureChargeHomeFunctionBinding {
        return ItemPureChargeHomeFunctionBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    companion object {
        /**
         * The payload wraps only item.functionName; the icon and text resources stay in the
         * adapter.
         */
        private fun postFunctionEvent(item: FunctionItem, view: View) {
            ApplicationScopeViewModelProvider
                .getViewModel(FlowBusCore::class.java)
                .post(
                    //功能使用 key 为对应的数据类的类名
                    FunctionName::class.java.name,
                    FunctionName(item.functionName),
                    0L
                )
        }
    }
}
