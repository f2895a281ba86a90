/*
 * Shows a full-screen withdrawal success dialog that cannot be cancelled and displays the cash
 * amount passed in through `newInstance`'s arguments bundle. `initViews` reads that amount and
 * asks the ad manager for a delayed ad. It then plays a badge pop-in, and when that ends it starts
 * three looping animations: on the confirm button, the fade view and the slide view. A lifecycle
 * observer cancels those loops when the view is destroyed. The close button appears after two
 * seconds, and confirm opens a prompt dialog before dismissing.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads4.AdSlotManager as AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.createPromptDialog
import com.b.w.mobile.ui.core.databinding.DialogWithdrawSuccessV2Binding
import helper.ActivityHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ad.report.StringLookup
import app.util.ViewUtils

class WithdrawSuccessV2Dialog : BaseDialog<DialogWithdrawSuccessV2Binding>() {

    @JvmField
    var cashAmount: String = StringLookup.decode("", "")

    companion object {
        // The amount goes into the arguments bundle rather than a field, so it survives fragment
        // recreation. A null `cashNum` is stored as is and handled when `initViews` reads it back.
        fun newInstance(cashNum: String?): WithdrawSuccessV2Dialog {
            return WithdrawSuccessV2Dialog().apply {
                arguments = Bundle().apply {
                    putString(StringLookup.decode("", ""), cashNum)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogWithdrawSuccessV2Binding.inflate(inflater, container, false)

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount() = 0f
    override fun getDialogTag() = StringLookup.decode("", "")

    override fun initViews() {
        AdManager.getInstanceLazy().showAdDelayed(2000)
        // A missing bundle or null string falls back to the default, so `amountText` never
        // receives null.
        cashAmount = arguments?.getString(StringLookup.decode("", "")) ?: StringLookup.decode("", "")
        // With cancellation turned off, the confirm and close handlers are this dialog's own ways
        // to close itself.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        // Button pulse animation
        val pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.confirmButton.scaleX = scale
                binding.confirmButton.scaleY = scale
            }
            // `REVERSE` with `INFINITE` runs 1 to 0.9 in 350 ms and back in another 350 ms, giving
            // a 700 ms pulse that repeats until cancelled.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // Shrink-and-grow animation
        val shrinkAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.fadeView.scaleX = scale
                binding.fadeView.scaleY = scale
            }
            // Here the fade view scales from 1 all the way to 0 and back, so it fully vanishes
            // once every 700 ms cycle.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // Slide animation
        val slideAnimator = ValueAnimator.ofFloat(50f).apply {
            // With a single value passed to `ofFloat`, 50 is the end value, and the same number
            // drives X and Y, so the view moves diagonally.
            addUpdateListener {
                val translation = it.animatedValue as Float
                binding.slideView.translationX = translation
                binding.slideView.translationY = translation
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // Badge pop-in animation; the looping animations start when it ends
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.badgeView.scaleX = scale
                binding.badgeView.scaleY = scale
                binding.badgeView.alpha = scale
            }
            // `OvershootInterpolator` pushes scale briefly past 1 before settling, which gives the
            // badge its pop.
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The loops start only after the 300 ms pop-in ends, so all three begin
                    // together, in step.
                    pulseAnimator.start()
                    shrinkAnimator.start()
                    slideAnimator.start()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
        // The looping animations stop when the dialog closes
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listOf(pulseAnimator, shrinkAnimator, slideAnimator).forEach { it.cancel() }
        })

        // Close button delayed appearance
        lifecycleScope.launch {
            // The two-second wait matches the delay given to the ad, so the close button cannot be
            // tapped before that point.
            delay(2000)
            ViewUtils.setVisible(binding.closeButton)
        }

        binding.amountText.text = cashAmount

        binding.confirmButton.setOnClickListener {
            // The prompt is shown on the activity's fragment manager, so it stays up after this
            // dialog dismisses itself. `dismissAllowingStateLoss` avoids an exception if state was
            // already saved.
            createPromptDialog(StringLookup.decode("", "")).show(
                requireActivity().supportFragmentManager, StringLookup.decode("", "")
            )
            dismissAllowingStateLoss()
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the transparent status bar is applied again after
        // returning from another screen.
        ActivityHelper.setStatusBarTransparent(requireActivity(), true)
    }
}
