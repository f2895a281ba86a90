package com.b.w.mobile.ui.pwheel

import android.animation.Animator
import android.animation.ValueAnimator

/** Repeats the spin button's bounce hint, after a pause, until it is cancelled (a spin or auto spin). */
internal class BounceAnimatorListener(
    private val fragment: PrizeWheelFragment,
    private val animator: ValueAnimator
) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        fragment.view?.postDelayed({
            if (!cancelled && fragment.isResumed && !animator.isRunning) {
                animator.start()
            }
        }, PAUSE_MS)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {}

    companion object {
        private const val PAUSE_MS = 1_000L
    }
}
