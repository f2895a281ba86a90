/*
 * Applies one fade value to seven binding views on each frame, so they appear together during the
 * 0.30-to-1.00 fade started by ScaleEndListener.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.ValueAnimator

class AlphaUpdateListener(
    private val dialog: CommonProgressRPBDialog,
    private val valueAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the animator given at construction, which ScaleEndListener sets to the one firing
        // this callback; its values are floats.
        binding.taskPosition.alpha = valueAnimator.animatedValue as Float
        binding.pulseView.alpha = valueAnimator.animatedValue as Float
        binding.coinNum.alpha = valueAnimator.animatedValue as Float
        binding.firstResume.alpha = valueAnimator.animatedValue as Float
        binding.rewardListener.alpha = valueAnimator.animatedValue as Float
        binding.ringView.alpha = valueAnimator.animatedValue as Float
        binding.fadeView.alpha = valueAnimator.animatedValue as Float
    }

    private val binding get() = CommonProgressRPBDialog.Companion.bindingOf(dialog)
}
