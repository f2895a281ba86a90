// Stand-in for the GuideView overlay library (com.binioter.guideview, not served by Maven Central):
// a view shown beside the highlighted targets of a Guide.
package com.binioter.guideview

import android.view.LayoutInflater
import android.view.View

interface Component {
    /** The view to show. */
    fun getView(inflater: LayoutInflater): View

    /** Side of the targets it sits on: 1 left, 2 above, 3 right, 4 below, 5 over. */
    fun getAnchor(): Int

    /** Alignment along that side: 16 start, 32 end, 48 centre. */
    fun getFitPosition(): Int

    /** Offsets in dp. */
    fun getXOffset(): Int

    fun getYOffset(): Int
}
