/*
 * Shows a full-screen dialog that tracks how many ads the user has watched toward unlocking a
 * withdrawal, and either finishes the withdrawal or plays another ad. initViews reads the wallet
 * item from the arguments and seeds the view model's progress, count and maxCount, then collects
 * count and maxCount to redraw the progress bar and labels. When the withdraw button is tapped
 * below the limit, an ad is loaded and shown. The ad's report callback starts a task with an
 * AdRecord and posts an EmptyMarker on the application bus. TaskRewardParams events on that bus
 * re-read the ad count from WalletManager, which feeds back into the count collector.
 */
package com.b.w.mobile.ui.core.wallet

import app.error.AdError
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.ads2.AdEventListener
import app.ads2.Ad as AdInstance
import ads.RequestValidator.validateRequest
import RenreLia.TimingReporter as EventReporter
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogWithdrawAdProgress2Binding
import helper.getStatusBarHeight
import E8bbbbbE773.RewardBus.postToBus
import app.reward.hub.TaskHub
import kotlinx.coroutines.Dispatchers
import app.text.Notifier.sendMessage
import app.text.Notifier
import app.tasks.AdRecord
import app.reward.task.TaskRewardParams
import sound.SoundPlayer
import app.text.Notifier as Diagnostics
import app.util.ToastUtils
import app.wallet.EmptyMarker
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawJsonUtils

/**
 * Relies on BaseDialog calling createBinding before initViews, since initViews touches binding;
 * the sound player is paused in onPause and released in onDestroy.
 */
class WithdrawAdProgressDialog : BaseDialog<DialogWithdrawAdProgress2Binding>() {

    /**
     * Lazy, so no player is built until the first progress update, pause or release.
     */
    private val soundPlayer by lazy {
        SoundPlayer()
    }

    private val viewModel: WithdrawAdProgressViewModel by viewModels()

