/*
 * Links the scale and fade stages: once the novice scale ends it shows dismissing and runs a 150
 * ms fade, with AlphaUpdateListener handling frames and LaunchOnEndListener handling what follows.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import app.util.ViewUtils

class ScaleEndListener(private val dialog: CommonProgressRPBDialog) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.setVisible(CommonProgressRPBDialog.Companion.bindingOf(dialog).dismissing)
        // Starting at 0.30 means the views are already faintly visible on the first frame.
        val valueAnimator = ValueAnimator.ofFloat(0.30f, 1.00f).apply {
            duration = 150L
            // Inside apply, this is the new animator, so AlphaUpdateListener reads the very
            // animator it listens to.
            addUpdateListener(
                AlphaUpdateListener(
                    dialog,
                    this
                )
            )
            addListener(
                LaunchOnEndListener(
                    dialog
                )
            )
        }

        valueAnimator.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
