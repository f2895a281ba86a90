/*
 * Shows a full-screen, undimmed novice reward dialog with a configured coin amount and gates the
 * claim behind ad requests. A claim click requests a slot 1023 ad, shown with
 * NoviceERewardAdListener when loaded; a timeout moves on to presentResult. presentResult sets
 * finishing, shows the result dialog, hides the root layout and requests a slot 2002 ad, whose
 * timeout launches NoviceSplashActivity with request code 1012. finishing is the shared state that
 * stops the close pulse and a late first ad once the result stage has begun.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad as AdInstance
import app.ads4.TimeoutListener as AdCallback
import app.ads4.AdSlotManager as AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createNoviceRewardDialog
import com.b.w.mobile.ui.core.databinding.DialogENoviceRewardBinding
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog
import com.b.w.mobile.ui.core.showRewardTipNew
import app.config.ActivityTracker
import app.config.ConfigManager as AppConfig
import app.text.Notifier as Diagnostics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads5.NoviceManager
import app.reward.hub.TaskHub
import sound.SoundPlayer
import app.ad.report.StringLookup
import RenreLia.TimingReporter
import app.util.ToastUtils
import app.util.ViewUtils

class NoviceERewardDialog : BaseNoviceRewardDialog<DialogENoviceRewardBinding>() {
    private var rewardGranted = false
    /**
     * Set to true only by presentResult; once true, the glow animation no longer starts the close
     * pulse, a late slot 1023 ad is not shown, and a slot 1023 timeout does not call presentResult
     * again.
     */
    var finishing = false
    private val closePulse by lazy { createPulseAnimator(binding.closeImage) } // the close image's pulse, started once shown

    /**
     * Built on first access, from presentResult or resultDialogOf; the same instance is later
     * dismissed by the slot 2002 timeout.
     */
    val resultDialog: BaseDialog<*> by lazy { createNoviceRewardDialog() }
    val loadingDialog: NoviceAdLoadingDialog by lazy { NoviceAdLoadingDialog() }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int = Gravity.TOP
    override fun getDimAmount(): Float = 0f
    override fun getDialogTag(): String = StringLookup.lookup("", "")

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        // Taps outside and back presses cannot close the dialog, so closing happens through the
        // paths below that call dismissAllowingStateLoss.
        isCancelable = false
        val cfg = AppConfig
        val score = cfg.retryPolicy.coins
        // Whole hundreds are shown with integer division, anything else as a fraction
        val displayScore = if (score % 100 == 0)
            (score / cfg.retryPolicy.step).toString()
        else
            (score.toFloat() / cfg.retryPolicy.step).toString()

        // With coins 5000 and step 100 the text is "50"; with 5050 the float branch gives "50.5".
        // The integer branch truncates when step does not divide the amount, so 5000 with step 300
        // shows "16".
        binding.rewardText.setAmount(displayScore, false)

        // The sound plays only when the configured amount is exactly 6660.
        if (score == 6660) SoundPlayer.play(R.raw.reward_sound)

        // After a 500 ms pause the glow view becomes visible and fades from 0.2 to full opacity
        // over 150 ms; its end callback starts the close pulse unless presentResult has already
        // set finishing.
        lifecycleScope.launch {
            delay(500)
            ViewUtils.setVisible(binding.glowView)
            val animator = ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener { binding.glowView.alpha = it.animatedValue as Float }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (!finishing) closePulse.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            animator.start()
        }

        binding.claimButton.setOnClickListener { onCloseClicked(it) }
        setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    override fun onRewardCollected() {
        val cfg = NoviceManager.readConfig()
        // A missing config counts as price 0 and takes the second branch; only a price above
        // 3,000,000 selects the first event id.
        val eventId = if ((cfg?.price ?: 0) > 3_000_000)
            StringLookup.lookup("", "")
        else
            StringLookup.lookup("", "")
        TaskHub.serverTaskManager.submit(eventId, NoviceManager.config)
        // The reward tip appears after 300 ms and the dialog dismisses 300 ms after that, while
        // the splash activity below starts right away without waiting for this coroutine.
        lifecycleScope.launch {
            delay(300)
            showRewardTipNew(requireActivity())
            delay(300)
            dismissAllowingStateLoss()
        }
        startActivityForResult(Intent(requireActivity(), NoviceSplashActivity::class.java), 1012)
    }

    // The splash screen reports completion with result code 1012
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must equal 1012; any other result leaves the dialog as it is.
        if (requestCode == 1012 && resultCode == 1012) {
            showRewardTipNew(requireActivity())
            lifecycleScope.launch {
                delay(300)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogENoviceRewardBinding {
        return DialogENoviceRewardBinding.inflate(inflater, container, false)
    }

    fun finishHostActivity() {
        val host = ActivityTracker.getInstance().currentActivity
        // Finishes the current activity only when one exists and it is not a BaseActivity; a
        // BaseActivity host stays open.
        if (host !is BaseActivity && host != null) host.finish()
    }

    /**
     * Scales every given view together from 1 to 1.1 and back, 500 ms each way, repeating until
     * cancelled; the returned animator is not started here.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        val animator = ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { anim ->
                val scale = anim.animatedValue as Float
                buttonViews.forEach {
                    it.scaleX = scale
                    it.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
        return animator
    }

    private fun onCloseClicked(view: View) {
        // Clicks stay off until one of the two timeout paths re-enables the button; a loaded slot
        // 1023 ad leaves it disabled.
        view.isClickable = false
        closePulse.cancel()
        ViewUtils.setGone(binding.hintView)
        lifecycleScope.launch { loadAd() }
    }

    fun loadAd() {
        TimingReporter.logEvent(getDialogTag() + StringLookup.lookup("", ""))
        AdManager.getInstance().showAd(
            slotId = 1023,
            adCallback = object : AdCallback {
                // Marks the reward granted and shows the ad over rootLayout, but only if a current
                // activity exists and presentResult has not already run.
                override fun onAdLoaded(ad: AdInstance) {
                    rewardGranted = true
                    loadingDialog.dismissAllowingStateLoss()
                    TimingReporter.logAction(getDialogTag() + StringLookup.lookup("", ""))
                    val host = ActivityTracker.getInstance().currentActivity
                    if (host != null && !finishing) {
                        ad.show(
                            host,
                            binding.rootLayout,
                            NoviceERewardAdListener(this@NoviceERewardDialog)
                        )
                    }
                }

                // With no ad in time the button becomes clickable again and the flow goes straight
                // to the result stage.
                override fun onTimeout() {
                    rewardGranted = true
                    loadingDialog.dismissAllowingStateLoss()
                    binding.claimButton.isClickable = true
                    if (!finishing) presentResult()
                }
            },
            lifecycleScope = lifecycleScope
        )
    }

    fun presentResult() {
        // The host activity is finished before finishing is set and before the result dialog is
        // shown through requireActivity().
        finishHostActivity()
        finishing = true
        resultDialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
        // rootLayout is made invisible, not gone, 300 ms after the result dialog appears, and it
        // is still passed as the container for the slot 2002 ad.
        lifecycleScope.launch {
            delay(300)
            ViewUtils.setInvisible(binding.rootLayout)
        }
        TimingReporter.logEvent(getDialogTag() + StringLookup.lookup("", ""))
        AdManager.getInstance().showAd(
            slotId = 2002,
            adCallback = object : AdCallback {
                override fun onAdLoaded(ad: AdInstance) {
                    TimingReporter.logAction(getDialogTag() + StringLookup.lookup("", ""))
                    val adManager = AdManager.getInstance()
                    // Slots 1024 and 1012 are requested before the loaded slot 2002 ad is shown.
                    adManager.loadAd(1024)
                    adManager.loadAd(1012)
                    lifecycleScope.launch {
                        // The current activity is read before the 3 s delay, and that same
                        // reference is used to show the ad.
                        val activity = ActivityTracker.getInstance().currentActivity
                        if (activity != null) {
                            delay(3000)
                            ad.show(
                                activity,
                                binding.rootLayout,
                                AdLoadCallback(this@NoviceERewardDialog)
                            )
                        }
                    }
                }

                // On timeout the result dialog closes, a diagnostic message is sent, slot 1020 is
                // requested and the splash screen opens with request code 1012, whose result
                // onActivityResult handles.
                override fun onTimeout() {
                    resultDialog.dismissAllowingStateLoss()
                    Diagnostics.sendMessage("", "", ToastUtils)
                    binding.claimButton.isClickable = true
                    AdManager.getInstance().loadAd(1020)
                    startActivityForResult(
                        Intent(requireActivity(), NoviceSplashActivity::class.java),
                        1012
                    )
                }
            },
            lifecycleScope = lifecycleScope
        )
    }

    /**
     * Returns the dialog's binding to callers outside the class.
     */
    fun bindingOf(): DialogENoviceRewardBinding = binding

    /**
     * Calling this builds resultDialog if it has not been built yet.
     */
    fun resultDialogOf(): BaseDialog<*> = resultDialog
}
