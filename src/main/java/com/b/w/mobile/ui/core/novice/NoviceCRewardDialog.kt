/*
 * Shows a full-screen reward dialog that cannot be cancelled. It plays a staged coin-and-pulse
 * entrance animation, shows a coin amount taken from config, and runs two countdowns. Pressing the
 * tap button, or either countdown running out while it is still clickable, turns the button off
 * and asks the ad manager for an ad. A loaded ad goes to delayedAdShow, and a timeout turns the
 * button back on. When the reward is collected the dialog launches showTaskHub, shows a reward tip
 * and dismisses itself.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad as AdFlyweight
import app.ads4.TimeoutListener as AdCallback
import app.ads4.AdSlotManager as AdManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogCNoviceRewardBinding
import com.b.w.mobile.ui.core.showRewardTipNew
import app.config.ConfigManager as AdConfig
import app.ad.report.StringLookup as StringDecoder
import kotlinx.coroutines.launch
import app.text.Notifier
import RenreLia.TimingReporter
import util.CountdownTimer
import app.util.ToastUtils
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible

class NoviceCRewardDialog : BaseNoviceRewardDialog<DialogCNoviceRewardBinding>() {

    /**
     * Set to the wall-clock time at which the background fade starts, which is also when the
     * progress view animation begins.
     */
    private var startTime = 0L
    /**
     * Created on its first use in showAd and reused after that; the companion also exposes it to
     * helper functions.
     */
    private val loadingDialog by lazy(LoadingDialogProvider)
    // Multiplier applied to every animation duration
    private val speedScale = 1L

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.9f
    override fun getGravity(): Int = Gravity.TOP
    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogCNoviceRewardBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Both flags are turned off together, so neither an outside touch nor the back key can
        // close the dialog while the reward flow is running.
        setCanceledOnTouchOutside(false)
        isCancelable = false
        val backgroundFade = ObjectAnimator.ofFloat(binding.backgroundView, StringDecoder.decode("", ""), 0f, 1f).apply {
            // With speedScale at 1 this fade lasts 250 ms. Every duration below is scaled the same
            // way, so a value of 2 would double all of them.
            duration = 250 * speedScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                /**
                 * 播放进度
                 */
                override fun onAnimationStart(animator: Animator) {
                    startTime = System.currentTimeMillis()
                    binding.progressView.playAnimation()
                }
            })
        }
        // The coin starts from 0.15 rather than 0, and its start listener makes it visible, so it
        // appears at once at a small value instead of growing from nothing.
        val coinFadeIn = ObjectAnimator.ofFloat(binding.coinView, StringDecoder.decode("", ""), 0.15f, 1f).apply {
            duration = 150 * speedScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                /**
                 * 金币出现
                 */
                override fun onAnimationStart(animator: Animator) {
                    binding.coinView.setVisible()
                }
            })
        }
        // The decelerating 0 to 360 spin takes 300 ms. Its start listener launches
        // playRewardLottie, so the reward animation begins together with the spin.
        val coinRotate = ObjectAnimator.ofFloat(binding.coinView, StringDecoder.decode("", ""), 0f, 360f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300 * speedScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {
                    lifecycleScope.launch {
                        playRewardLottie(this@NoviceCRewardDialog)
                    }
                }
            })
        }
        // This animator and rewardScaleUp animate the same view over the same 0.15 to 1.1 range
        // and the same 300 ms, and both are started together below.
        val rewardFadeIn = ObjectAnimator.ofFloat(binding.pulseView, StringDecoder.decode("", ""), 0.15f, 1.1f).apply {
            duration = 300 * speedScale
        }
        val rewardScaleUp = ObjectAnimator.ofFloat(binding.pulseView, StringDecoder.decode("", ""), 0.15f, 1.1f).apply {
            duration = 300 * speedScale
        }
        // The pulse overshoots in three steps, each shown as a pair: 1.1 down to 0.95 in 230 ms,
        // 0.95 up to 1.02 in 150 ms, then 1.02 to 1.0 in 190 ms.
        val rewardScaleDown = ObjectAnimator.ofFloat(binding.pulseView, StringDecoder.decode("", ""), 1.1f, 0.95f).apply {
            duration = 230 * speedScale
        }
        val frontRewardScaleDown = ObjectAnimator.ofFloat(binding.pulseView, StringDecoder.decode("", ""), 1.1f, 0.95f).apply {
            duration = 230 * speedScale
        }
        val rewardScaleDown2 = ObjectAnimator.ofFloat(binding.pulseView, StringDecoder.decode("", ""), 0.95f, 1.02f).apply {
            duration = 150 * speedScale
        }
        val frontRewardScaleDown2 = ObjectAnimator.ofFloat(binding.pulseView, StringDecoder.decode("", ""), 0.95f, 1.02f).apply {
            duration = 150 * speedScale
        }
        val bgLight = ObjectAnimator.ofFloat(binding.glowView, StringDecoder.decode("", ""), 0.15f, 1.0f).apply {
            duration = 150 * speedScale
        }
        val rewardRestore = ObjectAnimator.ofFloat(binding.pulseView, StringDecoder.decode("", ""), 1.02f, 1.0f).apply {
            duration = 190 * speedScale
        }
        val frontRewardRestore = ObjectAnimator.ofFloat(binding.pulseView, StringDecoder.decode("", ""), 1.02f, 1.0f).apply {
            duration = 190 * speedScale
        }
        // Moves bounceView upward by the dimension resource, since the end value is negated. It is
        // passed on to openRewardSequence and is not started here.
        val actionOutAnimator = ObjectAnimator.ofFloat(
            binding.bounceView,
            StringDecoder.decode("", ""),
            0f,
            -resources.getDimension(R.dimen.novice_reward_translation)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 150 * speedScale
        }
        // Runs from 1 to 0 and, like the animator above, is only handed to openRewardSequence.
        val actionInAnimator =
            ObjectAnimator.ofFloat(binding.bounceView, StringDecoder.decode("", ""), 1f, 0f).apply {
                interpolator = DecelerateInterpolator()
                duration = 150 * speedScale
            }
        val flashInAnimator =
            ObjectAnimator.ofFloat(binding.flashView, StringDecoder.decode("", ""), 0.15f, 1f).apply {
                duration = 230 * speedScale
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {
                        binding.flashView.setVisible()
                    }
                })
            }

        // Chain the pulse animations one after another
        rewardScaleUp.addListener(AnimatorChainListener(rewardScaleDown, frontRewardScaleDown))
        frontRewardScaleDown.addListener(AnimatorChainListenerB(rewardScaleDown2, frontRewardScaleDown2))
        // frontRewardScaleDown2 gets two listeners. This one shows the glow view and starts
        // bgLight at the moment the second pulse step begins.
        frontRewardScaleDown2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                binding.glowView.setVisible()
                bgLight.start()
            }
        })
        frontRewardScaleDown2.addListener(AnimatorChainListenerC(rewardRestore, frontRewardRestore))
        // Hides the finished reward animation once it ends, so its last frame does not stay on
        // screen.
        binding.rewardAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.rewardAnimation.setGone()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        frontRewardRestore.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            // The end of the last pulse step launches openRewardSequence with the bounce and flash
            // animators, so that sequence runs after the pulse has settled.
            override fun onAnimationEnd(animator: Animator) {
                lifecycleScope.launch {
                    openRewardSequence(this@NoviceCRewardDialog, actionOutAnimator, actionInAnimator, flashInAnimator)
                }
            }

            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })

        // These five animators have no links to one another, so they start in parallel. The later
        // pulse steps depend on the listeners attached above.
        backgroundFade.start()
        coinFadeIn.start()
        coinRotate.start()
        rewardFadeIn.start()
        rewardScaleUp.start()
        // The division is done on floats. For example, 100 coins with a step of 10 shows "10.0",
        // and 5 coins with a step of 2 shows "2.5".
        binding.rewardText.text = AdConfig.instance.retryPolicy.let { policy ->
            policy.coins.toFloat() / policy.step
        }.toString()

        // A 7-second countdown. When it finishes it presses the button only if the button is still
        // clickable, so a tap made earlier does not start a second ad load.
        CountdownTimer.start(7, lifecycleScope, {
            binding.countText.text = "${it}${StringDecoder.decode("", "")}"
        }, onFinish = {
            if (binding.tapButton.isClickable) {
                binding.tapButton.performClick()
            }
        })
        // A 60-second countdown. Single digits are padded, so 7 shows as "07" and 12 as "12". It
        // uses the same clickable guard when it finishes.
        CountdownTimer.start(60, lifecycleScope, { seconds ->
            binding.timerText.let { text ->
                val timeText = if (seconds < 10) "0" + seconds else seconds.toString()
                text.text = StringDecoder.decode("", "") + timeText + StringDecoder.decode("", "")
            }
        }, onFinish = {
            if (binding.tapButton.isClickable) {
                binding.tapButton.performClick()
            }
        })

        binding.tapButton.setOnClickListener {
            // The button is turned off before the ad load starts. This clickable flag is the guard
            // that both countdowns check, and onTimeout sets it back to true.
            it.isClickable = false
            showAd()
        }
    }


    /**
     * Launches showTaskHub in the lifecycle scope, shows the reward tip only while an activity is
     * attached, and then dismisses the dialog.
     */
    override fun onRewardCollected() {
        lifecycleScope.launch {
            showTaskHub()
        }
        activity?.let { showRewardTipNew(it) }
        // Dismissing while allowing state loss avoids the exception that a plain dismiss throws
        // after the fragment's state has been saved.
        dismissAllowingStateLoss()
    }


    private fun showAd() {
        // The loading dialog stays visible until the ad loads or times out. onTimeout dismisses it
        // here, and on a successful load it is left to delayedAdShow, which can reach it through
        // the companion.
        loadingDialog.show(
            requireActivity().supportFragmentManager, StringDecoder.decode("", "")
        )
        // Invisible rather than gone, so the hint keeps its space and the layout does not shift.
        binding.hintView.setInvisible()
        TimingReporter.trackEvent(
            StringDecoder.decode("", "")
        )
        // The ad request is bound to lifecycleScope, so it belongs to this dialog's lifecycle.
        AdManager.getInstance().loadAd(
            2001, callback = object : AdCallback {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    TimingReporter.trackAction(
                        StringDecoder.decode("", "")
                    )
                    AdManager.getInstance().reportSlot(1022)
                    lifecycleScope.launch {
                        // The ad is shown from a coroutine through delayedAdShow, with the dialog
                        // passed along so that helper can reach its state.
                        delayedAdShow(adFlyweight, this@NoviceCRewardDialog)
                    }
                }

                // On timeout the loading dialog is removed, a message is sent, and the button is
                // turned back on so the user can retry. A countdown that has not yet finished can
                // also retry by pressing the button.
                override fun onTimeout() {
                    loadingDialog.dismissAllowingStateLoss()
                    Notifier.sendMessage("", "", ToastUtils)
                    binding.tapButton.isClickable = true
                }
            }, scope = lifecycleScope
        )
    }

    /**
     * Gives outside helper functions access to the binding and the lazily created loading dialog,
     * which are not otherwise reachable from outside the class.
     */
    companion object {
        fun getBinding(dialog: NoviceCRewardDialog): DialogCNoviceRewardBinding = dialog.binding

        fun getDialogOf(dialog: NoviceCRewardDialog) = dialog.loadingDialog
    }
}
