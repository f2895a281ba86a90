/*
 * Shows a full-screen, non-cancelable withdrawal success dialog that greets the user by nickname,
 * shows the current time and plays a staged entrance animation before revealing its continue
 * button. newInstance stores the cash amount in the fragment arguments and initViews reads it
 * back. Each animator's end listener starts the next one, so the whole chain runs from the single
 * badgeAnim.start() call. The continue button dismisses the dialog, then either marks calendar
 * state or requests calendar permissions.
 */
package com.b.w.mobile.ui.core.wallet

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads4.AdSlotManager as AdManager
import helper.ActivityHelper
import app.calendar.CalendarHelper
import app.json.TimeSync
import Eddd844Ed9d.UserSession
import RenreLia.TimingReporter
import app.util.setVisible
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogNewWithdrawSuccessBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewWithdrawSuccessDialog : BaseDialog<DialogNewWithdrawSuccessBinding>() {

    /**
     * Replaced in initViews by the value newInstance stored under the same lookup key, or by the
     * lookup fallback when the arguments or the value are null.
     */
    var cashNum = StringLookup.lookup("", "")

    companion object {
        fun newInstance(cashNum: String?) = NewWithdrawSuccessDialog().apply {
            arguments = Bundle().apply {
                putString(StringLookup.lookup("", ""), cashNum)
            }
        }
    }

    override fun getDimAmount(): Float = 0.9f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNewWithdrawSuccessBinding =
        DialogNewWithdrawSuccessBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()

        ActivityHelper.setStatusBarLight(requireActivity(), true)
    }

    override fun initViews() {
        AdManager.showSlotDelayed(AdManager.instanceLazy, 2000)

        cashNum = arguments?.getString(StringLookup.lookup("", "")) ?: StringLookup.lookup("", "")

        // With both flags off, neither an outside tap nor the back key closes the dialog, so the
        // continue button is the exit shown here.
        isCanceledOnTouchOutside = false
        isCancelable = false

        // If no user info has been loaded, the text is set to null, which a TextView shows as
        // empty.
        binding.nicknameView.text = UserSession.userInfoFlow.value?.nickname
        binding.titleView.text = getString(R.string.withdraw_success_title)
        binding.subtitleView.text = TimeSync.formatCurrentTime()

        // Chained entrance: badge fade-in, then ring, then icon pulse, then the button.
        val scaleAnim = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { binding.continueButton.scaleX = animatedValue as Float; binding.continueButton.scaleY = animatedValue as Float }
            // REVERSE with INFINITE repeat pulses the button from 1 to 0.9 and back every 700 ms;
            // only blinkAnim's end starts it.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350

        }

        val blinkAnim = ValueAnimator.ofFloat(0.5f, 1f).apply {
            addUpdateListener { binding.continueButton.alpha = animatedValue as Float }
            duration = 60

            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The pulse starts about 1050 ms after the badge fade begins: 210 + 240 + 240 +
                // 300 ms delay + 60.
                override fun onAnimationEnd(animation: Animator) {
                    scaleAnim.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }

        // The icon dips to 0.8 and returns to 1 in 240 ms; with linear interpolation each half
        // takes 120 ms.
        val progressAnim = ValueAnimator.ofFloat(1f, 0.8f, 1f)
        progressAnim.addUpdateListener { binding.iconView.scaleX = it.animatedValue as Float; binding.iconView.scaleY = it.animatedValue as Float }
        progressAnim.interpolator = LinearInterpolator()
        progressAnim.duration = 240

        progressAnim.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The 300 ms pause runs in lifecycleScope, so it is cancelled if the dialog's
                // lifecycle ends first.
                lifecycleScope.launch {
                    delay(300)
                    binding.continueButton.setVisible()
                    blinkAnim.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })

        // The ring shrinks from three times its size to 1 while ringAnim2 fades it in over the
        // same 240 ms; only ringAnim1 carries the listener that continues the chain.
        val ringAnim1 = ValueAnimator.ofFloat(3f, 1f)
        ringAnim1.addUpdateListener { binding.ringView.scaleX = it.animatedValue as Float; binding.ringView.scaleY = it.animatedValue as Float }
        ringAnim1.interpolator = LinearInterpolator()
        ringAnim1.duration = 240
        ringAnim1.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                progressAnim.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        val ringAnim2 = ValueAnimator.ofFloat(0.1f, 1f)
        ringAnim2.addUpdateListener { binding.ringView.alpha = it.animatedValue as Float }
        ringAnim2.interpolator = LinearInterpolator()
        ringAnim2.duration = 240

        val badgeAnim= ValueAnimator.ofFloat(0f, 1f)
        badgeAnim.addUpdateListener { binding.badgeView.alpha = it.animatedValue as Float }
        badgeAnim.interpolator = LinearInterpolator()
        badgeAnim.duration = 210
        badgeAnim.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                ringAnim1.start()
                ringAnim2.start()
                // The ring is made visible in the same callback that starts its animators, so it
                // appears while its scale and alpha begin at 3 and 0.1.
                binding.ringView.setVisible()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        badgeAnim.start()

        binding.continueButton.setOnClickListener {
            dismissAllowingStateLoss()

            if (CalendarHelper.hasPermission(requireActivity())) {
                val activity = requireActivity() // the dialog is leaving: the task keeps its activity
                // GlobalScope on the IO dispatcher lets markShown keep running after the dismissed
                // dialog's lifecycle ends.
                GlobalScope.launch(Dispatchers.IO) { CalendarHelper.markShown(activity, true) }
            } else {
                // Without the permission nothing is marked; the request and the timed page report
                // happen together here.
                CalendarHelper.requestPermissions(requireActivity())
                TimingReporter.reportTimedPage(StringLookup.lookup("", ""))
            }
        }
    }

}
