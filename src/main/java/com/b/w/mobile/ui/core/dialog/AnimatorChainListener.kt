/*
 * Chains animations: when the observed animation ends, a given animator and animator set are both
 * started.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.Animator
import android.animation.AnimatorSet

class AnimatorChainListener(private val animator: Animator, private val animatorSet: AnimatorSet) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit
    /**
     * Both are started on the same end event, so they run side by side rather than in sequence.
     */
    override fun onAnimationEnd(animation: Animator) {
        animator.start()
        animatorSet.start()
    }
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
}
