package com.b.w.mob.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mob.ui.home.databinding.ItemHomeFuncBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import func.FuncClickListener
import ad.banner.FuncItem
import app.util.ViewUtils

class HomeFuncAdapter(context: Context, val clickListener: FuncClickListener?)
    : BaseRecyclerViewAdapter<FuncItem, ItemHomeFuncBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemHomeFuncBinding {
        return ItemHomeFuncBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemHomeFuncBinding, data: FuncItem) {
        viewBinding.icon.setImageResource(data.iconRes)
        if (data.adornRes == 0) {
            ViewUtils.setGone(viewBinding.adorn)
        } else {
            ViewUtils.setVisible(viewBinding.adorn)
            viewBinding.adorn.setImageResource(data.adornRes)
        }
        viewBinding.title.text = data.title
        viewBinding.desc.text = data.desc
        viewBinding.card.setCardBackgroundColor(data.bgColor)
        viewBinding.root.setOnClickListener {
            clickListener?.onFuncSelected(data.alias)
        }
    }

}
