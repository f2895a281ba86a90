/*
 * Starts the intro chain: shows novice and pops it in by scaling, and ScaleEndListener picks up
 * from its end.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.util.ViewUtils

class ScaleAnimationCoroutine(private val dialog: CommonProgressRPBDialog) {
    fun start() {
        ViewUtils.setVisible(CommonProgressRPBDialog.Companion.bindingOf(dialog).novice)

        // The scale runs from 0.75 up to 1.1 and then settles at 1.0 over 600 ms, which gives an
        // overshoot.
        val scaleAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
            duration = 600L
            interpolator = LinearInterpolator()
            addUpdateListener(ScaleUpdateListener(dialog, this))
            addListener(ScaleEndListener(dialog))
        }

        scaleAnimator.start()
    }
}
