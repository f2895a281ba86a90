/*
 * Suspends the coroutine for 400 milliseconds, then starts the given animator.
 */
package com.b.w.mob.ui.home.normal

import android.animation.ValueAnimator
import kotlinx.coroutines.delay

/**
 * 延迟后启动动画
 */
private suspend fun startDelayedAnimation(anim: ValueAnimator) {
    delay(400)
    anim.start()
}
