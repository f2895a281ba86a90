/*
 * An exit-confirmation dialog. It shows a title and subtitle, a pulsing view, and, when
 * SignInManager.cardCount is positive, a sentence with that count highlighted. Three buttons each
 * report their own event through TimingReporter and then dismiss the dialog. Only the exit button
 * also runs the onExit callback. The pulse animator repeats forever, so it is tied to the view
 * lifecycle and cancelled on ON_DESTROY.
 */
package com.b.w.mobile.ui.core.hundred

import RenreLia.TimingReporter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ad.report.StringLookup
import app.signin.SignInManager
import app.util.ViewUtils
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogHundredExitBinding
import kotlin.jvm.JvmStatic

class HundredExitDialog : BaseDialog<DialogHundredExitBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(): HundredExitDialog {
            return HundredExitDialog()
        }
    }

    /**
     * The default does nothing, so the caller must assign this before the exit button is pressed.
     * It runs after dismiss().
     */
    var onExit: () -> Unit = {}

    override fun getDialogTag() = StringLookup.lookup("", "")

    override fun initViews() {
        binding.titleBar.setTitle(StringLookup.lookup("", ""))
        binding.titleBar.setSubtitle(StringLookup.lookup("", ""))
        val count = SignInManager.cardCount
        // A count of zero or below hides the text through ViewUtils.setInvisible instead of
        // showing a zero.
        if (count > 0) {
            bindVideoCount(count, requireContext())
        } else {
            ViewUtils.setInvisible(binding.videoCountText)
        }
        binding.cancelButton.setOnClickListener { onCancelClick() }
        binding.exitButton.setOnClickListener { onExitClick() }
        binding.closeButton.setOnClickListener { onCloseClick() }
        startPulseAnimation()
    }

    fun startPulseAnimation() {
        // Each 600 ms cycle shrinks the view to 80% and back to full size, then restarts from 1.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f)
        animator.duration = 600
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { onPulseUpdate(it) }
        animator.start()
        // 弹窗关闭时停止循环动画
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
        })
    }

    private fun onPulseUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.pulseView.scaleX = scale
        binding.pulseView.scaleY = scale
    }

    // 高亮文案中的次数和结尾文字
    fun bindVideoCount(videoCnt: Int, context: Context) {
        // For example, with videoCnt 12 the number "12" is filled into the template, and spanText
        // is "12".
        val fullText = String.format(StringLookup.lookup("", ""), videoCnt.toString())
        val spanText = videoCnt.toString()
        val spanColor = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.hundred_highlight, context.theme))
        val lastText = StringLookup.lookup("", "")
        // A second span object is needed because one span instance can only be attached to a
        // Spannable once; setting it again would move it.
        val lastColor = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.hundred_highlight, context.theme))
        val spannable = SpannableString(fullText)
        // indexOf finds the first occurrence, so the highlight covers the first place the digits
        // or the ending text appear in fullText. With "12", it covers the range from spanIndex to
        // spanIndex + 2.
        val spanIndex = fullText.indexOf(spanText)
        val lastIndex = fullText.indexOf(lastText)
        // With INCLUSIVE_INCLUSIVE, text inserted at either edge would take the colour too, but
        // this text is never edited.
        spannable.setSpan(spanColor, spanIndex, spanIndex + spanText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(lastColor, lastIndex, lastIndex + lastText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.videoCountText.text = spannable
    }

    /**
     * Cancel and close behave the same but report different events.
     */
    private fun onCancelClick() {
        TimingReporter.reportEvent(StringLookup.lookup("", ""))
        dismiss()
    }

    private fun onExitClick() {
        TimingReporter.reportEvent(StringLookup.lookup("", ""))
        dismiss()
        // The callback runs after dismiss(), so it acts while the dialog is already closing.
        onExit.invoke()
    }

    private fun onCloseClick() {
        TimingReporter.reportEvent(StringLookup.lookup("", ""))
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogHundredExitBinding {
        return DialogHundredExitBinding.inflate(inflater, container, false)
    }
}
