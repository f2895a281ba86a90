package com.b.w.mob.ui.wod

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title strip of the almanac screen; slides and fades in when the screen opens.
 */
class WodStatusBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun startEntryAnimation() {
        alpha = 0f
        translationY = -height.toFloat().coerceAtLeast(48f)
        animate().alpha(1f).translationY(0f).setDuration(400).start()
    }
}
