/*
 * Holds list items for a RecyclerView and leaves view creation and binding to subclasses through a
 * ViewBinding type. The data methods change the items list and then notify the adapter.
 * onCreateViewHolder wraps the result of createBinding in a BaseRvHolder, and both
 * onBindViewHolder overloads route to onBindItem, or to onPartialBind when payloads are present.
 * One click listener is stored for subclasses to read through getOnItemClickListener; the adapter
 * itself never calls it.
 */
package com.b.w.mobile.ui.core

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import listener.OnItemClickListener

abstract class BaseRvAdapter<E, VB : ViewBinding>(val context: Context) : RecyclerView.Adapter<BaseRvHolder<VB>>() {
    val items = ArrayList<E>()

    private var listener: OnItemClickListener<E>? = null

    fun addItem(data: E) {
        items.add(data)
        // After the add, the new item's index is size - 1; for example, 3 items become 4 and index
        // 3 is announced.
        notifyItemInserted(items.size - 1)
    }

    fun appendData(dataList: List<E>) {
        setData(dataList, false)
    }

    /**
     * With reset false the new items go after the existing ones; either way the whole list is
     * redrawn.
     */
    fun setData(dataList: List<E>, reset: Boolean) {
        if (reset) {
            items.clear()
        }
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Has the same effect as setData(dataList, true).
     */
    fun replaceData(dataList: List<E>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    // Called when the item is rebound with payloads; falls back to a full bind by default
    open fun onPartialBind(viewBinding: VB, position: Int, payloads: MutableList<Any>) {
        onBindItem(viewBinding, position)
    }

    abstract fun onBindItem(viewBinding: VB, position: Int)

    override fun onBindViewHolder(holder: BaseRvHolder<VB>, position: Int) {
        onBindItem(holder.binding, position)
    }

    override fun onBindViewHolder(holder: BaseRvHolder<VB>, position: Int, payloads: MutableList<Any>) {
        // RecyclerView passes an empty payload list for a full rebind, so only non-empty payloads
        // reach onPartialBind.
        if (payloads.isEmpty()) onBindItem(holder.binding,position)
        else onPartialBind(holder.binding,position,payloads)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRvHolder<VB> {
        return BaseRvHolder(createBinding(parent, viewType))
    }

    fun getOnItemClickListener(): OnItemClickListener<E>? {
        return listener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<E>?) {
        this.listener = onItemClickListener
    }

    /**
     * Has the same effect as setOnItemClickListener; both overwrite the single stored listener.
     */
    fun setOnListItemClickListener(onListItemClickListener: OnItemClickListener<E>?) {
        this.listener = onListItemClickListener
    }

    fun getItem(position: Int): E? {
        // Only positions past the end return null; a negative position still reaches the list
        // index and throws.
        if (position >= items.size) {
            return null
        }
        return items[position]
    }

    override fun getItemCount() = items.size

}
