/*
 * Binds each FuncItem to a home-screen card: icon, optional adornment, title, description and
 * background colour. A tap reports the item's alias to the optional listener, so a null listener
 * leaves the cards inert. BaseRecyclerViewAdapter drives createBinding and bindItem.
 */
package com.b.w.mob.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mob.ui.home.databinding.ItemHomeFuncBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import ad.banner.FuncSelectedListener as FuncClickListener
import ad.banner.FuncItem
import app.util.ViewUtils

class HomeFuncAdapter(context: Context, val clickListener: FuncClickListener?)
    : BaseRecyclerViewAdapter<FuncItem, ItemHomeFuncBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemHomeFuncBinding {
        return ItemHomeFuncBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemHomeFuncBinding, data: FuncItem) {
        viewBinding.icon.setImageResource(data.funcIconRes)
        // A resource id of 0 means no adornment. The view is hidden so a recycled row does not
        // keep an old image.
        if (data.funcAdornRes == 0) {
            ViewUtils.setGone(viewBinding.adorn)
        } else {
            ViewUtils.setVisible(viewBinding.adorn)
            viewBinding.adorn.setImageResource(data.funcAdornRes)
        }
        viewBinding.title.text = data.funcTitle
        viewBinding.desc.text = data.funcDesc
        viewBinding.card.setCardBackgroundColor(data.bgColor)
        // The listener is set again on each bind, so a recycled row reports its current item's
        // alias.
        viewBinding.root.setOnClickListener {
            clickListener?.onFuncSelected(data.funcAlias)
        }
    }

}
