/*
 * Full-screen, non-cancelable dialog that links one task position to ad loading, coin rewards and
 * a withdraw-progress bar. initViews wires everything: a fade-in, the close and reward buttons,
 * two FlowBusCore subscriptions and a countdown that onFocusChanged pauses and resumes. The dialog
 * is itself the load callback and event listener for the ad loaded on close, and reportAdEvent
 * records each reported ad against taskPosition in TaskHub. Withdraw items from WithdrawItemDB
 * pass through updateProgress into progressRatio, which createProgressAnimator reads. A
 * TaskRewardParams event for this position either loads a ready coin ad or opens the coin reward
 * dialog.
 */
package com.b.w.mobile.ui.core.dialog

import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.Ad
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.callbacks.ActivityHelper as CallbackState
import app.markers.TrackingFacade
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.wallet.EmptyMarker as RewardEvent
import app.tasks.AdRecord
import app.text.Notifier as Diagnostics
import app.util.AppContext as AppContextHolder
import app.util.ToastUtils
import app.util.ViewUtils as ViewHelpers
import app.error.AdError as AdErrors
import RenreLia.TimingReporter
import app.log.LogSink as Logger
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogCommonProgressRpBBinding
import com.b.w.mobile.ui.core.wallet.WithdrawItemDB
import E8bbbbbE773.NoviceState as NoviceEvent
import app.text.Notifier
import app.wallet.WithdrawItem
import app.wallet.WalletManager
import app.text.RatioUtil
import ad.banner.RewardDialogShow as DialogShow
import com.b.w.mobile.ui.core.createRewardDialog
import kotlinx.coroutines.flow.first
import android.os.Bundle
import android.animation.ValueAnimator
import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonProgressRPBDialog : BaseRPDialog<DialogCommonProgressRpBBinding>(), AdLoadCallback, AdEventListener {
    var dismissing = false
    /**
     * Slot id checked for a ready ad when a matching TaskRewardParams event arrives; while null,
     * the event goes straight to showCoinReward.
     */
    var coinNum: Int? = null
    /**
     * Read lazily from the bundle newInstance builds, with a fallback value when there are no
     * arguments.
     */
    val taskPosition by lazy { arguments?.getString(StringLookup.lookup("", "")) ?: StringLookup.lookup("", "") }
    val novice by lazy { arguments?.getBoolean(StringLookup.lookup("", "")) ?: false }

    private var firstResume = true

    /**
     * Built lazily on first use, so start, pause and resume all act on the same Interval instance.
     */
    private val countdownInterval by lazy {
        Interval(4, 1, TimeUnit.SECONDS)
            .subscribe(CountdownTextUpdater(this))
            .finish(CountdownFinisher(this))
    }

    companion object {
        /**
         * Exposes the protected binding to code outside this class.
         */
        fun bindingOf(dialog: CommonProgressRPBDialog): DialogCommonProgressRpBBinding = dialog.binding

        /**
         * @param taskPosition 任务位置
         */
        fun newInstance(taskPosition: String, novice: Boolean = false) = CommonProgressRPBDialog().apply {
            // These keys must match the ones the taskPosition and novice lazies read back.
            arguments = Bundle().apply {
                putString(StringLookup.lookup("", ""), taskPosition)
                putBoolean(StringLookup.lookup("", ""), novice)
            }
        }
    }

    override fun getDimAmount(): Float = 0.9f
    
    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getHeight(): Int = -1
    
    override fun getWidth(): Int = -1

    override fun createBinding(inflater: LayoutInflater, container: android.view.ViewGroup?): DialogCommonProgressRpBBinding = DialogCommonProgressRpBBinding.inflate(inflater, container, false)

    override fun initViews() {
        dismissing = true
        lifecycleScope.launch { WindowFocusPoller(this@CommonProgressRPBDialog).execute() }

        dialog?.window?.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)

        observeWithdrawItems()
        // Fades fadeView in from 0.1 to full alpha over 300 ms, starting only once the dialog is
        // resumed.
        lifecycleScope.launchWhenResumed {
            ViewHelpers.setVisible(binding.fadeView)
            val valueAnimator = ValueAnimator.ofFloat(0.1f, 1f)
            valueAnimator.setDuration(300)
            valueAnimator.addUpdateListener { binding.fadeView.alpha = it.animatedValue as Float }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: android.animation.Animator) {
                }

                override fun onAnimationEnd(p0: android.animation.Animator) {
                }

                override fun onAnimationCancel(p0: android.animation.Animator) {
                }

                override fun onAnimationRepeat(p0: android.animation.Animator) {
                }
            })
            valueAnimator.start()
        }

        // Slot 2000 is the slot the close button later loads.
        AdManager.getInstance().showAdSlot(2000)

        // With touch-outside and back both disabled, the buttons and the reward flow are the only
        // ways out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Clickability is turned off on the first tap so repeated taps cannot start duplicate
        // loads; the result comes back to this dialog's onAdLoaded, onTimeout or onAdError.
        binding.closeButton.setOnClickListener {
            it.isClickable = false
            callActivityClose()

            TimingReporter.startTimedEvent(getDialogTag() + StringLookup.lookup("", ""))
            TimingReporter.finishTimedEvent(getDialogTag() + StringLookup.lookup("", ""))
            AdManager.getInstance().loadAd(2000, callback = this, lifecycleScope = lifecycleScope)
        }
        // Hides itself, posts a NoviceEvent carrying the novice flag, then dismisses.
        binding.rewardButton.setOnClickListener {
            TimingReporter.startTimedEvent(getDialogTag() + StringLookup.lookup("", ""))
            ViewHelpers.setInvisible(binding.rewardButton)
            ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).send(NoviceEvent::class.java.name, NoviceEvent(novice), 0L)
            dismissAllowingStateLoss()
        }
        // Each RewardEvent re-reads the withdraw items and refreshes progressRatio.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observe(this, RewardEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: RewardEvent ->
            lifecycleScope.launch { showCoinRewardFromEvent() }
        }
        // The progress refresh runs for every TaskRewardParams event; the reward logic below runs
        // only when the event's taskPosition equals this dialog's.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observe(this, TaskRewardParams::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { event: TaskRewardParams ->
            lifecycleScope.launch { observeRewardParams() }
            if (event.taskPosition == taskPosition) {
                // Show the reward ad first when one is ready for the coin slot
                if (coinNum != null) {
                    // When an ad is ready, ShowAdListener carries the event, and the early return
                    // skips the direct reward below.
                    if (AdManager.getInstance().isAdReady(coinNum!!, 0, 0)) {
                        AdManager.getInstance().loadAd(coinNum!!, callback = ShowAdListener(this@CommonProgressRPBDialog, event), lifecycleScope = lifecycleScope)
                        return@observe
                    }
                }
                showCoinReward(event.taskReward)
            }
        }
        // repeatOnLifecycle reruns the block each time the lifecycle reaches CREATED, always
        // calling start on the same lazy interval.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadCountdownIfNeeded()
            }
        }
    }

    /**
     * Every emission of the item list recomputes progressRatio, so later database changes move the
     * bar's target.
     */
    private fun observeWithdrawItems() {
        lifecycleScope.launch {
            WithdrawItemDB.dao().getAllItems().collect { updateProgress(it) }
        }
    }

    /**
     * Loads a native ad for slot 1041, sized from a dimension resource, into adContainer; a
     * timeout is ignored.
     */
    fun loadAd() {
        AdManager.getInstance().loadNativeAd(1041, resources.getDimension(R.dimen.Fdd0ddFd585).toInt(), 0, object : AdLoadCallback {
            override fun onTimeout() {
            }

            override fun onAdLoaded(adFlyweight: Ad) {
                activity?.let { adFlyweight.show(it, binding.adContainer, null) }
            }
        }, lifecycleScope)
    }

    override fun onAdImpression() {
    }

    /**
     * Passing this as the listener routes the shown ad's clicks and reports back into onAdClicked
     * and reportAdEvent; slot 1020 is shown ahead of its load in onAdClicked.
     */
    override fun onAdLoaded(adFlyweight: Ad) {
        hideAdLoading()
        TimingReporter.stopTimedEvent(getDialogTag() + StringLookup.lookup("", ""))
        activity?.let { adFlyweight.show(it, binding.adRoot, this) }

        AdManager.getInstance().showAdSlot(1020)
    }

    override fun onAdError(adError: AdErrors) {
        Diagnostics.sendMessage("", "", ToastUtils)
    }


    /**
     * Prepares slot 1041, then after 5 seconds loads slot 1020 only if CallbackState is not ready;
     * the delay runs in lifecycleScope, so it stops if the dialog is destroyed.
     */
    override fun onAdClicked() {
        TimingReporter.cancelTimedEvent(getDialogTag() + StringLookup.lookup("", ""))

        AdManager.getInstance().prepareAd(1041, AppContextHolder.context!!.resources.getDimension(R.dimen.Fdd0ddFd585).toInt(), 0)
        lifecycleScope.launch {
            delay(5000)
            TrackingFacade.getTrackerState().warmUp()
            if (!CallbackState.isReady()) {
                TimingReporter.finishTimedEvent(getDialogTag() + StringLookup.lookup("", ""))
                AdManager.getInstance().loadAd(1020, callback = AdShowCallback(this@CommonProgressRPBDialog), lifecycleScope = lifecycleScope)
            }
        }
    }

    /**
     * On timeout the user gets a message and the loading state is cleared.
     */
    override fun onTimeout() {
        Notifier.showMessage(StringLookup.lookup("", ""))
        hideAdLoading()
    }

    /**
     * Each reported impression is stored as an AdRecord under this dialog's taskPosition.
     */
    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        TimingReporter.logTimedAction(getDialogTag() + StringLookup.lookup("", ""))
        showHintText(StringLookup.lookup("", ""))
        TaskHub.record(taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * The tag depends on novice, and it is the prefix for every timed event name in this class.
     */
    override fun getDialogTag(): String {
        return StringLookup.lookup(if (novice) "" else "", "")
    }

    /**
     * Deferred until resumed so the reward dialog is not shown while this one is in the
     * background.
     */
    private fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed { showCoinRewardAnimation(coinNum) }
    }

    /**
     * Scales every given view between 1 and 1.1, reversing every 500 ms without end; the caller
     * must start the animator and cancel it.
     */
    fun createPulseAnimator(vararg buttonViews: View): android.animation.Animator = ValueAnimator.ofFloat(1f, 1.1f).apply {
        addUpdateListener { valueAnimator ->
            val scale = valueAnimator.animatedValue as Float
            buttonViews.forEach { view: View ->
                view.scaleX = scale
                view.scaleY = scale
            }
        }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        setDuration(500)
    }

    /**
     * Pausing on focus loss keeps the countdown from running while another window covers the
     * dialog.
     */
    fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            Logger.log(StringLookup.lookup("", ""))
            countdownInterval.resume()
        } else {
            Logger.log(StringLookup.lookup("", ""))
            countdownInterval.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
        }
    }

    // The share of the large withdraw item that the current cash covers (0..1), drawn by the progress animator
    private var progressRatio = 0f

    /**
     * For example, cash 500 with scale 100 gives needed 5; a wallet value of 2 gives 0.4, and 8
     * gives 1.6, clamped to 1. With no huge item the method returns and leaves the old ratio;
     * needed of zero or below gives 0.
     */
    fun updateProgress(items: List<WithdrawItem>) {
        val target = items.firstOrNull { it.huge } ?: return
        val needed = target.cash / TaskHub.taskManager.scale
        val current = RatioUtil.scaleValue(TaskHub, WalletManager.cashAmountFlow.value.toFloat())
        progressRatio = if (needed > 0f) (current / needed).coerceIn(0f, 1f) else 0f
    }

    /**
     * Takes only the first emission, a one-off snapshot rather than a subscription.
     */
    suspend fun withdrawItems() = updateProgress(WithdrawItemDB.dao().getAllItems().first())

    suspend fun showCoinRewardFromEvent() = withdrawItems()

    suspend fun observeRewardParams() = withdrawItems()

    /**
     * progressRatio is read when the animator is created, so later updates need a new animator;
     * pivotX 0 makes the bar grow from its left edge.
     */
    fun createProgressAnimator(): Animator = ValueAnimator.ofFloat(0f, progressRatio).apply {
        duration = 1000
        binding.progressImage.pivotX = 0f
        addUpdateListener { binding.progressImage.scaleX = it.animatedValue as Float }
    }

    fun loadCountdownIfNeeded() {
        countdownInterval.start()
    }

    fun showCoinRewardOf(coinNum: Int) = showCoinReward(coinNum)

    // Opens the coin reward dialog for the task's coins, handing on this dialog's listeners
    fun showCoinRewardAnimation(coinNum: Int) {
        // The dismiss listener moves to the reward dialog and is cleared here, so it belongs only
        // to that dialog.
        val fragment = createRewardDialog(coinNum)
        fragment.setOnRewardListener(rewardListener)
        fragment.setOnDismissListener(dismissListener)
        dismissListener = null
        activity?.supportFragmentManager?.let { DialogShow.show("", "", it, "", "", fragment, it) }
        callActivityHide()
        // Novice dialogs stay open behind the reward dialog; the others close.
        if (!novice) dismissAllowingStateLoss()
    }
}
