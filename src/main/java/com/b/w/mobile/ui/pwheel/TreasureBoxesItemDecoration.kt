/*
 * Spaces and decorates a grid of treasure boxes in a RecyclerView. spacing is worked out once:
 * screen width, minus padding and spanCount box widths, split over spanCount - 1 gaps.
 * getItemOffsets shares that spacing among the columns. onDraw draws a SlotLookup-chosen bitmap
 * after each attached child except the last.
 */
package com.b.w.mobile.ui.pwheel

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bonus.SlotLookup
import com.b.w.mobile.ui.core.R
import app.util.AppUtils as ScreenUtils

/**
 * spanCount must be above 1, because spacing divides by spanCount - 1.
 */
internal class TreasureBoxesItemDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val bitmapResourceGetter: SlotLookup
) : RecyclerView.ItemDecoration() {

    // Free horizontal space left between two neighbouring boxes
    private val spacing: Float =
        (ScreenUtils.getScreenWidth(context) - context.resources.getDimension(R.dimen.treasure_boxes_padding) - context.resources.getDimension(
            R.dimen.treasure_box_width) * spanCount) / (spanCount - 1)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Each gap adds up to one spacing. With spanCount 3 and spacing 30, the three columns get
        // left/right offsets of (0,20), (10,10) and (20,0).
        outRect.left = ((column * spacing) / spanCount).toInt()
        outRect.right = (spacing - ((column + 1) * spacing) / spanCount).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bitmapCount = parent.childCount
        val paint = Paint()
        var view: View
        var x: Float
        var y: Float
        if (bitmapCount > 0) {
            // Stops one short of the child count, so n attached children give n - 1 drawings.
            // Index i also picks the resource through mapIndex.
            for (i in 0 until bitmapCount - 1) {
                view = parent.getChildAt(i)
                // x sits half a spacing right of the child's right edge, less 22 pixels. y is
                // always the top padding, not the child's own top.
                x = (view.right - 22).toFloat() + spacing / 2
                y = context.resources.getDimension(R.dimen.treasure_boxes_padding)
                // The bitmap is decoded again for every child on every draw pass.
                val myBitmap = BitmapFactory.decodeResource(
                    context.resources, bitmapResourceGetter.mapIndex(i)
                )
                c.drawBitmap(myBitmap, x, y, paint)
            }
        }
    }

}
