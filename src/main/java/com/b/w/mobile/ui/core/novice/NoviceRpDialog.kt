/*
 * Shows a full-screen, non-cancelable dialog for new users. It plays intro animations, counts down
 * three seconds, then loads and shows an ad from slot 2001, either by itself or when the close
 * button is tapped. The wave animation runs first; when it ends, the scale, hand and Lottie
 * animations start and slots 2001 and 1020 are prepared. The dialog is its own load callback and
 * ad listener, so the loading, ready and shownAtMillis fields are shared between closeAd, onResume
 * and the callbacks. When the ad reports its event, a record is submitted, the task dialog is
 * updated and this dialog dismisses itself.
 */
package com.b.w.mobile.ui.core.novice

import app.error.AdError
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as LoadCallback
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.animation.createHandWaveAnimator
import app.animation.createViewsScaleAnimator
import app.animation.createWaveAnimator
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogNoviceRpBinding
import app.config.ActivityTracker
import app.config.ConfigManager
import app.text.Notifier
import app.wallet.EmptyMarker as CacheEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads5.NoviceManager
import app.reward.hub.DialogManager
import app.reward.hub.TaskHub
import sound.SoundPlayer
import app.ad.report.StringLookup as LookupStrings
import app.tasks.AdRecord
import RenreLia.TimingReporter
import util.CountdownTimer as CountdownHelper
import app.util.ToastUtils
import app.util.ViewUtils
import kotlin.time.Duration.Companion.seconds

/** 新手用户广告弹窗 */
class NoviceRpDialog : BaseDialog<DialogNoviceRpBinding>(), LoadCallback, AdEventListener {

    /**
     * Elapsed-realtime moment the ad request started; onAdLoaded measures the two-second minimum
     * loading time from it.
     */
    private var shownAtMillis = 0L
    /**
     * Stops closeAd from starting a second request. Only onTimeout and onAdError clear it, so
     * after a successful load further closeAd calls do nothing.
     */
    private var loading = false
    /**
     * Set when the countdown expires, so onResume can start the ad if the dialog was not resumed
     * at that moment.
     */
    private var ready = false

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogNoviceRpBinding {
        return DialogNoviceRpBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return LookupStrings.decode("", "")
    }

    override fun getDimAmount(): Float = 0F

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Outside taps and back are disabled; the dialog leaves only through
        // dismissAllowingStateLoss in reportAdEvent.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        startAnimations()

        // On timeout the ad starts at once only if the dialog is resumed; otherwise the ready flag
        // lets onResume start it later.
        CountdownHelper.startCountdown(3, lifecycleScope, onTick = { seconds ->
            binding.countdownText.text = getString(R.string.novice_rp_countdown, seconds)
        }, onTimeout = {
            ready = true
            ViewUtils.pulseText(binding.countdownText)
            binding.closeButton.isClickable = false
            if (isResumed) closeAd(true)
        })

        binding.closeButton.setOnClickListener {
            closeAd(false)
        }

        // Shown reward is the configured coins divided by the task scale, e.g. 3000 / 100 gives
        // 30.
        binding.rewardText.text =
            (ConfigManager.retryPolicy.coins / TaskHub.taskManager.getScale()).toString()

