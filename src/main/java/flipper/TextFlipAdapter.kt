/*
 * Holds a copy of the list it is given and builds one plain TextView per position. Each view shows
 * the item's toString() in a 13sp, single-line, vertically centred style.
 */
package flipper

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * Items of a [TextFlipView]: one single-line text view per item.
 */
open class TextFlipAdapter<T>(val context: Context) {

    private val items = mutableListOf<T>()

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
    }

    fun getCount(): Int = items.size

    /**
     * Called once per position by TextFlipView.setFlipAdapter; subclasses override it to supply
     * other views.
     */
    open fun createView(position: Int): View = TextView(context).apply {
        text = items[position].toString()
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        setTextColor(Color.parseColor("#FF5D4037"))
        textSize = 13f
    }
}
