/*
 * Shows a full-screen, non-cancelable dialog that tracks progress toward a goal of five watched
 * ads. Tapping the icon, or the end of a four-second countdown that runs only while the dialog is
 * focused, requests an ad batch for slot 2000. This dialog is the listener for that load and for
 * the ad's events, and it records each rewarded ad against taskPosition in TaskHub. Reward events
 * on FlowBusCore refresh the progress from WalletManager.adCount and, when their taskPosition
 * matches, open the coin reward once the dialog is resumed. Dismissal posts a
 * ProgressDismissedEvent carrying isNovice.
 */
package com.b.w.mobile.ui.core.dialog

import app.ads2.AdEventListener
import app.ads2.Ad as AdInstance
import app.ads4.TimeoutListener as AdSlotListener
import app.ads4.AdSlotManager as AdManager
import app.animation.createHandWaveAnimator
import app.animation.createLayerAnimator as createPulseAnimator
import app.animation.createViewsScaleAnimator
import E8bbbbbE773.NoviceState as ProgressDismissedEvent
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import app.util.AppContext as AppContextHolder
import app.util.ToastUtils
import app.util.setGone
import app.util.setVisible
import app.wallet.WalletManager
import app.text.Notifier
import app.ad.report.StringLookup as StringDecoder
import app.text.Notifier as Diagnostics
import app.error.AdError
import app.reward.task.TaskRewardParams as RewardUpdateEvent
import app.reward.task.TaskRewardParams
import RenreLia.TimingReporter
import app.log.LogSink as Logger
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogCommonProgressRpBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

