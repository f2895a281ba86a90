/*
 * Shows a full-screen dialog that tracks how many ads the user has watched against a limit before
 * a withdrawal can go ahead. initViews seeds the view model's flows from the arguments and
 * WalletManager, then starts collectors that redraw the progress views while the dialog is
 * resumed. The confirm button either finishes the withdrawal or loads a rewarded ad through
 * AdLoadCallback. A bus observer refreshes the count after each reward. An hourly timer resets the
 * stored count when it is below 5, and a second ad is loaded into adContainer two seconds after
 * setup.
 */
package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import E8bbbbbE773.RewardBus.postToBus
import app.error.AdError as AdErrors
import app.json.TimeSync
import app.text.Notifier
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.tasks.AdRecord
import RenreLia.TimingReporter as EventTracker
import util.CountdownTimer
import app.util.ToastUtils
import app.util.unlockScreenOrientation
import app.util.setGone
import app.util.setVisible
import app.wallet.EmptyMarker
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawJsonUtils
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogDefaultWithdrawAdProgressBinding
import app.util.AppUtils as ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提现弹框 拖进度条
 */
class DefaultWithdrawAdProgressDialog : BaseDialog<DialogDefaultWithdrawAdProgressBinding>() {

    override fun getWidth(): Int = -1
    override fun getHeight(): Int = -1
    override fun getDialogTag(): String = DIALOG_TAG
    override fun getDimAmount(): Float = 0.85f

    /**
     * Scoped to this dialog. countFlow and maxCountFlow drive every progress redraw and every
     * completion check below.
     */
    private val viewModel: WithdrawAdProgressViewModel by viewModels()
    /**
     * Set once in initViews and handed unchanged, possibly null, to extraListener when the limit
     * is reached.
     */
    private var withdrawInfo: WalletItemData? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDefaultWithdrawAdProgressBinding =
        DialogDefaultWithdrawAdProgressBinding.inflate(inflater, container, false)

    companion object {
        private const val DIALOG_TAG = ""
        private const val ARG_WITHDRAW_INFO = ""
    }

    override fun initViews() {
        // When arguments is null, parseItem receives a null string.
        withdrawInfo = WithdrawJsonUtils.parseItem(arguments?.getString(ARG_WITHDRAW_INFO))
        // A missing item gives a start count of 0.
        viewModel.startCountFlow.value = (withdrawInfo?.coin ?: 0)
        // Count and limit are loaded before the collectors start, so their first pass shows the
        // stored values.
        viewModel.countFlow.value = (WalletManager.getAdCount())

        viewModel.maxCountFlow.value = (WalletManager.getAdCountLimit())
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirmButton.setOnClickListener {
            // Completion is count at or above the limit. In that case the dialog is dismissed
            // before extraListener receives the item.
            if (viewModel.countFlow.value >= viewModel.maxCountFlow.value) {
                dismissAllowingStateLoss()
                extraListener?.onWalletItem(withdrawInfo)
            } else {
                //手动点击打点
                EventTracker.reportTimedClick("")
                callActivityClose()
                // AdLoadCallback keeps this dialog and shows the loaded ad in its contentLayout.
                AdManager.getInstance().loadSlotAd(
                    2000,
                    callback = AdLoadCallback(this),
                    scope = lifecycleScope
                )
            }
        }

        lifecycleScope.launchWhenResumed {
            // Collection runs only while resumed, so binding is not touched while the dialog is
            // paused or stopped.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.countFlow.collect { count ->
                    binding.countText.text = count.toString()
                    // Percentage of the limit, truncated. For example, count 3 with limit 5 gives
                    // 3*100f/5 = 60.
                    binding.progressBar.progress = (count * 100f / viewModel.maxCountFlow.value).toInt()
                    //完成任务
                    if (count >= viewModel.maxCountFlow.value) {
                        binding.titleText.text = ""
                        binding.completeView.setGone()
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Progress is also recomputed here, so a change to either flow keeps the bar in
                // step. Count 2 with limit 10 gives 20.
                viewModel.maxCountFlow.collect {
                    binding.maxText.text = "/$it"
                    binding.progressBar.progress = (viewModel.countFlow.value * 100f / it).toInt()
                }
            }
        }

        //观看视频完成后的回调
        val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        val eventName = TaskRewardParams::class.java.name
        // The event name is the reward class's full name. Updates arrive on the main thread while
        // the dialog is at least STARTED.
        core.observeEvent(this, eventName, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: TaskRewardParams ->
            viewModel.countFlow.value =(WalletManager.getAdCount())
            if (viewModel.countFlow.value >= viewModel.maxCountFlow.value){
                ToastUtils.show("")
            }else{
                // Remaining views, for example limit 5 minus count 3 gives 2.
                val text = "" +  (viewModel.maxCountFlow.value - viewModel.countFlow.value)+ ""
                Notifier.showMessage(text)
            }
        }

        //检查时间
        startHourTimer()

        // The loading animation starts immediately. The ad request waits 2000 ms and is cancelled
        // with lifecycleScope if the dialog is destroyed first.
        binding.loadingView.setVisible()
        binding.loadingView.playAnimation()

        lifecycleScope.launch {
            delay(2000L)
            loadAd()
        }
    }

