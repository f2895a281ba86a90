/*
 * A dialog that cannot be closed for three seconds. initViews dims and disables the close button
 * and starts a countdown. A ValueAnimator runs from 3 to 0 over 3000 ms and writes each value into
 * the countdown text. When the animator ends, the button goes back to full opacity and becomes
 * clickable, and the countdown text is replaced with a looked-up string. Touching outside never
 * dismisses the dialog; only the close button does.
 */
package com.b.w.mobile.ui.core.hundred

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogHundredCaptionBinding

class HundredCaptionDialog : BaseDialog<DialogHundredCaptionBinding>() {

    companion object {

        fun create(): HundredCaptionDialog {
            return HundredCaptionDialog()
        }
    }

    override fun getDialogTag() = StringLookup.lookup("", "")

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        // Clicks only ever dismiss the dialog, and only once the countdown has re-enabled the
        // button.
        binding.closeButton.setOnClickListener { onCloseClick() }
        binding.closeButton.alpha = 0.5f
        // This must come after setOnClickListener, because setting a listener makes the view
        // clickable again.
        binding.closeButton.isClickable = false
        startCountdown()
    }

    // 倒计时 3 秒结束后才允许点击关闭
    fun startCountdown() {
        // The animator yields the integers 3, 2, 1 and 0 across the 3000 ms, so the text shows
        // each whole second rather than a fraction.
        val animator = ValueAnimator.ofInt(3, 0)
        animator.duration = 3000
        animator.addUpdateListener { onCountdownTick(it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // This is the only place that unlocks the button, so closing depends on the animator
            // reaching its end.
            override fun onAnimationEnd(animation: Animator) {
                binding.closeButton.alpha = 1f
                binding.closeButton.isClickable = true
                binding.countdownText.text = StringLookup.lookup("", "")
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    private fun onCountdownTick(animation: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        val value = animation.animatedValue as Int
        // The number is passed to the looked-up format string as a string, so the template must
        // take a string argument.
        binding.countdownText.text = String.format(StringLookup.lookup("", ""), value.toString())
    }

    private fun onCloseClick() {
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogHundredCaptionBinding {
        return DialogHundredCaptionBinding.inflate(inflater, container, false)
    }
}
