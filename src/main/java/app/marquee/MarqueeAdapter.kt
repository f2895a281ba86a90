/*
 * Keeps its own copy of the items and shows each item as a single-line TextView built from its
 * toString(). A recycled TextView is reused when one is passed in.
 */
package app.marquee

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** Rows of an AdapterViewFlipper marquee: one line of text per item. */
class MarqueeAdapter<T>(private val context: Context) : BaseAdapter() {

    private val items = ArrayList<T>()

    fun setItems(list: List<T>) {
        // Copying the list means later changes to the caller's list show only after another
        // setItems call.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setData(list: List<T>) = setItems(list)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A convertView that is not a TextView is ignored and a new view is made.
        val view = convertView as? TextView ?: TextView(context).apply {
            isSingleLine = true
            setPadding(16, 8, 16, 8)
        }
        view.text = items[position].toString()
        return view
    }
}
