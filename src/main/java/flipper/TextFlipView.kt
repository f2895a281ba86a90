/*
 * A ViewFlipper that fades between the adapter's views every 2.5 seconds; setFlipAdapter rebuilds
 * its children once from the adapter.
 */
package flipper

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper

/**
 * Vertical text flipper: shows the items of a [TextFlipAdapter] one after another.
 */
class TextFlipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    init {
        flipInterval = 2500
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }

    /**
     * Stops flipping before swapping children and does not restart, so startFlipping must follow.
     * Later changes to the adapter need another call.
     */
    fun setFlipAdapter(adapter: TextFlipAdapter<*>) {
        stopFlipping()
        removeAllViews()
        for (i in 0 until adapter.getCount()) {
            addView(adapter.createView(i))
        }
    }
}
