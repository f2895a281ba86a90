/*
 * Suspends for a fixed half-second, then starts the wrapped animator.
 */
package com.b.w.mobile.ui.core.wallet

import android.animation.ValueAnimator

import kotlinx.coroutines.delay

/** Starts the animator after a short delay. */
class DelayedAnimatorStarter(private val animator: ValueAnimator) {

    /**
     * Cancelling the calling coroutine during the delay leaves the animator unstarted.
     */
    suspend operator fun invoke() {
        delay(ANIMATION_START_DELAY_MS)
        animator.start()
    }

    companion object {
        private const val ANIMATION_START_DELAY_MS = 500L
    }
}
