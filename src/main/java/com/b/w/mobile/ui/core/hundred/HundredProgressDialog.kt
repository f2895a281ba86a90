/*
 * Shows a dialog with a progress bar and an amount text built from a long read from LocalStore
 * (default 7990). The remaining amount is 10000 minus that value. On setup it sizes the animation
 * to 70% of the screen width, wires the close and confirm buttons, and fills the text. It then
 * animates the bar and slides the text across together. Callers set onConfirm before the user taps
 * confirm.
 */
package com.b.w.mobile.ui.core.hundred

import app.storage.LocalStore
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogHundredProgressBinding
import app.util.AppUtils as ScreenUtils
import app.signin.SignInManager
import app.ad.report.StringLookup
import RenreLia.TimingReporter

class HundredProgressDialog : BaseDialog<DialogHundredProgressBinding>() {

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    companion object {

        @JvmStatic
        fun newInstance(): HundredProgressDialog {
            return HundredProgressDialog()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogHundredProgressBinding {
        return DialogHundredProgressBinding.inflate(inflater, container, false)
    }

    /**
     * Read once, when the instance is constructed, so a value stored later is not seen by this
     * dialog. With the default 7990, remainingDuration is 2010.
     */
    private val displayDuration: Long =
        LocalStore.getInstance().getLong(StringLookup.lookup("", ""), 7990L)
    private val remainingDuration: Long = 10_000L - displayDuration
    /**
     * A 50f fallback is used when context is null during initViews.
     */
    private var dialogWidth: Float = 50f
    var onConfirm: () -> Unit = {}

    override fun initViews() {
        context?.let {
            dialogWidth = ScreenUtils.getScreenWidth(it) * 0.7f
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Reports first, then runs the caller's callback, and dismisses last.
        binding.confirmButton.setOnClickListener {
            TimingReporter.report(StringLookup.lookup("", ""))
            onConfirm()
            dismiss()
        }

        val timeSeconds = SignInManager.formatMoney(remainingDuration)

        binding.amountText.text = String.format(StringLookup.lookup("", ""), timeSeconds)

        startProgressAnimation()
    }

    fun startProgressAnimation() {
        // A stored zero skips both animations and leaves the bar at its layout state.
        if (displayDuration == 0L) {
            return
        }

        // Integer division: 7990 / 100 gives 79, and any value below 100 gives 0.
        val totalProgress = (displayDuration / 100).toInt()

        val progressAnimator = ValueAnimator.ofInt(0, totalProgress)
        progressAnimator.duration = 800
        progressAnimator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            binding.progressBar.progress = progress
        }

        // Moves the text by the same fraction of the width as the bar fills. On a 1080-wide
        // screen, 756 × 79 × 0.01 ≈ 597.24.
        val targetOffset = dialogWidth * totalProgress * 0.01f
        val textAnimator = ObjectAnimator.ofFloat(
            binding.amountText,
            StringLookup.lookup("", ""),
            0f,
            targetOffset
        )
        textAnimator.duration = 800
        textAnimator.addUpdateListener { animation ->
        }

        // Both animators last 800 ms and start together, so the bar and the text stay in step.
        AnimatorSet().apply {
            playTogether(progressAnimator, textAnimator)
            start()
        }
    }

}
