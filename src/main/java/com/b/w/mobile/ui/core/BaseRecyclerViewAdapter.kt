/*
 * Adapter that keeps its rows in its own items list and inflates a subclass binding for each view
 * holder. It routes binds to bindItem, or to bindItemWithPayloads when RecyclerView supplies
 * payloads.
 */
package com.b.w.mobile.ui.core

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import listener.OnItemClickListener

abstract class BaseRecyclerViewAdapter<E, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<BaseRecyclerViewHolder<VB>>() {
    val items: MutableList<E> = ArrayList()
    var onItemClickListener: OnItemClickListener<E>? = null
    fun addItem(data: E) {
        items.add(data)
        // The new row sits at the last index. For example, a list of 3 becomes 4, and index 3 is
        // reported as inserted.
        notifyItemInserted(items.size - 1)
    }

    fun addItems(dataList: List<E>) {
        // Appends without clearing, but still refreshes every row.
        setItems(dataList, false)
    }

    fun setItems(dataList: List<E>, reset: Boolean = true) {
        if (reset) items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<VB> {
        return BaseRecyclerViewHolder(createBinding(parent, viewType))
    }

    fun setItemClickListener(listener: OnItemClickListener<E>?) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<VB>, position: Int) {
        bindItem(holder.binding, items[position])
    }

    open fun getItem(position: Int): E? {
        // A position past the end returns null, but a negative position still throws.
        if (position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract fun bindItem(viewBinding: VB, data: E)
    /**
     * By default the payloads are ignored and the row gets a full bind.
     */
    open fun bindItemWithPayloads(viewBinding: VB, data: E, payloads: List<Any>) {
        bindItem(viewBinding, data)
    }

    override fun onBindViewHolder(
        holder: BaseRecyclerViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind of the row.
        if (payloads.isEmpty()) {
            bindItem(holder.binding, items[position])
        } else {
            bindItemWithPayloads(holder.binding, items[position], payloads)
        }
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB
}