    /**
     * Null when the argument is missing or cannot be parsed; this null is then passed as is to the
     * listener in onWithdrawClicked.
     */
    private var withdrawConfig: WalletItemData? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWithdrawAdProgress2Binding {
        return DialogWithdrawAdProgress2Binding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return Diagnostics.lookup("", "")
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun initViews() {
        withdrawConfig = WithdrawJsonUtils.parseItem(arguments?.getString(Diagnostics.lookup("", "")))
        // A missing config or coin value falls back to 0.
        viewModel.progress.value = withdrawConfig?.coin ?: 0
        viewModel.count.value = WalletManager.getAdCount()
        // Fixed at five ads per withdrawal; every progress percentage and limit check below
        // divides by or compares against this value.
        viewModel.maxCount.value = 5

        val hintText = SpannableString(getString(R.string.withdraw_ad_hint))
        // Colors only the last two characters of the hint: for a 12-character hint the span covers
        // indices 10 and 11.
        hintText.setSpan(
            ForegroundColorSpan(Color.parseColor(Diagnostics.lookup("", ""))),
            hintText.length - 2,
            hintText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.hintText.text = hintText

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.withdrawButton.setOnClickListener { onWithdrawClicked(it) }

        // Two separate collectors are needed because collect suspends until the flow ends, so one
        // coroutine could not watch both flows.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.count.collect {
                    updateProgress(it)
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.maxCount.collect {
                    updateMax(it)
                }
            }
        }

        // The trailing false and the STARTED state are passed through to FlowBusCore as is; the
        // handler runs on the main thread so it can update state and show toasts.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observe<TaskRewardParams>(
            this, TaskRewardParams::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) {
            // The count is re-read from WalletManager rather than incremented here, so the dialog
            // follows whatever total the wallet holds.
            viewModel.count.value = WalletManager.getAdCount()
            if (viewModel.count.value >= viewModel.maxCount.value) {
                sendMessage("", "", ToastUtils.instance)
            } else {
                // The toast names how many ads remain: with max 5 and count 3 it carries the
                // number 2 between the two looked-up strings.
                val tip = Diagnostics.lookup("", "") +
                    (viewModel.maxCount.value - viewModel.count.value) +
                    Diagnostics.lookup("", "")
                Notifier.showToast(tip)
            }
        }
    }

    private fun onWithdrawClicked(view: View) {
        // At or above the limit, the dialog closes and the stored wallet item goes to
        // extraListener instead of loading another ad.
        if (viewModel.count.value >= viewModel.maxCount.value) {
            dismissAllowingStateLoss()
            extraListener?.onWalletItem(withdrawConfig)
            return
        }
        EventReporter.reportTimedEvent(Diagnostics.lookup("", ""))
        callActivityClose()
        val ttAdManager = AdManager.getInstance()
        // The ad shows inside binding.adContainer, and loading is tied to lifecycleScope;
        // onTimeout hides the loading state and shows a message.
        ttAdManager.loadAd(2000, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdInstance) {
                // If the fragment is no longer attached, activity is null and the loaded ad is
                // never shown.
                activity?.let { activity ->
                    hideLoading()
                    adFlyweight.show(activity, binding.adContainer, object : AdEventListener {
                        override fun onAdError(adError: AdError) {
                            hideLoading()
                            sendMessage("", "", ToastUtils.instance)
                        }

                        override fun onAdClicked() {
                            val adManager = AdManager.getInstance()
                            adManager.reportEvent(
                                1040,
                                activity.getStatusBarHeight(),
                                resources.getDimension(R.dimen.ad_report_offset).toInt()
                            )
                        }

                        // Gets the ad's identifiers and price, checks them through
                        // validateRequest, updates the hint, then starts a task with an AdRecord
                        // built from the same values.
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
                            showHintText(
                                Diagnostics.lookup("", "")
                            )
                            TaskHub.startTask(
                                Diagnostics.lookup("", ""),
                                AdRecord(
                                    uuid,
                                    slotId,
                                    platformId,
                                    adId,
                                    price,
                                    adActivityTime
                                )
                            )
                            // Announce on the bus that an ad reward was recorded
                            val marker = EmptyMarker()
                            val core = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                            val name = EmptyMarker::class.java.name
                            // The marker's class name is passed as both the bus key and the type
                            // name, so observers keyed on EmptyMarker receive it.
                            postToBus("", "", name, core, name, marker, 0L)
                        }

                        override fun onAdImpression() {
                        }
                    })
                }
            }

            override fun onTimeout() {
                hideLoading()
                sendMessage("", "", ToastUtils.instance)
            }
        }, scope = lifecycleScope)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading state left from the ad flow when the dialog returns to the
        // foreground.
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
        soundPlayer.pause()
    }

    private fun updateProgress(count: Int) {
        binding.currentText.text = count.toString()
        // Progress is a whole percentage: count 3 of max 5 gives 3 * 100 / 5 = 60.
        binding.progressBar.progress = (count * 100f / viewModel.maxCount.value).toInt()
        // Reaching the limit plays the completion sound and relabels the button; until then, each
        // update plays one of two step sounds at random.
        if (count >= viewModel.maxCount.value) {
            soundPlayer.play(R.raw.progress_complete, 0)
            binding.withdrawButton.text = Diagnostics.lookup("", "")
        } else {
            // The range 1..2 includes both ends, so each step sound is picked about half the time.
            val x = (1..2).random()
            when (x) {
                1 -> soundPlayer.play(R.raw.progress_step_1, 0)
                2 -> soundPlayer.play(R.raw.progress_step_2, 0)
            }
        }
    }

    private fun updateMax(max: Int) {
        // Recomputes the bar from the current count, so a change to the maximum redraws progress
        // without waiting for a new count.
        binding.maxText.text = "/$max"
        binding.progressBar.progress =
            (viewModel.count.value * 100f / max).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        soundPlayer.release()
    }

}
