/*
 * Shows a full-screen dialog that counts rewarded ads watched toward a withdrawal, with a target
 * of five. Tapping the ad button either hands the parsed wallet item to the extra listener once
 * the count reaches the total, or loads an ad and shows it inside the dialog. When a shown ad
 * reports its event, the ad is recorded as a task and a marker event goes out on the
 * application-wide flow bus. Two collectors redraw the count and progress bar from the view
 * model's state while the dialog is resumed, and a bus subscription to task reward events rereads
 * the count from WalletManager. An hourly countdown calls resetAdCount when fewer than five ads
 * were counted, then starts itself again.
 */
package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogNewWithdrawAdProgressBinding
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as LoadCallback
import app.ad.report.StringLookup
import app.error.AdError
import app.json.TimeSync
import app.reward.task.TaskRewardParams
import app.tasks.AdRecord
import app.reward.hub.TaskHub as AdRecordStore
import RenreLia.TimingReporter
import util.CountdownTimer
import app.util.ToastUtils
import app.util.ViewUtils
import app.wallet.EmptyMarker
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawJsonUtils
import app.text.Notifier
import app.text.Notifier as ToastHelper
import app.util.AppUtils as ScreenUtils
import E8bbbbbE773.RewardBus.postToBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Progress state lives in the view model, so the flows survive configuration changes, while
 * adConfig is rebuilt from the arguments each time initViews runs.
 */
class NewWithdrawAdProgressDialog : BaseDialog<DialogNewWithdrawAdProgressBinding>() {
    private val viewModel by viewModels<WithdrawAdProgressViewModel>()
    /**
     * Stays null until initViews parses the arguments, and stays null if parsing gives nothing; in
     * that case startCount becomes 0 and the listener receives null.
     */
    var adConfig: WalletItemData? = null

