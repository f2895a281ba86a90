/*
 * Shows a full-screen, non-cancelable reward dialog whose amount comes from the remote config's
 * retryPolicy. initViews fills the count view, runs a delayed two-stage entrance animation, then
 * picks requestRewardAd or loadFallbackAd by comparing the package name. An ad that times out,
 * fails to show, or calls reportAdEvent falls into loadFallbackAd, whose four-second countdown
 * clicks the dismiss button. The dismiss click closes the dialog and then posts two events on the
 * application-scoped FlowBusCore.
 */
package com.b.w.mobile.ui.core.novice

import app.error.AdError
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import app.ads2.Ad
import app.ads2.AdEventListener
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogNoviceRewardAccountBinding
import app.config.ConfigManager as RemoteConfig
import app.wallet.EmptyMarker as QuitDialogEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.wallet.EmptyMarker as NoviceCompletedEvent
import app.ads5.NoviceManager
import sound.SoundPlayer
import app.ad.report.StringLookup
import RenreLia.TimingReporter
import util.CountdownTimer as RewardCountdown
import app.util.setGone
import app.util.setVisible

class NoviceRewardAccountDialog : BaseDialog<DialogNoviceRewardAccountBinding>() {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogTag(): String = StringLookup.decode("", "")
    override fun getGravity(): Int = Gravity.TOP
    override fun getDimAmount(): Float = 0.9f

    override fun initViews() {
        // With both flags off, neither a back press nor an outside tap closes the dialog. It ends
        // only through dismissButton, either tapped or clicked by the countdown.
        isCanceledOnTouchOutside = false
        isCancelable = false

        SoundPlayer.play(R.raw.AuuuAu7u839)
        val cfg = RemoteConfig

        // Show a zero-filled placeholder first, then the actual amount
        val total = cfg.retryPolicy.coins
        // The amount is divided by 100 here. For example, 300 gives 3, so buildZeroString gets
        // length 1. The else branch handles a quotient with a fraction.
        if (total % 100 == 0) {
            binding.countView.setValue(
                NoviceManager.buildZeroString((total / 100).toString().length),
                false
            )
        } else {
            // For 250 this yields 2.5f. The text is split in two, and the length of each side sets
            // a zero-string length on either side of a literal dot.
            val totalStr = ((total / 100.0f)).toString()
            val totalArr = totalStr.split(StringLookup.decode("", ""))
            binding.countView.setValue(
                NoviceManager.buildZeroString(totalArr[0].length) + "." + NoviceManager.buildZeroString(
                    totalArr[1].length
                ), false
            )
        }

        // The shown amount is total divided by retryPolicy.step, using integers when total is a
        // multiple of 100. With a step of 100, 300 shows "3", while 250 goes to the float branch
        // and shows "2.5".
        if (total % 100 == 0) {
            binding.countView.setValue(
                (total / cfg.retryPolicy.step).toString(),
                false
            )
        } else {
            val top = total.toFloat()
            val bottom = cfg.retryPolicy.step.toFloat()
            val outCome = top / bottom

            binding.countView.setValue(
                outCome.toString(),
                false
            )
        }

        // lifecycleScope ties the delays to the dialog's lifecycle, so the animation coroutines
        // are cancelled if the lifecycle is destroyed first.
        lifecycleScope.launch {
            // The timeline is a 500 ms wait, a 150 ms overlay fade from 0.2 to 1, a 180 ms pause,
            // then a 250 ms linear zoom of scaleLayer from 0.7 to 1. That is about 1080 ms in
            // total.
            delay(500)
            binding.overlayView.setVisible()
            val overlayLayerAnimator = ValueAnimator.ofFloat(0.2f, 1f)
            overlayLayerAnimator.duration = 150
            overlayLayerAnimator.addUpdateListener { animation ->
                binding.overlayView.alpha = animation.animatedValue as Float
            }
            overlayLayerAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The zoom starts only after the fade ends, so scaleLayer appears only once the
                // overlay is fully opaque.
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(180)
                        binding.scaleLayer.setVisible()
                        val zoomAnimator = ValueAnimator.ofFloat(0.7f, 1f)
                        zoomAnimator.duration = 250
                        zoomAnimator.interpolator = LinearInterpolator()
                        zoomAnimator.addUpdateListener { animNum ->
                            binding.scaleLayer.scaleX = animNum.animatedValue as Float
                            binding.scaleLayer.scaleY = animNum.animatedValue as Float
                        }
                        zoomAnimator.start()
                    }

                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            overlayLayerAnimator.start()
        }
        // The ad is requested only when the package name matches. Any other package goes straight
        // to the countdown.
        if (context?.packageName == StringLookup.decode("", "")) {
            requestRewardAd()
        } else {
            loadFallbackAd()
        }
        binding.dismissButton.setOnClickListener {
            // Marking the button unclickable blocks a second tap. It also stops the countdown's
            // onTimeout from clicking it again after a manual dismiss.
            it.isClickable = false
            dismissAllowingStateLoss()

            // Both events are posted after dismissAllowingStateLoss has been called, each under
            // its class name with 0L as the last argument.
            val completed = NoviceCompletedEvent()
            ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                .postEvent(NoviceCompletedEvent::class.java.name, completed, 0L)
            val completedWithSticky = QuitDialogEvent()
            ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                .postEvent(QuitDialogEvent::class.java.name, completedWithSticky, 0L)
        }
        isCanceledOnTouchOutside = false
        isCancelable = false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogNoviceRewardAccountBinding {
        return DialogNoviceRewardAccountBinding.inflate(inflater, container, false)
    }