    private fun startHourTimer() {
        lifecycleScope.launch {
            // The window is one hour, or 3,600,000 ms, on TimeSync's elapsed clock. With the last
            // update at 0 and the clock at 4,000,000, the window has expired and a new one starts
            // now.
            if (WalletManager.getLastUpdateTime() + 60 * 60 * 1000 < TimeSync.getElapsedMillis()) {
                WalletManager.setLastUpdateTime(TimeSync.getElapsedMillis())
                // Only a count below 5 is reset, so a count of 5 or more carries over into the new
                // hour.
                if (WalletManager.getAdCount() < 5) WalletManager.resetAdCount()
                viewModel.countFlow.value = WalletManager.getAdCount()
            }

            // Time left in the current window. With the last update at 1,000,000 and the clock at
            // 2,000,000, this gives 2,600,000 ms. Integer division then makes it 2600 s, dropping
            // any leftover milliseconds.
            val leftMillisecond = (WalletManager.getLastUpdateTime() + 60 * 60 * 1000) - (TimeSync.getElapsedMillis())
            val leftSecond = (leftMillisecond / 1000).toInt()
            CountdownTimer.start(leftSecond, lifecycleScope,
                onTick = {
                    binding.hourText.text = TimeSync.formatDuration(it) +""
                },
                onFinish = {
                    lifecycleScope.launch {
                        // Truncating to whole seconds can end the countdown up to 999 ms early.
                        // This wait lets the clock pass the hour before the <= check.
                        delay(1000)
                        if ((WalletManager.getLastUpdateTime() + 60 * 60 * 1000) <= TimeSync.getElapsedMillis()) {

                            // The reset writes the views directly, not through countFlow, and
                            // shows the limit as "/5".
                            if (WalletManager.getAdCount() < 5) {
                                WalletManager.resetAdCount()
                                binding.progressBar.progress = 0
                                binding.countText.text = (WalletManager.getAdCount()).toString()
                                binding.maxText.text = "/5"
                            }
                            // Starts a new window from now, and the recursive call begins its
                            // countdown.
                            WalletManager.setLastUpdateTime(TimeSync.getElapsedMillis())
                            startHourTimer()
                        }
                    }
                })
        }
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        // Slot 1040 is requested with sizes from resources. adContainer becomes visible only after
        // a load succeeds.
        AdManager.getInstance().loadSlotAd(
            1040,
            adWidth = resources.getDimension(R.dimen.EddEd4499dd).toInt(),
            adHeight = resources.getDimension(R.dimen.CxxCxx6069x).toInt(),
            object : AdRequestCallback {
                override fun onAdLoaded(adFlyweight: Ad) {
                    binding.adContainer.setVisible()
                    AdManager.getInstance().showSlotAdSized(1040,
                        adWidth = resources.getDimension(R.dimen.F7a675aaaaF).toInt(),
                        adHeight = resources.getDimension(R.dimen.EEv1v577vvv).toInt())
                    adFlyweight.show(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdError(error: AdErrors) {
                            // A display error hides the container again.
                            binding.adContainer.setGone()
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdImpression() {
                        }

                        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            // After the request is validated, the container is hidden.
                            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                            binding.adContainer.setGone()
                        }
                    })
                }

                // On timeout onAdLoaded never ran, so adContainer keeps its earlier visibility.
                override fun onTimeout() {
                }
            },
            lifecycleScope
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a full-screen ad.
        activity?.unlockScreenOrientation()
    }

    /**
     * Handles the rewarded ad requested from the confirm button. It holds the dialog to reach its
     * activity, binding and resources.
     */
    private class AdLoadCallback(private val dialog: DefaultWithdrawAdProgressDialog) : AdRequestCallback {
        override fun onAdLoaded(adFlyweight: Ad) {
            // If the dialog is no longer attached to an activity, the ad is dropped without being
            // shown.
            val currentActivity = dialog.activity ?: return
            dialog.activity?.unlockScreenOrientation()

            adFlyweight.show(currentActivity, dialog.binding.contentLayout, object : AdEventListener {

                override fun onAdImpression() {
                }

                override fun onAdError(error: AdErrors) {
                    dialog.activity?.unlockScreenOrientation()
                    ToastUtils.show("")
                }

                override fun onAdClicked() {
                    // A click shows slot 1040 at the current screen width.
                    AdManager.getInstance().showSlotAd(
                        1040,
                        adWidth = ScreenUtils.getScreenWidth(currentActivity),
                        adHeight = dialog.resources.getDimension(R.dimen.Dxx724xxDx8).toInt())

                }

                override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                    // The request is validated first, then a hint is shown, the ad is recorded as
                    // a task with its uuid, slot, platform, id, price and time, and an EmptyMarker
                    // is posted on the bus under its class name.
                    validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                    dialog.showHintText("")
                    //广告记录
                    TaskHub.startTask("", AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
                    val event = EmptyMarker()
                    val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
                    val eventName = EmptyMarker::class.java.name
                    postToBus("", "", eventName, core, eventName, event, 0L)
                }
            })
        }

        override fun onTimeout() {
            // Restores orientation and tells the user no ad arrived, since nothing will be shown.
            dialog.activity?.unlockScreenOrientation()
            ToastUtils.show("")
        }
    }

}