    override fun getDialogTag(): String {
        return StringLookup.lookup("", "")
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun getWidth(): Int {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, used for both width and height.
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogNewWithdrawAdProgressBinding {
        return DialogNewWithdrawAdProgressBinding.inflate(inflater, parent, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a loading state left over from an ad attempt is cleared when
        // the dialog returns to the foreground.
        hideLoading()
    }

    override fun initViews() {
        adConfig = WithdrawJsonUtils.parseItem(arguments?.getString(StringLookup.lookup("","")))
        viewModel.startCount.value = adConfig?.coin ?: 0
        viewModel.currentCount.value = WalletManager.getAdCount()
        // The target is fixed at 5, the same number that the hourly reset checks and that the
        // reset writes into the "/5" label.
        viewModel.totalCount.value = 5
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.adButton.setOnClickListener {
            // Example: with 5 of 5 counted, the dialog closes and passes adConfig on; with 3 of 5,
            // an ad load starts instead.
            if (viewModel.currentCount.value >= viewModel.totalCount.value) {
                dismissAllowingStateLoss()
                extraListener?.onWalletItem(adConfig)
            } else {
                TimingReporter.reportTimedEvent(StringLookup.lookup("",""))
                callActivityClose()
                // The load gets 2000 and lifecycleScope, a scope that is cancelled when the
                // dialog's lifecycle is destroyed.
                AdManager.instance.loadAd(
                    2000,
                    callback = object : LoadCallback {
                        override fun onAdLoaded(adFlyweight: Ad) {
                            // If the dialog is no longer attached to an activity, the loaded ad is
                            // not shown and loading is not hidden here.
                            activity?.let { activity ->
                                hideLoading()
                                adFlyweight.show(activity, binding.adContainer, object : AdEventListener {
                                    override fun onAdImpression() {
                                    }

                                    override fun onAdError(adError: AdError) {
                                        hideLoading()
                                        Notifier.sendMessage(
                                            "",
                                            "",
                                            ToastUtils
                                        )
                                    }

                                    // A click opens a banner in slot 1040, sized to the full
                                    // screen width and to a height taken from a dimension
                                    // resource.
                                    override fun onAdClicked() {
                                        AdManager.instance.showBanner(
                                            1040,
                                            ScreenUtils.getScreenWidth(activity),
                                            resources.getDimension(R.dimen.Dxx724xxDx8).toInt()
                                        )
                                    }

                                    // Runs the request validator, shows a hint, and stores an
                                    // AdRecord built from the reported fields under a looked-up
                                    // task key. It then posts a new EmptyMarker on the app-scoped
                                    // bus, using the marker's class name as the event key and 0L
                                    // as the last argument.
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
                                        showHintText(StringLookup.lookup("",""))
                                        AdRecordStore.startTask(
                                            StringLookup.lookup("",""),
                                            AdRecord(
                                                uuid,
                                                slotId,
                                                platformId,
                                                adId,
                                                price,
                                                adActivityTime,
                                            )
                                        )
                                        val event = EmptyMarker()
                                        // The bus is application-scoped, so subscribers outside
                                        // this dialog can receive the marker.
                                        val busCore = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                                        val eventName = EmptyMarker::class.java.name
                                        postToBus("", "", eventName, busCore, eventName, event, 0L)
                                    }
                                })
                            }
                        }

                        override fun onTimeout() {
                            hideLoading()
                            Notifier.sendMessage(
                                "",
                                "",
                                ToastUtils
                            )
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
        // repeatOnLifecycle restarts this collection on each resume and stops it when the dialog
        // pauses, so the views are redrawn from the current count every time the dialog comes
        // back.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.currentCount.collect {
                    binding.progressCountText.text = it.toString()
                    binding.progressBar.progress =
                        (it.toFloat() * 100f / viewModel.totalCount.value.toFloat()).toInt()
                    // Once the target is reached, the hint text is swapped and completeIcon is set
                    // gone.
                    if (it >= viewModel.totalCount.value) {
                        binding.hintText.text = StringLookup.lookup("","")
                        ViewUtils.setGone(binding.completeIcon)
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.totalCount.collect {
                    binding.totalText.text = "/$it"
                    binding.progressBar.progress =
                        (viewModel.currentCount.value.toFloat() * 100f / it).toInt()
                }
            }
        }
        // Takes task reward events only while the dialog is at least STARTED, and handles them on
        // the main thread. The count is reread from WalletManager instead of being incremented, so
        // a repeated event does not add twice.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .subscribe(
                this@NewWithdrawAdProgressDialog,
                TaskRewardParams::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { _: TaskRewardParams ->
                viewModel.currentCount.value = WalletManager.getAdCount()
                if (viewModel.currentCount.value >= viewModel.totalCount.value) {
                    Notifier.sendMessage(
                        "",
                        "",
                        ToastUtils
                    )
                } else {
                    // Shows how many ads are still needed, for example 3 when 2 of 5 are counted,
                    // between two looked-up strings.
                    ToastHelper.show(
                        StringLookup.lookup("","") + (viewModel.totalCount.value - viewModel.currentCount.value) + StringLookup.lookup("","")
                    )
                }
            }
        scheduleHourlyTick()
        // The loading animation starts after the collectors and the countdown are set up.
        ViewUtils.setVisible(binding.loadingAnimation)
        binding.loadingAnimation.playAnimation()
    }

    /**
     * Keeps an hourly cycle keyed on WalletManager's last update time and compared against
     * TimeSync's elapsed clock. Each cycle shows a countdown and then starts a new one.
     */
    private fun scheduleHourlyTick() {
        lifecycleScope.launch {
            val walletManager = WalletManager
            val last = walletManager.getLastUpdateTime()
            val oneHourMillis: Long = 60 * 60 * 1000
            // Catch-up for when more than an hour, that is 3,600,000 ms, has passed since the last
            // update, for example while the dialog was closed.
            if (last + oneHourMillis < TimeSync.getElapsedMillis()) {
                walletManager.setLastUpdateTime(TimeSync.getElapsedMillis())
                // A count of 5 or more is left as it is; only a lower count is reset.
                if (walletManager.getAdCount() < 5) walletManager.resetAdCount()
                viewModel.currentCount.value = walletManager.getAdCount()
            }
            // Seconds left in the current hour. Example: updated 600,000 ms ago gives (3,600,000 −
            // 600,000) / 1000 = 3000. Right after a reset it is 3600.
            val cdTime =
                ((walletManager.getLastUpdateTime() + oneHourMillis - TimeSync.getElapsedMillis()) / 1000).toInt()

            CountdownTimer.start(
                cdTime, lifecycleScope,
                onTick = {
                    binding.hourLabel.text =
                        TimeSync.formatDuration(it) + StringLookup.lookup("","")
                },
                onFinish = {
                    lifecycleScope.launch {
                        // Waits one more second and then checks the hour with <=. If the check
                        // still fails, the countdown is not started again.
                        delay(1000)
                        // Once the hour has passed, reset the ad count and restart the countdown
                        if (walletManager.getLastUpdateTime() + 1 * 60 * 60 * 1000 <= TimeSync.getElapsedMillis()) {
                            if (walletManager.getAdCount() < 5) {
                                walletManager.resetAdCount()
                                // Writes the views directly; the view model's currentCount is not
                                // changed at this point.
                                binding.progressBar.progress = 0
                                binding.progressCountText.text =
                                    walletManager.getAdCount().toString()
                                binding.totalText.text = "/5"
                            }
                            walletManager.setLastUpdateTime(TimeSync.getElapsedMillis())
                            // Starts the next cycle from the new update time, which gives a fresh
                            // 3600-second countdown.
                            scheduleHourlyTick()
                        }
                    }
                }
            )
        }
    }
}
