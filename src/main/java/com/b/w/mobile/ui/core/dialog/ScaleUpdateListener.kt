/*
 * Scales novice evenly on each frame of the scale animator from ScaleAnimationCoroutine.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.ValueAnimator

class ScaleUpdateListener(
    private val dialog: CommonProgressRPBDialog,
    private val valueAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // X and Y get the same value so the view keeps its proportions.
        CommonProgressRPBDialog.Companion.bindingOf(dialog).novice.scaleX = valueAnimator.animatedValue as Float
        CommonProgressRPBDialog.Companion.bindingOf(dialog).novice.scaleY = valueAnimator.animatedValue as Float
    }
}
