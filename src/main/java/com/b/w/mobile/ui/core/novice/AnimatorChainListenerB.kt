/*
 * Starts a pair of ObjectAnimators at once when the watched animation finishes, linking one phase
 * to the next.
 */
package com.b.w.mobile.ui.core.novice

import android.animation.Animator
import android.animation.ObjectAnimator

// ── Animator chaining ────────────────────────────────────────────────────────
// Starts two ObjectAnimators together once the observed animation ends.
class AnimatorChainListenerB(
    private val first: ObjectAnimator,
    private val second: ObjectAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * Android also calls this after a cancel, so cancelling the watched animation still starts the
     * pair.
     */
    override fun onAnimationEnd(animation: Animator) {
        first.start()
        second.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
