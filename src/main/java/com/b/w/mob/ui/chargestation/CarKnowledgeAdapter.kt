/*
 * Binds nullable articles into inflated item rows, showing each one's title and content in two
 * text views.
 */
package com.b.w.mob.ui.chargestation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.address.Article
import com.b.w.mob.ui.chargestation.databinding.ItemCarKnowledgeBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

class CarKnowledgeAdapter(context: Context) : BaseRecyclerViewAdapter<Article?, ItemCarKnowledgeBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemCarKnowledgeBinding {
        return ItemCarKnowledgeBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * A null item sets both texts to null, clearing any values left from a recycled row.
     */
    override fun bindItem(binding: ItemCarKnowledgeBinding, item: Article?) {
        binding.knowledgeTitleTv.text = item?.title
        binding.knowledgeContentTv.text = item?.content
    }
}
