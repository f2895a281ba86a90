/*
 * Shows a full-screen reward dialog that cannot be cancelled. When it opens, it plays a sound and
 * shows the configured reward amount. After a delay it fades in one layer, and once that fade ends
 * it scales in a second layer. The reward button closes the dialog and posts two events through
 * the application-scoped FlowBusCore.
 */
package com.b.w.mobile.ui.core.novice

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogNoviceERewardAccountBinding
import app.config.ConfigManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads5.NoviceManager as NoviceHelper
import app.wallet.EmptyMarker as NoviceRewardEvent
import sound.SoundPlayer
import app.ad.report.StringLookup
import app.util.setVisible
import app.wallet.EmptyMarker

class NoviceERewardAccountDialog : BaseDialog<DialogNoviceERewardAccountBinding>() {

    override fun getDialogTag() = StringLookup.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoviceERewardAccountBinding {
        return DialogNoviceERewardAccountBinding.inflate(inflater, container, false)
    }
    /**
     * The background is dimmed to 90% and the dialog fills the window, anchored at the top.
     */
    override fun getDimAmount(): Float = 0.9f
    override fun getGravity(): Int = Gravity.TOP
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT


    public override fun initViews() {

        // These two calls are repeated at the end of initViews. The dialog can be closed only
        // through the reward button.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        SoundPlayer.play(R.raw.Alll7l684lA)
        // cash is handled in hundredths. For example, 300 gives cashYuanCents 3 and takes the
        // whole-number branch, while 250 gives 2 and takes the fractional branch.
        val cash = ConfigManager.retryPolicy.coins
        val cashYuanCents = cash / 100
        // Placeholder of zeros shaped like the amount's digits
        if (cash % 100 == 0) {
            // For 300, cashYuanCents is 3, which has one digit, so the placeholder is a single
            // zero.
            val zeroCount = cashYuanCents.toString().length
            binding.amountView.setValue(NoviceHelper.buildZeroString(zeroCount), false)
        } else {
            val amount = cash / 100f
            // list[1] is read, so the split must produce at least two parts or this line throws.
            // The placeholder joins zero runs matching each part's length with a dot.
            val list = amount.toString().split(StringLookup.decode("", ""))
            binding.amountView.setValue(NoviceHelper.buildZeroString(list[0].length)+ "." + NoviceHelper.buildZeroString(list[1].length), false)
        }

        // The placeholder is replaced straight away by the real value divided by the configured
        // scale. For example, 250 with a scale of 100 shows 2.5 through the float branch.
        if (cash % 100 == 0) {
            val value = cash / ConfigManager.retryPolicy.scale
            binding.amountView.setValue("$value", false)
        } else {
            val value = cash.toFloat() / ConfigManager.retryPolicy.scale
            binding.amountView.setValue("$value", false)
        }


        // After 500 ms, alphaView is made visible and its alpha rises from 0.2 to 1 over 150 ms.
        lifecycleScope.launch {
            delay(500L)
            binding.alphaView.setVisible()
            val animator = ValueAnimator.ofFloat(0.2f, 1.0f)
            animator.duration = 150
            animator.addUpdateListener {
                binding.alphaView.alpha = animator.animatedValue as Float
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The scale layer appears only after the fade has finished and a further 180 ms
                // have passed. It then grows from 70% to full size over 250 ms at a constant rate.
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(180L)
                        binding.scaleLayer.setVisible()
                        val animator = ValueAnimator.ofFloat(0.7f, 1.0f)
                        animator.duration = 250
                        animator.interpolator = LinearInterpolator()
                        animator.addUpdateListener {
                            binding.scaleLayer.scaleX = animator.animatedValue as Float
                            binding.scaleLayer.scaleY = animator.animatedValue as Float
                        }
                        animator.start()
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            animator.start()
        }


        binding.rewardButton.setOnClickListener {
            // The button is disabled first to guard against repeated taps before the dialog
            // closes.
            it.isClickable = false
            dismissAllowingStateLoss()
            // NoviceRewardEvent is an alias of EmptyMarker. Both posts therefore use the same
            // class-name key, and each carries its own new instance.
            val rewardEvent = NoviceRewardEvent()
            val provider = ApplicationScopeViewModelProvider
            val core = provider.getViewModel(FlowBusCore::class.java)
            val name = NoviceRewardEvent::class.java.name
            core.postEvent(name, rewardEvent, 0L)
            val marker = EmptyMarker()
            val markerCore = provider.getViewModel(FlowBusCore::class.java)
            val markerName = EmptyMarker::class.java.name
            markerCore.postEvent(markerName, marker, 0L)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)


    }


}
