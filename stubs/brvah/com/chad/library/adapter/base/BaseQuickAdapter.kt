// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.github.CymChad, served only by JitPack):
// a list adapter that inflates one item layout and hands each item to convert().
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int, data: List<T>?) :
    RecyclerView.Adapter<K>() {

    @JvmField
    protected var mData: MutableList<T> = data?.toMutableList() ?: mutableListOf()

    protected abstract fun convert(helper: K, item: T?)

    /** Replaces the items. */
    fun setNewData(data: List<T>?) {
        mData = data?.toMutableList() ?: mutableListOf()
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as K

    override fun onBindViewHolder(holder: K, position: Int) = convert(holder, mData.getOrNull(position))

    override fun getItemCount(): Int = mData.size
}