class CommonProgressRPDialog : BaseRPDialog<DialogCommonProgressRpBinding>(), AdSlotListener,
    AdEventListener {
    /**
     * Read from the arguments bundle written by newInstance, so the keys here must match the ones
     * used there. If there is no bundle or no value, it falls back to a decoded default.
     */
    val taskPosition: String by lazy {
        arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
    }
    /**
     * Defaults to false when no arguments were set.
     */
    val isNovice: Boolean by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }

    // Four-second countdown with a one-second period, paused and resumed through setFocusedState
    val countdown: Interval by lazy {
        Interval(4, 1, TimeUnit.SECONDS).apply {
            // When the countdown finishes, it requests the slot 2000 batch with this dialog as
            // listener, the same path as tapping the icon, so onAdLoaded or onTimeout follows.
            subscribe { }.finish {
                AdManager.instance.loadAdBatch(2000, listener = this@CommonProgressRPDialog, scope = lifecycleScope)
            }
        }
    }
    /**
     * Read only by the task reward observer. While it is null, a matching reward goes straight to
     * the coin display.
     */
    var pendingSlot: Int? = null
    var displayed = false
    var firstResume = true

    companion object {
        /**
         * Build the dialog through this factory so that taskPosition and isNovice have arguments
         * to read.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false) = CommonProgressRPDialog().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), taskPosition)
                putBoolean(StringDecoder.decode("", ""), novice)
            }
        }
    }

    /**
     * Chooses one of two decoded tags by isNovice. The tag prefixes every TimingReporter event
     * name below, which keeps novice and regular events apart.
     */
    override fun getDialogTag() = StringDecoder.decode(if (isNovice) "" else "", "")
    /**
     * The window fills the screen and adds no dim behind it.
     */
    override fun getDimAmount() = 0f
    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogCommonProgressRpBinding.inflate(inflater, container, false)

    override fun initViews() {
        displayed = true
        lifecycleScope.launch { ProgressWindowFocusPoller(this@CommonProgressRPDialog).poll() }
        dialog?.window?.apply { setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) }
        // Starts loads for slots 2000 and 1020 up front, before any tap or countdown end asks for
        // slot 2000.
        AdManager.instance.run {
            loadAdSized(2000)
            loadAdSized(1020)
        }
        // Back presses and outside taps cannot close the dialog, so only btnDismiss or code can
        // dismiss it.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        val scaleAnimator = createViewsScaleAnimator(binding.icon)
        val handWaveAnimator = createHandWaveAnimator(binding.ivLeft, binding.ivRight)
        // The pulse runs first, and its end starts the icon scale and the hand wave, so the three
        // never begin together.
        binding.layer.createPulseAnimator().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator.start()
                    handWaveAnimator.start()
                }
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }.start()

        // The close button only appears after a short delay
        lifecycleScope.launch {
            delay(3500)
            binding.btnDismiss.setVisible()
        }
        // Banner slot 1041, sized by progress_banner_ad_width, is shown in adContainer with a null
        // event listener, so its events do not reach this dialog's callbacks.
        AdManager.instance.loadAdWithListener(1041, resources.getDimension(R.dimen.progress_banner_ad_width).toInt(), 0, object : AdSlotListener {
            override fun onAdLoaded(adFlyweight: AdInstance) {
                activity?.let { adFlyweight.show(it, binding.adContainer, null) }
            }
            override fun onTimeout() = Unit
        }, lifecycleScope)

        binding.icon.setOnClickListener { view ->
            view.isClickable = false
            // The tapped icon has just been made unclickable, so repeated taps cannot request more
            // batches.
            showLoading()
            TimingReporter.trackEvent(getDialogTag() + StringDecoder.decode("", ""))
            TimingReporter.startTimedEvent(getDialogTag() + StringDecoder.decode("", ""))
            AdManager.instance.loadAdBatch(2000, listener = this, scope = lifecycleScope)
        }
        binding.btnDismiss.setOnClickListener {
            TimingReporter.trackEvent(getDialogTag() + StringDecoder.decode("", ""))
            binding.btnDismiss.setGone()
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws after state is saved; onDismiss then posts the dismissed event.
            dismissAllowingStateLoss()
        }

        val adCount = WalletManager.adCount
        // Five ads fill the bar. For example, 3 ads give 3 * 100 / 5 = 60 with integer division.
        binding.progressBar.progress = adCount * 100 / 5
        binding.tvCount.text = getString(R.string.ad_progress_count, adCount, 5)
        // At five or more ads, the hint becomes a fixed decoded text instead of a remaining count.
        if (adCount >= 5) {
            binding.tvHint.text = StringDecoder.decode("", "")
        } else {
            // coerceAtLeast keeps the remaining count from going negative; for example, 2 ads give
            // 3 remaining.
            val builder = SpannableString(getString(R.string.ad_progress_remaining, (0).coerceAtLeast(5 - adCount)))
            // parseColor throws IllegalArgumentException if the decoded text is not a valid color.
            val highlightColor = Color.parseColor(StringDecoder.decode("", ""))
            // A ClickableSpan with an empty onClick is used here only to recolor text without an
            // underline. This span runs from index 2 up to the decoded marker, which must occur in
            // the formatted text at or after index 2, or setSpan throws.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = Unit
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = highlightColor
                    ds.isUnderlineText = false
                }
            }, 2, builder.indexOf(StringDecoder.decode("", "")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val tailColor = Color.parseColor(StringDecoder.decode("", ""))
            // The second span starts three characters past the same marker and runs to the end of
            // the text.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = Unit
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = tailColor
                    ds.isUnderlineText = false
                }
            }, builder.indexOf(StringDecoder.decode("", "")) + 3,
                builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvHint.text = builder
        }

        // Observes on the main thread while the dialog is at least STARTED, re-reading adCount
        // rather than using the event. RewardUpdateEvent is an alias of TaskRewardParams, so this
        // observer and the next share one event key.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java).observeEvent(
            this, RewardUpdateEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate,
            false
        ) { _: RewardUpdateEvent ->
            lifecycleScope.launch {
                val count = WalletManager.adCount
                binding.progressBar.progress = count * 100 / 5
                binding.tvCount.text = getString(R.string.ad_progress_count, count, 5)
            }
        }
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java).observeEvent(
            this, TaskRewardParams::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate,
            false
        ) { event: TaskRewardParams ->
            lifecycleScope.launch {
                val count = WalletManager.adCount
                binding.progressBar.progress = count * 100 / 5
                binding.tvCount.text = getString(R.string.ad_progress_count, count, 5)
            }
            // Rewards for other task positions only refresh the progress.
            if (event.taskPosition == taskPosition) {
                // A pending slot with a cached ad is shown first; otherwise the coins are shown directly
                pendingSlot?.run {
                    // hasSlotAdSized gates the extra load. Without a cached ad for the slot, the
                    // code falls through to the direct coin display.
                    if (AdManager.instance.hasSlotAdSized(this, 0, 0)) {
                        AdManager.instance.loadAdBatch(this, listener = object : AdSlotListener {
                            override fun onAdLoaded(adFlyweight: AdInstance) {
                                activity?.let { adFlyweight.show(it, binding.layout, this@CommonProgressRPDialog) }
                            }
                            override fun onTimeout() {
                                showCoinsWhenResumed(event.taskReward)
                            }
                        }, scope = lifecycleScope)
                        // Returning here skips the direct coin display below, so on this path
                        // coins appear only from onTimeout.
                        return@observeEvent
                    }
                }
                showCoinsWhenResumed(event.taskReward)
            }
        }

        lifecycleScope.launch {
            // Starts the countdown once the lifecycle is at least CREATED and cancels the block
            // when it drops below that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                countdown.start()
            }
        }
    }

    fun showCoinsWhenResumed(coinNum: Int) {
        // launchWhenResumed holds both the coin notice and the coin dialog until the dialog is
        // resumed, so a reward that arrives while paused is shown after returning.
        lifecycleScope.launchWhenResumed { Notifier.show(coinNum.toString()); CoinRewardDialogOpener(coinNum, this@CommonProgressRPDialog).open() }
    }

    /**
     * Reached from both the icon tap and the countdown end. The ad is shown in binding.layout with
     * this dialog as event listener, so its clicks and rewards come back to the methods below.
     */
    override fun onAdLoaded(adFlyweight: AdInstance) {
        TimingReporter.trackTimedAction(getDialogTag() + StringDecoder.decode("", ""))

        dismissHintText()
        activity?.let { adFlyweight.show(it, binding.layout, this@CommonProgressRPDialog) }
    }

    override fun onAdImpression() = Unit
    /**
     * A click on the full ad shows banner slot 1041 at banner_ad_width; the !! throws if
     * AppContextHolder has no context.
     */
    override fun onAdClicked() {
        TimingReporter.sendTimedEvent(getDialogTag() + StringDecoder.decode("", ""))
        AdManager.instance.showSlot(1041, AppContextHolder.context!!.resources.getDimension(R.dimen.banner_ad_width)
            .toInt(), 0)
    }
    /**
     * Load errors are only reported, and the dialog stays open.
     */
    override fun onAdError(adError: AdError) {
        Diagnostics.report("", "", ToastUtils)
    }
    /**
     * A timed-out batch gets a notice, and the hint is cleared.
     */
    override fun onTimeout() {
        Notifier.show(StringDecoder.decode("", ""))
        dismissHintText()
    }

    /**
     * Called for a rewarded ad. It records the reward timing, updates the hint, and stores an
     * AdRecord under this dialog's taskPosition; requestId is not kept in the record.
     */
    override fun reportAdEvent(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        TimingReporter.recordTimedAdReward(getDialogTag() + StringDecoder.decode("", ""))
        showHintText(StringDecoder.decode("", ""))
        TaskHub.addRecord(taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * Because the countdown pauses on focus loss, its four seconds count only while the dialog is
     * focused.
     */
    fun setFocusedState(focused: Boolean) {
        if (focused) {
            Logger.log(StringDecoder.decode("", ""))
            countdown.resume()
        } else {
            Logger.log(StringDecoder.decode("", ""))
            countdown.pause()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, whichever path closed the dialog, with a zero last argument.
        val event = ProgressDismissedEvent(isNovice)
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
            .postEvent(ProgressDismissedEvent::class.java.name, event, 0L)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }
}
