/*
 * Adds spacing around RecyclerView items laid out in columns, so that each column gets the same
 * total horizontal inset and the gaps between neighbouring columns are equal. RecyclerView calls
 * getItemOffsets for each child during layout.
 */
package com.b.w.mobile.ui.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val spanCount: Int = 1,
    val xSpacing: Int = 0,
    val ySpacing: Int,
    val includeEdge: Boolean = false,
) :
    RecyclerView.ItemDecoration() {
    /**
     * Uses one spacing value for both the horizontal and vertical gaps.
     */
    constructor(spanCount: Int = 1, spacing: Int, includeEdge: Boolean = false) : this(
        spanCount,
        spacing,
        spacing,
        includeEdge
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // spanCount must be positive, since it is used as a divisor here and below.
        val column = position % spanCount // item column
        if (includeEdge) {
            // With spanCount 3 and xSpacing 30, columns 0, 1 and 2 get left/right offsets of
            // 30/10, 20/20 and 10/30. Each column has a total of 40, and adjacent columns are 30
            // apart.
            outRect.left =
                xSpacing - column * xSpacing / spanCount
            outRect.right =
                (column + 1) * xSpacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = ySpacing
            }
            outRect.bottom = ySpacing // item bottom
        } else {
            // With spanCount 3 and xSpacing 30, the columns get 0/20, 10/10 and 20/0, so the outer
            // edges stay flush and the inner gaps are 30.
            outRect.left = column * xSpacing / spanCount
            outRect.right =
                xSpacing - (column + 1) * xSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = ySpacing // item top
            }
        }
    }
}
