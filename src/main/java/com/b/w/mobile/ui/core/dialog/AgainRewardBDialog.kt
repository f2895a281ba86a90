/*
 * Shows a full-screen dialog that fades its content in and offers a rewarded ad from slot 2000
 * when the reward button is pressed. Ad callbacks come back to this class: a load shows the ad in
 * the root layout, while an error or timeout shows a toast. When the ad reports its event, the
 * dialog records it in the task hub under its task position and starts collecting withdraw items
 * into a cash collector and a progress collector. A matching task-reward event on the
 * application-scope bus also starts the cash collector. Dismissal plays a shrink animation first,
 * and onDismiss then notifies the reward listener and posts coin, empty-marker and novice events.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.error.AdError
import app.reward.task.TaskRewardParams as TaskEvent
import helper.ActivityHelper
import E8bbbbbE773.NoviceState as NoviceEvent
import app.wallet.Coin as CoinEvent
import app.reward.hub.TaskHub
import app.ad.report.StringLookup
import app.tasks.AdRecord
import app.util.AppContext as ContextHolder
import app.util.ToastUtils
import app.util.invisible
import app.util.visible
import app.wallet.EmptyMarker
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogAgainRewardBBinding
import com.b.w.mobile.ui.core.wallet.WithdrawItemDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgainRewardBDialog : BaseRPDialog<DialogAgainRewardBBinding>(), AdLoadCallback, AdEventListener {

    companion object {
        /**
         * Puts both values into the arguments bundle so they survive fragment recreation;
         * initViews reads them back under the same lookup keys.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): AgainRewardBDialog {
            return AgainRewardBDialog().apply {
                arguments = Bundle().apply {
                    putInt(StringLookup.lookup("", ""), coinNum)
                    putString(StringLookup.lookup("", ""), taskPosition)
                }
            }
        }
    }

    /**
     * Falls back to 0 when the arguments have no value; onDismiss posts it as the coin amount.
     */
    var coinNum: Int = 0
    /**
     * Compared with incoming task-reward events and used as the task-hub key when an ad event is
     * recorded.
     */
    private var taskPosition: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAgainRewardBBinding {
        return DialogAgainRewardBBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        coinNum = arguments?.getInt(StringLookup.lookup("", "")) ?: 0
        taskPosition = arguments?.getString(StringLookup.lookup("", "")) ?: StringLookup.lookup("", "")

        // Back presses and outside touches do nothing, so only the close button or code can
        // dismiss the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        lifecycleScope.launch {
            binding.contentView.visible()
            // Alpha goes from 0.1 to 1 over 300 ms; the ScaleStartListener receives this
            // animator's lifecycle events.
            ValueAnimator.ofFloat(0.1f, 1f).apply {
                duration = 300
                addUpdateListener { binding.contentView.alpha = it.animatedValue as Float }
                addListener(ScaleStartListener(this@AgainRewardBDialog))
            }.start()
        }

        // Preloads slot 2000, the same slot the reward button later asks to show.
        AdManager.instance.preloadAd(2000)

        // Captured by the click lambda, so it keeps its value across clicks for the life of this
        // listener.
        var lastClickTime = 0L
        binding.rewardButton.setOnClickListener { _ ->
            if(SystemClock.elapsedRealtime() - lastClickTime > 700) {
                // Only clicks more than 700 ms after the last accepted one get here; taps at 0,
                // 500 and 800 ms trigger two ad requests, at 0 and 800.
                lastClickTime = SystemClock.elapsedRealtime()
                callActivityClose()
                // This dialog receives the ad events, and the request runs in the dialog's
                // lifecycle scope.
                AdManager.instance.showRewardAd(
                    2000,
                    adEventListener = this@AgainRewardBDialog,
                    coroutineScope = lifecycleScope
                )
            }
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Events are delivered on Main.immediate, and only while the dialog is at least STARTED.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observeEvent(
            this,
            TaskEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: TaskEvent ->
            if (event.taskPosition == taskPosition) {
                // Only events whose task position equals this dialog's position get this far;
                // others are ignored.
                callActivityHide()
                hideAdView()
                lifecycleScope.launch {
                    WithdrawItemDB.database().items().collect(CashAmountCollector(this@AgainRewardBDialog))
                }
            }
        }
    }

    override fun onAdImpression() {
        // nothing
    }

    /**
     * Hides the loading view before showing the ad in the root layout, with this dialog as its
     * event listener.
     */
    override fun onAdLoaded(adView: Ad) {
        hideAdView()
        binding.loadingView.invisible()
        adView.show(requireActivity(), binding.rootLayout, this@AgainRewardBDialog)
    }

    /**
     * Errors and timeouts are handled the same way: a toast, then the ad view is hidden.
     */
    override fun onAdError(error: AdError) {
        ToastUtils.toast(StringLookup.lookup("", ""))
        hideAdView()
    }

    /**
     * A click on the rewarded ad asks to show slot 1040, sized to the ad-width dimension in
     * pixels.
     */
    override fun onAdClicked() {
        AdManager.instance.showSlotAd(1040, resources.getDimension(R.dimen.ad_width).toInt(), 0)
    }

    override fun onTimeout() {
        ToastUtils.toast(StringLookup.lookup("", ""))
        hideAdView()
    }

    /**
     * Each call records one AdRecord (requestId is not stored) and launches two new collections,
     * so repeated calls add more collectors.
     */
    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHintText(StringLookup.lookup("", ""))
        TaskHub.record(taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
        observeWithdrawItems()
        observeWalletItems()
    }

    override fun getDialogTag(): String {
        return StringLookup.lookup("", "")
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Loads slot 1041 into adContainer; a timeout is ignored, and ContextHolder.context!! throws
     * if that context is null.
     */
    fun loadAd() {
        AdManager.instance.loadSlotAd(
            1041,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            object: AdLoadCallback{

                override fun onAdLoaded(adView: Ad) {
                    binding.adContainer.visible()
                    AdManager.instance.showSlotAd(
                        1041,
                        ContextHolder.context!!.resources.getDimension(R.dimen.ad_width).toInt(),
                        0)

                    adView.show(requireActivity(), binding.adContainer, RewardAdListener(this@AgainRewardBDialog))
                }

                override fun onTimeout() {

                }

            },
            lifecycleScope)
    }

    fun observeWithdrawItems() {
        lifecycleScope.launch {
            WithdrawItemDB.database().items()
                .collect(CashAmountCollector(this@AgainRewardBDialog))
        }
    }

    fun observeWalletItems() {
        lifecycleScope.launch {
            WithdrawItemDB.database().items()
                .collect(ProgressCollector(this@AgainRewardBDialog))
        }
    }

    /**
     * The real dismiss runs only in onAnimationEnd, after a 300 ms scale from 1 to 0; if the
     * animation is cancelled, super is never called.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.invisible()
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                binding.rootLayout.scaleY = it.animatedValue as Float
                // scale X
                binding.rootLayout.scaleX = it.animatedValue as Float
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    super@AgainRewardBDialog.dismissAllowingStateLoss()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    /**
     * Order: the reward listener fires first, then three bus posts with no delay, then the base
     * class dismisses.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).post(CoinEvent::class.java.name, CoinEvent(coinNum), 0L)
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).post(EmptyMarker::class.java.name, EmptyMarker(), 0L)
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).post(NoviceEvent::class.java.name, NoviceEvent(false), 0L)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Sets a light status bar again on every resume.
        ActivityHelper.setStatusBarLight(requireActivity(), true)
    }
}
