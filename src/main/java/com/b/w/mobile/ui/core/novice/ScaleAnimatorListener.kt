/*
 * Reveals the reward dialog in stages once the animation it listens to ends. It waits 180 ms, then
 * shows scaleLayer and pops it from 0.75 through 1.1 to 1.0. Next it shows the dialog body and the
 * reward amount. A second later it starts the pulse, plays the sign-in button intro, and runs a
 * countdown from 6 whose timeout clicks clickTarget. The listener holds only the dialog and the
 * reward, and it drives everything through the dialog's binding.
 */
package com.b.w.mobile.ui.core.novice

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.config.ConfigManager as AppConfig
import app.ad.report.StringLookup
import util.CountdownTimer as Countdown
import app.util.clearStrikeThrough
import app.util.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScaleAnimatorListener(private val dialog: WifiNoviceRewardDialog, private val noviceReward: Int) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Launching in the dialog's lifecycleScope ties the 180 ms pause and every later step
            // to the dialog's lifecycle, so they stop once that scope is cancelled.
            dialog.lifecycleScope.launch {

                delay(180)
                dialog.binding.scaleLayer.setVisible()
                // With linear timing over three values, the 450 ms splits into two equal legs:
                // 0.75 to 1.1 overshoots, then 1.1 settles back to 1.0.
                val scale = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
                scale.duration = 450
                scale.interpolator = LinearInterpolator()

                scale.addUpdateListener {

                    dialog.binding.scaleLayer.scaleX = scale.animatedValue as Float
                    dialog.binding.scaleLayer.scaleY = scale.animatedValue as Float
                }

                scale.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {

                        dialog.binding.dialog.setVisible()

                        // Whole hundreds are shown without a fractional part
                        if(noviceReward % 100 == 0)
                            // For example, 300 takes this branch, while 250 takes the float branch
                            // so its fraction survives the division.
                            dialog.binding.rewardCounter.setAmount(
                                "${noviceReward / AppConfig.retryPolicy.scale}")
                        else
                            dialog.binding.rewardCounter.setAmount(
                                "${noviceReward.toFloat() / AppConfig.retryPolicy.scale}")

                        // launchWhenResumed suspends the one-second pause and the steps after it
                        // whenever the dialog is not resumed.
                        dialog.lifecycleScope.launchWhenResumed {

                            delay(1000)

                            dialog.pulseAnimator(dialog.binding.pulseImage).start()
                            dialog.binding.signInButton.setVisible()
                            dialog.binding.signInButton.playIntro()
                            dialog.binding.countText.setVisible()
                            Countdown.animateCounter(
                                6, dialog.lifecycleScope,
                                onTick = { val counter = it
                                    if (counter == 0) dialog.binding.countText.clearStrikeThrough()
                                    else dialog.binding.countText.text = "${counter}${StringLookup.decode("", "")}"
                                },
                                onTimeout = {
                                    val target = dialog.binding.clickTarget
                                    if (target.isClickable) target.performClick()
                                }
                            )

                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                scale.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    }
