/*
 * Shows a full-screen waiting dialog that the user cannot cancel. It plays a short pulse
 * animation, then loops a spinner and a three-view fade while a progress bar fills. The dialog
 * dismisses itself when the progress flow ends. initViews chains the animators so the looping ones
 * start only when the pulse ends, and a local counter is shared only with the flow callbacks.
 */
package com.b.w.mobile.ui.core.wallet

import helper.ActivityHelper
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup as StringDecoder
import ticker.ProgressTicker
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogWithdrawWaitBinding
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WithdrawWaitDialog : BaseDialog<DialogWithdrawWaitBinding>() {

    override fun initViews() {
        // Touch-outside and back-press cancel are both off, so the dialog closes only through the
        // dismiss at the end of the progress flow.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        // A single value is taken as the end, so rotation goes 0 to 360 degrees every 3000 ms. The
        // linear interpolator keeps the speed even with no jump at each restart. The pulse's end
        // listener starts it.
        val spinnerAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.spinnerView.rotation = value
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // Reverse repeat fades all three views together from 0.2 to 1 over 800 ms and back, a 1600
        // ms cycle.
        val fadeAnimator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.fadeFirstView.alpha = value
                binding.fadeSecondView.alpha = value
                binding.fadeThirdView.alpha = value
            }
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.pulseView.scaleX = value
                binding.pulseView.scaleY = value
                binding.pulseView.alpha = value
            }
            // Overshoot lets scale pass 1 briefly before it settles.
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    spinnerAnimator.start()
                    fadeAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()

        // The flow reads this as 100 when it is built. Each emission shows 100 - progress and then
        // decrements it, so the bar reads 0, 1, 2; after three emissions it shows 2 and progress
        // is 97.
        var progress = 100
        with(lifecycleScope) {
            // This IO coroutine only builds the flow. launchIn(lifecycleScope) runs the collection
            // in lifecycleScope, so the view updates happen there and stop with the lifecycle.
            launch(Dispatchers.IO) {
                ProgressTicker.tick(
                    delay = 30.toDuration(DurationUnit.MILLISECONDS),
                    to = progress
                )
                    .onEach {
                        binding.progressBar.setProgress(100 - progress)
                        progress -= 1
                    }
                    .onCompletion {
                        // onCompletion also runs if collection is cancelled. The state-loss
                        // variant does not throw when the host state is already saved.
                        dismissAllowingStateLoss()
                    }
                    .launchIn(lifecycleScope)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen awake while the dialog is shown.
        ActivityHelper.setKeepScreenOn(requireActivity(), true)
    }

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        // Zero dim leaves the content behind unshaded.
        return 0f
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWithdrawWaitBinding {
        return DialogWithdrawWaitBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(): WithdrawWaitDialog {
            return WithdrawWaitDialog()
        }
    }

}
