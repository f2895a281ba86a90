/*
 * Text view that either plays a short scale pulse or counts down whole seconds from the number in
 * its text. The countdown keeps one CountDownTimer in timer. Each startCounting cancels the
 * previous timer, and detaching from the window cancels it so no tick writes text after the view
 * is gone.
 */
package com.b.w.mobile.ui.core.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text control of the novice dialogs that plays a short pulse (playIntro / startAnimation)
 * or counts down by the second from the number it shows (startCounting).
 */
class PulseTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Current countdown. It is null until the first startCounting and is replaced on each restart.
     */
    private var timer: CountDownTimer? = null

    fun playIntro() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@PulseTextView, "scaleX", 1f, 1.15f, 1f),
                ObjectAnimator.ofFloat(this@PulseTextView, "scaleY", 1f, 1.15f, 1f),
            )
            duration = 600
            start()
        }
    }

    fun startAnimation() = playIntro()

    fun startCounting() {
        timer?.cancel()
        // The digits of the shown text form the start value, so "Skip 3s" gives 3. Text with no
        // digits falls back to 5.
        val seconds = text?.toString()?.filter { it.isDigit() }?.toIntOrNull() ?: 5
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time up to whole seconds: 2400 ms gives (2400 + 999) / 1000
                // = 3, so the first tick shows the start value rather than one less.
                text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                text = "0"
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