        binding.lottieView.setAnimation(LookupStrings.decode("", ""))
        binding.lottieView.setImageAssetsFolder(LookupStrings.decode("", ""))

        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Each time the animation ends it is restarted after 600 ms, giving a looping play
            // with a pause; the coroutine belongs to lifecycleScope and stops with it.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(600)
                    binding.lottieView.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        SoundPlayer.play(R.raw.novice_rp_show)
    }

    override fun onResume() {
        super.onResume()
        // Waits 400 ms after resuming, then starts the ad if the countdown expired while the
        // dialog was paused.
        lifecycleScope.launch {
            delay(400)
            if (ready) closeAd(true)
        }
    }

    /**
     * auto is true from the countdown or resume path and false from the close button; it only
     * chooses which event name is reported.
     */
    private fun closeAd(auto: Boolean) {
        if (loading) return
        loading = true

        TimingReporter.dispatchTimedEvent(LookupStrings.decode(if (auto) "" else "", ""))

        SoundPlayer.play(R.raw.novice_rp_open)

        callActivityClose()

        // Taken before the request so the delay in onAdLoaded counts from the start of loading.
        shownAtMillis = SystemClock.elapsedRealtime()
        AdManager.instance.loadAdBatch(2001, callback = this, scope = lifecycleScope)
    }

    private fun startAnimations() {
        // 1.缩放
        val scaleAnimator = createViewsScaleAnimator(binding.pulseImage)

        // 2.左右摆摆
        val handStartAnim = createHandWaveAnimator(
            binding.handLeft, binding.handRight
        )

        // 3.背后的波浪展开
        val waveAnimator = createWaveAnimator(binding.waveLayer)
        // The listener is attached before start() so the end callback cannot be missed.
        waveAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // 波浪展开后启动其余动画并预加载广告位
            override fun onAnimationEnd(animation: Animator) {
                scaleAnimator.start()
                handStartAnim.start()

                // Preparing both slots here lets the later requests in closeAd and onAdClicked
                // find ads ready.
                AdManager.instance.prepareSlot(2001)
                AdManager.instance.prepareSlot(1020)

                binding.lottieView.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        waveAnimator.start()
    }

    override fun onAdLoaded(adFlyweight: Ad) {
        // launchWhenResumed holds this block while the dialog is not resumed, so the ad shows only
        // in the foreground.
        lifecycleScope.launchWhenResumed {

            // 加载提示至少保持两秒
            val currAt = SystemClock.elapsedRealtime()
            // Example: loaded 500 ms after the request waits 1500 ms more; loaded after 2500 ms
            // shows at once.
            if (currAt - shownAtMillis < 2.seconds.inWholeMilliseconds) {
                val timeoutMs = 2.seconds.inWholeMilliseconds - (currAt - shownAtMillis)
                delay(timeoutMs)
            }

            hideLoading()

            adFlyweight.show(requireActivity(), binding.layout, this@NoviceRpDialog)
        }
    }

    /**
     * Clearing the guard lets a later closeAd call, such as from onResume while ready is set, try
     * again.
     */
    override fun onTimeout() {
        hideLoading()
        loading = false
        Notifier.sendMessage(
            "", "", ToastUtils
        )
    }

    /**
     * Only resets the guard; unlike onTimeout, the loading hint stays.
     */
    override fun onAdError(adError: AdError) {
        loading = false
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)

        val id = LookupStrings.decode("", "")
        TimingReporter.postTimedEvent(id)

        RewardSetupCoroutine.run()

        lifecycleScope.launchWhenResumed {
            showHintText(LookupStrings.decode("", ""))

            // Missing config counts as 0. Example: 2,500,000 + 600,000 = 3,100,000 exceeds
            // 3,000,000 and picks the first tag.
            val tag = if (price
                + (NoviceManager.readConfig()?.price ?: 0)
                > 3_000_000
            ) {
                LookupStrings.decode("", "")
            } else {
                LookupStrings.decode("", "")
            }

            // 显示弹窗
            TaskHub.updateDialog(true, false, null)

            // 提交记录
            TaskHub.serverTaskManager.submitRecord(
                tag, AdRecord(
                    uuid, slotId, platformId, adId, price, adActivityTime
                )
            )

            // Dismissed only after the record is submitted, inside the same resumed block.
            dismissAllowingStateLoss()
        }
    }

    override fun onAdClicked() {
        TimingReporter.postTimedAction(LookupStrings.decode("", ""))

        // 监听 CacheEvent，直到页面销毁
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .observeEvent(
                this,
                CacheEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { _: CacheEvent ->
                TimingReporter.dispatchTimedEvent(
                    LookupStrings.decode("", "")
                )
            }

        hideLoading()
        // 10 秒后若 1020 广告位可用则加载并展示
        lifecycleScope.launch {
            // Belongs to lifecycleScope, so it is cancelled if the dialog is destroyed before the
            // ten seconds pass.
            delay(10.seconds)
            if (AdManager.instance.hasSlotAdSized(1020, 0, 0)) {
                AdManager.instance.loadAdBatch(1020, callback = object : LoadCallback {
                    override fun onAdLoaded(adFlyweight: Ad) {
                        // Uses the tracked current activity rather than requireActivity and shows
                        // nothing when none is tracked.
                        val activity = ActivityTracker.instance.currentActivity
                        if (activity != null) {
                            adFlyweight.show(activity, binding.layout, null)
                        }
                    }

                    override fun onTimeout() {
                    }
                }, scope = lifecycleScope)
            }
        }
    }

    override fun onAdImpression() {
        // Impressions are only recorded as a timed action; they change no dialog state.
        val id = LookupStrings.decode("", "")

        TimingReporter.recordTimedAction(
            id
        )
    }
}
