/*
 * Shows a full-screen, non-cancelable reward dialog that animates a reward amount into view, then
 * on collect (a tap, or automatically when a 7-second countdown ends) shows a loading dialog and
 * requests an ad for slot 2001 into the dialog's ad container. The ad's callbacks drive everything
 * after that. Errors and load timeouts close the loading dialog and re-enable the button. A click
 * reports slot events and, 5 seconds later, requests one more ad for logged-out sessions. The
 * reward event records the ad and finishes through onRewardCollected. The collect button's
 * clickable flag is the shared guard between the tap, the countdown and the retry paths.
 */
package com.b.w.mobile.ui.core.novice

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.ads5.NoviceManager
import Eddd844Ed9d.UserSession as Session
import app.config.ActivityTracker
import app.config.ConfigManager
import app.error.AdError as AdErrors
import app.markers.TrackingFacade
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import app.text.Notifier.sendMessage
import RenreLia.TimingReporter
import util.CountdownTimer as TimerHelper
import app.util.ToastUtils
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.showRewardTipNew
import com.b.w.mobile.ui.core.createLoadingDialog
import com.b.w.mobile.ui.core.databinding.DialogBNoviceRewardBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 激励视频样式B弹窗
 */
class NoviceBRewardDialog : BaseNoviceRewardDialog<DialogBNoviceRewardBinding>() {
    override fun getDialogTag(): String = StringLookup.lookup("", "")

    /**
     * Created on first use and reused for every attempt: showRewardAd shows it, and the error,
     * timeout and click callbacks dismiss it.
     */
    private val baseDialog by lazy {
        createLoadingDialog()
    }

    // Pulse animation of the collect button, kept so it can be stopped on click
    private var pulseAnimator: Animator? = null

