package com.b.w.mob.ui.home.normal

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * A ValueAnimator listener that updates a [TextView]
 * with a formatted animated value.
 *
 * @param view target TextView to update
 * @param format string format applied to the animated value
 */
class CounterAnimatorListener(
    private val view: TextView,
    private val format: String
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.text = String.format(
            format,
            animator.animatedValue
        )
    }
}
