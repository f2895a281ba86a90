/*
 * Shows a full-screen, undimmed dialog for a failed lucky draw, with animated icons and the
 * ad-watch count out of five. initViews starts an entry animation on ivResult, and when it ends it
 * starts two endless loops: a pulse on the close button and a vertical shake on the icon. An
 * observer on the view lifecycle cancels all three when the view is destroyed. Both buttons only
 * dismiss the dialog.
 */
package com.b.w.mobile.ui.core.dialog.luckydraw

import app.wallet.WalletManager
import app.ad.report.StringLookup as LookupStrings
import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogLuckyDrawFailedBinding

class LuckyDrawFailedDialog : BaseDialog<DialogLuckyDrawFailedBinding>() {
    override fun getDialogTag(): String = LookupStrings.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLuckyDrawFailedBinding = DialogLuckyDrawFailedBinding.inflate(inflater, container, false)

    override fun getDimAmount(): Float = 0f

    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Moves the icon between -10 and 10 pixels vertically, reversing every 700 ms without end
        // once started.
        val shakeAnimator = ValueAnimator.ofFloat(-10f, 10f).apply {
            addUpdateListener {
                binding.ivIcon.translationY = it.animatedValue as Float
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            duration = 700L
        }

        // No duration is set, so ValueAnimator's default applies; the close button shrinks to 90%
        // and back without end.
        val pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val scaleValue = it.animatedValue as Float
                binding.btnClose.scaleX = scaleValue
                binding.btnClose.scaleY = scaleValue
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        val enterAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener {
                val scaleValue = it.animatedValue as Float
                binding.ivResult.scaleX = scaleValue
                binding.ivResult.scaleY = scaleValue
                binding.ivResult.alpha = scaleValue
            }
            interpolator = OvershootInterpolator()
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // onAnimationEnd also runs when enterAnimator is cancelled, which would start the
                // loops, so the destroy handler cancels enterAnimator before the two loops.
                override fun onAnimationEnd(animation: Animator) {
                    pulseAnimator.start()
                    shakeAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        enterAnimator.start()
        // 弹窗关闭时停止循环动画
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listOf(enterAnimator, shakeAnimator, pulseAnimator).forEach { it.cancel() }
        })

        // Close and confirm do the same thing; dismissAllowingStateLoss avoids the exception a
        // plain dismiss throws after state has been saved.
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.btnConfirm.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val adCount = WalletManager.adCount
        // Integer math against a goal of five: adCount 3 gives progress 60, and the text reads
        // 3/5.
        binding.progressBar.progress = adCount * 100 / 5
        binding.tvSlash.text = "/5"
        binding.tvCount.text = adCount.toString()
    }
}