    /**
     * Width and height both MATCH_PARENT, together with top gravity and a 0.9 dim, make the dialog
     * cover the whole window.
     */
    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogBNoviceRewardBinding {
        return DialogBNoviceRewardBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Outside taps and back presses cannot close the dialog, so in this class only
        // onRewardCollected dismisses it.
        setCanceledOnTouchOutside(false)
        isCancelable = false
        // Runs in the fragment's lifecycle scope, so the delay and the view setup that follows are
        // cancelled if the dialog's lifecycle ends first.
        lifecycleScope.launch {
            binding.loadingView.setVisible()
            binding.rewardAnimation.setAnimation(StringLookup.lookup("", ""))
            binding.rewardAnimation.setImageAssetsFolder(StringLookup.lookup("", ""))
            binding.rewardAnimation.playAnimation()
            // The reward layer appears 90 ms after the full-screen animation starts, so the pop-in
            // begins slightly behind it.
            delay(90)
            binding.rewardLayer.setVisible()
            // Pop-in scale: from 0.35 it overshoots to 1.1, dips to 0.9 and settles at 1 over 750
            // ms, each span taking a third of the animated fraction.
            ValueAnimator.ofFloat(0.35f, 1.1f, 0.9f, 1f).apply {
                duration = 750
                addUpdateListener { animator ->
                    binding.rewardLayer.scaleX = animator.animatedValue as Float
                    binding.rewardLayer.scaleY = animator.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Confetti and the button pulse only start once the pop-in ends. The pulse is
                    // stored so the collect click can stop it.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.confettiAnimation.setVisible()
                        binding.confettiAnimation.playAnimation()
                        val animator = createPulseAnimator(binding.pulseLayer)
                        pulseAnimator = animator
                        animator.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                start()
            }

            // A 150 ms fade-in of three views that runs alongside the longer scale animation, so
            // they are fully opaque well before the pop-in finishes.
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 150
                addUpdateListener { animator ->
                    binding.fadeView1.alpha = animator.animatedValue as Float
                    binding.rewardAmountText.alpha = animator.animatedValue as Float
                    binding.fadeView3.alpha = animator.animatedValue as Float
                }
                start()
            }
        }
        // Set outside the coroutine, so the text is ready before the fade starts. This is float
        // division, e.g. coins 500 and step 100 give "5.0", and a zero step yields Infinity rather
        // than an exception.
        binding.rewardAmountText.text = (ConfigManager.instance.let {
            it.retryPolicy.coins.toFloat() / it.retryPolicy.step
        }).toString()
        binding.collectButton.setOnClickListener {
            // Turning clickable off first stops a second tap and makes the countdown's onFinish
            // skip its performClick, so only one ad request starts. The error and timeout
            // callbacks turn it back on.
            it.isClickable = false
            pulseAnimator?.cancel()
            binding.confettiAnimation.setGone()
            showRewardAd()
        }
        // Counts down from 7, showing the remaining seconds plus a suffix and hiding the text at
        // 0. If the user has not tapped by the end, onFinish calls performClick, which runs the
        // same listener as a tap.
        TimerHelper.start(7, lifecycleScope, { remainingSeconds ->
            if (remainingSeconds == 0)
                binding.countdownText.setGone()
            else
                binding.countdownText.text = "$remainingSeconds${StringLookup.lookup("", "")}"
        }, onFinish = {
            binding.collectButton.apply {
                if (isClickable) performClick()
            }
        })
        setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    /**
     * Reached from the first ad's reward event. It starts the hub update, shows the reward tip on
     * the host activity if still attached, then dismisses without a state check so it works even
     * after state has been saved.
     */
    override fun onRewardCollected() {
        lifecycleScope.launch {
            TaskHub.instance.updateDialog(true, false, null)
        }
        activity?.let { showRewardTipNew(it) }
        dismissAllowingStateLoss()
    }

    /**
     * Scales every passed view between 1.0 and 0.9 and back, 500 ms each way, forever, so it runs
     * until cancelled. It is returned unstarted for the caller to start.
     */
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        return ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                for (view in buttonViews) {
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    /**
     * Entry point from the collect button. The ad container is made invisible rather than gone, so
     * it keeps its layout space until the ad renders into it.
     */
    fun showRewardAd() {
        baseDialog.show(
            requireActivity().supportFragmentManager,
            StringLookup.lookup("", "")
        )
        binding.adContainer.setInvisible()
        TimingReporter.reportDialogShownTimed(StringLookup.lookup("", ""))
        AdManager.instance.requestAd(
            slotId = 2001,
            callback = object : AdLoadCallback {
                // After loading, the ad waits one second and then shows in whichever activity is
                // current. If none is tracked, nothing is shown, and the loading dialog and the
                // disabled button stay as they are.
                override fun onAdLoaded(adFlyweight: Ad) {
                    TimingReporter.reportAdLoadedTimed(StringLookup.lookup("", ""))
                    AdManager.instance.reportSlotEvent(1022)
                    lifecycleScope.launch {
                        delay(1000)
                        ActivityTracker.instance.currentActivity?.let { activity ->
                            adFlyweight.show(activity, binding.adContainer, object :
                                AdEventListener {
                                override fun onAdImpression() {
                                    TimingReporter.reportAdShowTimed(StringLookup.lookup("", ""))
                                }

                                // Show failure recovers the same way as a load timeout: close the
                                // loader, send a message, and let the user tap again.
                                override fun onAdError(adError: AdErrors) {
                                    baseDialog.dismissAllowingStateLoss()
                                    sendMessage("", "", ToastUtils)
                                    binding.collectButton.isClickable = true
                                }

                                // Marks the novice reward as shown and closes the loader, then
                                // reports two slot events, the first carrying a width read from a
                                // dimension resource. The coroutine keeps the activity captured
                                // when the ad was shown.
                                override fun onAdClicked() {
                                    markNoviceRewardShown()
                                    TimingReporter.reportAdClickedTimed(StringLookup.lookup("", ""))
                                    baseDialog.dismissAllowingStateLoss()
                                    lifecycleScope.launch {
                                        AdManager.instance.reportSlotEvent(
                                            slotId = 1040,
                                            adWidth = activity.resources.getDimension(R.dimen.novice_ad_offset).toInt()
                                        )
                                        AdManager.instance.reportSlotEvent(1020)
                                        // 延迟5秒
                                        delay(5000)
                                        // After the 5-second wait the tracker must be ready before
                                        // the login check and the follow-up request.
                                        TrackingFacade.trackerState.ensureReady()
                                        // 如果没有登录
                                        if (!Session.isLoggedIn) {
                                            TimingReporter.reportDialogShownTimed(
                                                StringLookup.lookup("", "")
                                            )
                                            // The follow-up request targets slot 1022 and renders
                                            // into the same ad container as the first ad.
                                            AdManager.instance.requestAd(
                                                1022,
                                                callback = object : AdLoadCallback {
                                                    // The follow-up ad has empty impression, error and
                                                    // timeout handlers, so its failures leave no visible
                                                    // trace. Its reward event only validates and
                                                    // reports, with no record and no onRewardCollected.
                                                    override fun onAdLoaded(adFlyweight: Ad) {
                                                        TimingReporter.reportAdLoadedTimed(
                                                            StringLookup.lookup("", "")
                                                        )
                                                        ActivityTracker.instance.currentActivity?.let { activity ->
                                                            adFlyweight.show(
                                                                activity,
                                                                binding.adContainer,
                                                                object :
                                                                    AdEventListener {
                                                                    override fun onAdImpression() {}

                                                                    override fun onAdError(
                                                                        adError: AdErrors,
                                                                    ) {}

                                                                    override fun onAdClicked() {
                                                                        TimingReporter.reportAdClickedTimed(
                                                                            StringLookup.lookup(
                                                                                "",
                                                                                ""
                                                                            )
                                                                        )
                                                                    }

                                                                    override fun reportAdEvent(
                                                                        uuid: String,
                                                                        slotId: Int,
                                                                        platformId: Int,
                                                                        adId: String,
                                                                        price: Long,
                                                                        adActivityTime: Long,
                                                                        requestId: String,
                                                                    ) {
                                                                        validateRequest(
                                                                            "",
                                                                            "",
                                                                            uuid,
                                                                            "",
                                                                            "",
                                                                            adId,
                                                                            "",
                                                                            "",
                                                                            requestId
                                                                        )
                                                                        TimingReporter.reportAdEventTimed(
                                                                            StringLookup.lookup(
                                                                                "",
                                                                                ""
                                                                            )
                                                                        )
                                                                    }
                                                                })
                                                        }
                                                    }

                                                    override fun onTimeout() {}
                                                },
                                                scope = lifecycleScope
                                            )
                                        }
                                    }
                                }

                                // The reward event for the first ad: it validates the request,
                                // reports the event, stores an AdRecord, then closes the dialog
                                // through onRewardCollected.
                                override fun reportAdEvent(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    validateRequest(
                                        "",
                                        "",
                                        uuid,
                                        "",
                                        "",
                                        adId,
                                        "",
                                        "",
                                        requestId
                                    )
                                    TimingReporter.reportAdEventTimed(StringLookup.lookup("", ""))
                                    // Config may be null; its price then counts as 0 in the sum
                                    // below.
                                    val newPrice = NoviceManager.instance.readConfig()
                                    TaskHub.instance.serverTaskManager.apply {
                                        // Strict comparison of the combined price against
                                        // 3,000,000. Example: 2,500,000 + 600,000 = 3,100,000
                                        // selects the first key; 2,500,000 with null config, or
                                        // exactly 3,000,000, selects the second.
                                        val topic =
                                            price + (newPrice?.price ?: 0) > 3000000L
                                        addRecord(
                                            if (topic) StringLookup.lookup(
                                                "",
                                                ""
                                            ) else StringLookup.lookup("", ""),
                                            AdRecord(
                                                uuid = uuid,
                                                slotId = slotId,
                                                platformId = platformId,
                                                adId = adId,
                                                price = price,
                                                adActivityTime = adActivityTime
                                            )
                                        )
                                    }
                                    onRewardCollected()
                                }
                            })
                        }
                    }
                }

                // No ad arrived in time. The countdown has already run out or been skipped, so
                // re-enabling the button leaves a manual tap as the only way to retry.
                override fun onTimeout() {
                    baseDialog.dismissAllowingStateLoss()
                    sendMessage("", "", ToastUtils)
                    binding.collectButton.isClickable = true
                }
            },
            scope = lifecycleScope
        )
    }
}
