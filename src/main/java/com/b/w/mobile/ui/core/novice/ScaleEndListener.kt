/*
 * Runs the reward dialog's reveal sequence once an earlier animation ends. After a short pause it
 * shows the reward container and plays a scale animation, with ScaleAnimationListener applying
 * each frame. When the scale finishes, it writes the reward amount. Then, while the dialog is
 * resumed and after one second, it starts the pulse animation, the countdown and the progress
 * view, and hands ProgressTextUpdater and PulseTimeoutHandler to launchWithTimeout. All steps run
 * in the dialog's lifecycleScope, so they are tied to that dialog's lifecycle.
 */
package com.b.w.mobile.ui.core.novice

import com.b.w.mobile.ui.core.novice.NoviceDRewardDialog.ScaleAnimationListener
import com.b.w.mobile.ui.core.novice.NoviceDRewardDialog.ProgressTextUpdater
import com.b.w.mobile.ui.core.novice.NoviceDRewardDialog.RewardButtonClicker as PulseTimeoutHandler
import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.config.ConfigManager as AppConfig
import util.CountdownTimer as TimeoutLauncher
import app.util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScaleEndListener(private val dialog: NoviceDRewardDialog, private val noviceReward: Int) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {

        dialog.lifecycleScope.launch {
            // This wait and everything after it run in lifecycleScope, so they are cancelled if
            // the dialog is destroyed before they finish.
            delay(180)
            ViewUtils.setVisible(
                dialog.binding.rewardContainer
            )
            // With three values the animator splits time evenly: over 450 ms the scale goes from
            // 0.75 to 1.1 by 225 ms, then settles back to 1.0, giving an overshoot.
            val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
            valueAnimator.setDuration(450L)
            val linearInterpolator: TimeInterpolator = LinearInterpolator()
            valueAnimator.setInterpolator(linearInterpolator)

            val animationListener: ScaleAnimationListener = ScaleAnimationListener(dialog, valueAnimator)
            valueAnimator.addUpdateListener(animationListener)

            val scaleEndListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // Multiples of 100 use integer division and others a float; with a step of
                    // 100, 500 shows "5" and 250 shows "2.5".
                    if (noviceReward % 100 == 0) {

                        dialog.binding.amountView.setText(Integer.toString(noviceReward / AppConfig.getInstance().step))
                    } else {

                        val value: Float = noviceReward.toFloat() / AppConfig.getInstance().step
                        dialog.binding.amountView.setText(java.lang.Float.toString(value))
                    }
                    // The block is suspended while the dialog is below the resumed state, so the
                    // one-second delay and the view starts run only while it is resumed.
                    dialog.lifecycleScope.launchWhenResumed {
                        delay(1000)
                        val imageView: AppCompatImageView = dialog.binding.pulseImageView
                        dialog.createPulseAnimator(imageView).start()
                        ViewUtils.setVisible(dialog.binding.countdownView)
                        dialog.binding.countdownView.startCounting()
                        ViewUtils.setVisible(dialog.binding.progressView)
                        val r = ProgressTextUpdater(dialog)
                        val subParam = dialog.lifecycleScope
                        TimeoutLauncher.launchWithTimeout(
                            6,
                            subParam,
                            r,
                            onTimeout = PulseTimeoutHandler(dialog)
                        )
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            }
            // The listener is attached before start() so the end callback is registered when the
            // animation finishes.
            valueAnimator.addListener(scaleEndListener)
            valueAnimator.start()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