    /**
     * Shows countText and counts down four seconds. Each tick writes the remaining number plus a
     * suffix, and a tick of zero hides the text.
     */
    fun loadFallbackAd() {
        lifecycleScope.launch {
            binding.countText.setVisible()
            RewardCountdown.startCountdown(
                durationSec = 4,
                scope = lifecycleScope,
                onTick = { current ->
                    if (current == 0) binding.countText.setGone()
                    else binding.countText.text = current.toString() + StringLookup.decode("", "")
                },
                onTimeout = {
                    if (binding.dismissButton.isClickable) binding.dismissButton.performClick()
                }
            )
        }
    }

    fun requestRewardAd() {
        // Loads an ad for slot 1020 within lifecycleScope. Once loaded, the slot is reset and the
        // ad is shown inside rootLayout.
        AdManager.getInstance()
            .loadAd(
                1020,
                callback = object : AdRequestCallback {
                    override fun onAdLoaded(adFlyweight: Ad) {
                        TimingReporter.logTimedEvent(getDialogTag() + StringLookup.decode("", ""))
                        // The slot is reset as soon as the ad arrives, before showIn is called.
                        AdManager.getInstance().resetSlot(1020)
                        adFlyweight.showIn(
                            requireActivity(), binding.rootLayout,
                            object : AdEventListener {
                                override fun onAdImpression() {
                                    TimingReporter.logTimedAdEvent(getDialogTag() + StringLookup.decode("", ""))
                                }

                                // A failure to show falls back to the countdown, so the dialog
                                // still closes on its own.
                                override fun onAdError(adError: AdError) {
                                    loadFallbackAd()
                                }

                                override fun onAdClicked() {
                                    TimingReporter.logTimedAdEvent(getDialogTag() + StringLookup.decode("", ""))
                                }

                                override fun reportAdEvent(
                                    uuid: String, slotId: Int, platformId: Int,
                                    adId: String, price: Long,
                                    adActivityTime: Long, requestId: String
                                ) {
                                    TimingReporter.logTimedResult(getDialogTag() + StringLookup.decode("", ""))
                                    // After the ad reports its event the countdown starts, giving
                                    // four more seconds before the automatic dismiss.
                                    loadFallbackAd()
                                }
                            })
                    }

                    // A load that does not finish in time also ends in the countdown.
                    override fun onTimeout() {
                        loadFallbackAd()
                    }
                },
                scope = lifecycleScope
            )
    }
}
