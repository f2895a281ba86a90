/*
 * Runs the dialog's reward reveal as a chain of animations, each started from the previous one's
 * end callback. When the opening animation ends, the coin text is set and the scale layer pops in
 * with an overshoot. observeWithdrawItems then runs, six reward views fade in, and
 * observeWalletItems runs after that fade. All views are reached through the dialog's shared
 * binding.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.reward.hub.TaskHub
import app.util.setVisible
import kotlinx.coroutines.launch

/**
 * When the opening animation ends, shows the coin count, pops in the scale layer
 * and then fades in the reward icons.
 */
class ScaleStartListener(private val dialog: AgainRewardBDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Launching in the dialog's lifecycleScope keeps this work on the main thread, where the
        // view updates must happen, and drops it if the dialog's lifecycle is destroyed first.
        dialog.lifecycleScope.launch {
            dialog.binding.coinText.text = (dialog.coinNum / TaskHub.taskManager.getScale()).toString()
            dialog.binding.scaleLayer.setVisible()
            // The three values are evenly spaced keyframes, so over 600 ms the scale grows from
            // 0.75 to 1.1 in the first 300 ms and settles back to 1.0 in the last 300 ms.
            val animator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
            animator.duration = 600
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { dialog.binding.scaleLayer.scaleX = animator.animatedValue as Float
                dialog.binding.scaleLayer.scaleY = animator.animatedValue as Float}
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    dialog.observeWithdrawItems()
                    dialog.binding.hiddenView.setVisible()
                    // The fade starts at 0.3, so over 150 ms the icons go from partly visible to
                    // fully opaque.
                    val iconShowAnimator = ValueAnimator.ofFloat(0.3f, 1.0f)
                    iconShowAnimator.duration = 150
                    iconShowAnimator.addUpdateListener { dialog.binding.glowView.alpha = iconShowAnimator.animatedValue as Float
                        dialog.binding.coinIcon.alpha = iconShowAnimator.animatedValue as Float
                        dialog.binding.ringView.alpha = iconShowAnimator.animatedValue as Float
                        dialog.binding.sparkleView.alpha = iconShowAnimator.animatedValue as Float
                        dialog.binding.shineView.alpha = iconShowAnimator.animatedValue as Float
                        dialog.binding.badgeView.alpha = iconShowAnimator.animatedValue as Float
                    }
                    iconShowAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            dialog.observeWalletItems()
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    iconShowAnimator.start()
                }
                // A cancelled Animator still calls onAnimationEnd afterward, so the next step runs
                // even after a cancel.
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
