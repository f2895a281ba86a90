/*
 * Drives a dialog where the user watches ads until an ad count reaches a fixed total, and can then
 * pass the chosen wallet item on to withdraw. The ad count comes from WalletManager and lives in
 * the view model's progress flow. Collectors redraw the counter, progress bar and sounds from that
 * flow, and an app-wide bus event refreshes it after each rewarded task. The continue button
 * either finishes, once the count is reached, or loads an ad behind a loading dialog. Clicking
 * that ad adds a timed overlay on the top activity, and a later reward verification fills the
 * overlay and chains a second ad load.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import adpolicy.TaCmTool
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads2.RewardAd
import app.ads2.OnRewardVerifyCallback as RewardVerifiedListener
import ads.RequestValidator.logAdRevenue
import app.callbacks.TrackerState as TaDsTool
import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.animation.createViewsScaleAnimator
import app.util.unlockScreenOrientation
import app.config.ActivityTracker
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createLoadingDialog
import com.b.w.mobile.ui.core.databinding.DialogCWithdrawAdProgressBinding
import com.b.w.mobile.ui.core.databinding.LayoutNoviceGTipsBinding
import app.ad.report.StringLookup as StringDecoder
import app.util.AppUtils as ScreenUtils
import app.text.Notifier as Diagnostics
import ad.banner.DialogShow.showDialog
import app.error.AdError
import E8bbbbbE773.RewardBus.postToBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.text.Notifier
import app.reward.task.TaskRewardParams
import sound.SoundPlayer
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import RenreLia.TimingReporter as TimerReportUtils
import app.util.ToastUtils
import app.util.setGone
import app.util.setVisible
import app.wallet.EmptyMarker
import app.wallet.WalletItemData as WalletItem
import app.wallet.WalletManager
import app.wallet.WithdrawJsonUtils

class CWithdrawAdProgressDialog : BaseDialog<DialogCWithdrawAdProgressBinding>() {

    /**
     * Wallet item parsed from the dialog arguments in initViews. It may be null if parsing yields
     * nothing, and it is passed unchanged to extraListener on completion.
     */
    private var rewardConfig: WalletItem? = null
    private val viewModel: WithdrawAdProgressViewModel by viewModels()
    /**
     * Loading dialog shown while the continue-button ad loads. It is dismissed in both onAdLoaded
     * and onTimeout.
     */
    private val baseDialog: BaseDialog<*> by lazy { createLoadingDialog() }
    /**
     * One shared animator from 0 to 100 that drives the overlay's progress. attachTipsView starts
     * it and reward verification cancels it.
     */
    private val progressAnimator: ValueAnimator by lazy { ValueAnimator.ofInt(0, 100) }
    /**
     * Binding of the overlay added to the top activity's decor view. It stays null until an ad
     * click attaches it, which lets reward verification tell whether the overlay exists.
     */
    private var tipsBinding: LayoutNoviceGTipsBinding? = null

    override fun getDimAmount(): Float = 0.85f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCWithdrawAdProgressBinding {
        return DialogCWithdrawAdProgressBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        createViewsScaleAnimator(binding.continueButton).start()
        // The rest of the setup reads rewardConfig, so it must be parsed first. A missing coin
        // value falls back to 0.
        rewardConfig = WithdrawJsonUtils.parseItem(arguments?.getString(StringDecoder.decode("", "")))
        viewModel.coinFlow.value = rewardConfig?.coin ?: 0
        viewModel.progressFlow.value = WalletManager.getAdCount()
        // The target is fixed at 5 ads here. updateStepProgress and updateTotalCount divide by
        // this value, so it is set before either collector starts.
        viewModel.totalFlow.value = 5
        binding.closeButton.setOnClickListener(this::onCloseClick)
        binding.continueButton.setOnClickListener(this::onContinueClick)
        // Both collectors run only while the dialog is resumed and restart on each resume, so the
        // views redraw from the current flow values.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.progressFlow.collect {
                    updateStepProgress(it)
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.totalFlow.collect {
                    updateTotalCount(it)
                }
            }
        }

        val eventName = TaskRewardParams::class.java.name
        // The bus event re-reads the count from WalletManager instead of adding one locally. The
        // progress collector then redraws the views. With 3 of 5 done, the toast shows the
        // remaining 2 between its two text parts.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
            .observeEvent(this, eventName, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: TaskRewardParams ->
                viewModel.progressFlow.value = WalletManager.getAdCount()
                if (viewModel.progressFlow.value >= viewModel.totalFlow.value) {
                    Diagnostics.sendMessage("", "", ToastUtils)
                } else {
                    Notifier.showToast(StringDecoder.decode("", "") + (viewModel.totalFlow.value - viewModel.progressFlow.value) + StringDecoder.decode("", ""))
                }
            }

        binding.tipsView.setVisible()
        binding.tipsView.playAnimation()
        // The banner is requested once per view setup, independently of the step ads.
        loadBannerAd()
    }

    private fun updateStepProgress(progress: Int) {
        binding.stepCountText.text = progress.toString()
        // Gives the bar a percentage of the total, computed as a float and then truncated. For
        // example, 3 of 5 gives 3*100/5 = 60.
        binding.progressBar.progress = (progress * 100.0f / viewModel.totalFlow.value.toFloat()).toInt()
        // Steps 1 to 4 each play their own sound. Step 0, and steps at or above the total, play
        // nothing.
        when (progress) {
            1 -> {
                SoundPlayer.play(R.raw.step_sound_1)
            }

            2 -> {
                SoundPlayer.play(R.raw.step_sound_2)
            }

            3 -> {
                SoundPlayer.play(R.raw.step_sound_3)
            }

            4 -> {
                SoundPlayer.play(R.raw.step_sound_4)
            }
        }
        // Once the count reaches the total, the hint text is replaced and the indicator is hidden.
        // No branch here shows the indicator again if the count drops.
        if (progress >= viewModel.totalFlow.value) {
            binding.hintText.text = StringDecoder.decode("", "")
            binding.indicatorView.setGone()
        }
    }

    private fun updateTotalCount(total: Int) {
        binding.totalText.text = "/$total"
        // Same percentage as updateStepProgress, recomputed so that a changed total rescales the
        // bar against the current count.
        binding.progressBar.progress = (viewModel.progressFlow.value.toFloat() * 100.0f / total).toInt()
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onContinueClick(v: View) {
        // The dialog is dismissed before the listener gets the wallet item, so the listener runs
        // after the close has been requested.
        if (viewModel.progressFlow.value >= viewModel.totalFlow.value) {
            dismissAllowingStateLoss()
            extraListener?.onWalletItem(rewardConfig)
        } else {
            TimerReportUtils.reportTimedClick(StringDecoder.decode("", ""))
            val fragmentManager = requireActivity().supportFragmentManager
            // The loading dialog covers the wait for the ad request below. Each callback path
            // dismisses it.
            showDialog("", "", fragmentManager, "", "", baseDialog, fragmentManager)
            AdManager.instance.loadAd2(2000, callback = object : AdRequestCallback {
                override fun onAdLoaded(ad: Ad) {
                    baseDialog.dismissAllowingStateLoss()
                    // Only rewarded ads get the verification hook. Its work depends on an overlay
                    // already attached by an earlier click, and without one it does nothing.
                    if (ad is RewardAd) {
                        ad.show2(object : RewardVerifiedListener {
                            override fun onRewardVerified() {
                                if (tipsBinding == null) {
                                    return
                                }
                                // Cancelling first stops the update listener from overwriting the
                                // forced 100.
                                progressAnimator.cancel()
                                tipsBinding?.progress?.setProgress(100)
                                loadAndShowAd()
                            }
                        })
                    }
                    // Every loaded ad, rewarded or not, is also shown into adContainer. This step
                    // stops only if the dialog is no longer attached to an activity.
                    val activity = activity ?: return
                    activity.unlockScreenOrientation()
                    ad.show(activity, binding.adContainer, object : AdEventListener {
                        override fun onAdImpression() {}

                        override fun onAdError(adError: AdError) {
                            activity.unlockScreenOrientation()
                            Diagnostics.sendMessage("", "", ToastUtils)
                        }

                        override fun onAdClicked() {
                            // On a click, the slot size for 1040 is set to the screen width and
                            // the ad_slot_height dimension. The overlay then goes on whichever
                            // activity is now on top, which may be the ad's own screen.
                            AdManager.instance.setSlotSize(1040, ScreenUtils.getScreenWidth(activity), resources.getDimension(R.dimen.ad_slot_height).toInt())
                            TimerReportUtils.trackTimedImpression(getDialogTag() + StringDecoder.decode("", ""))
                            val topActivity = ActivityTracker.instance.currentActivity ?: return
                            attachTipsView(topActivity)
                        }

                        // This hook logs revenue, then starts the task with an AdRecord built from
                        // the event fields. Finally it posts an EmptyMarker on the same bus core
                        // that initViews observes.
                        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            logAdRevenue("", "", uuid, "", "", adId, "", "", requestId)
                            showHintText(StringDecoder.decode("", ""))
                            TaskHub.startTask(StringDecoder.decode("", ""), AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
                            val marker = EmptyMarker()
                            val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
                            val markerName = EmptyMarker::class.java.name
                            postToBus("", "", markerName, core, markerName, marker, 0L)
                        }
                    })
                }

                // On timeout the orientation is unlocked, a message is sent and the loading dialog
                // is removed. No ad is shown, and the count is unchanged.
                override fun onTimeout() {
                    activity?.unlockScreenOrientation()
                    Diagnostics.sendMessage("", "", ToastUtils)
                    baseDialog.dismissAllowingStateLoss()
                }
            }, scope = lifecycleScope)
        }
    }

    /**
     * The animator is created with ofInt, so animatedValue is an Int in the range 0 to 100. If the
     * overlay is absent, the update is dropped.
     */
    private fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        tipsBinding?.progress?.setProgress(progress)
    }

    private fun attachTipsView(activity: Activity) {
        val activityWindow = activity.window
        // The overlay is only added when the decor view is a FrameLayout, which it needs for
        // gravity and margins. In any other case the method returns without attaching anything.
        val decor = activityWindow.decorView as? FrameLayout
        if (decor == null) {
            return
        }
        try {
            tipsBinding = LayoutNoviceGTipsBinding.inflate(LayoutInflater.from(activity))
            // The overlay is square, with tips_size on each side, aligned left and pushed down by
            // tips_top_margin.
            tipsBinding?.root?.layoutParams = FrameLayout.LayoutParams(
                activity.resources.getDimension(R.dimen.tips_size).toInt(),
                activity.resources.getDimension(R.dimen.tips_size).toInt(),
            ).apply {
                gravity = Gravity.LEFT
                topMargin = activity.resources.getDimension(R.dimen.tips_top_margin).toInt()
            }
            decor.addView(tipsBinding?.root)
            // Over 30 seconds the overlay fills from 0 to 100, unless reward verification cancels
            // the animator and sets 100 at once.
            progressAnimator.duration = 30000L
            progressAnimator.addUpdateListener { animation ->
                onAnimationUpdate(animation)
            }
            progressAnimator.start()
        } catch (throwable: Throwable) {
            // The overlay is optional; failures to attach it are ignored.
        }
    }

    private fun loadBannerAd() {
        val width = resources.getDimension(R.dimen.banner_width).toInt()
        // The banner goes into bannerContainer only while the dialog still has an activity. A
        // timeout leaves the container empty.
        AdManager.instance.loadBanner(1040, width, 0, object : AdRequestCallback {
            override fun onAdLoaded(ad: Ad) {
                activity?.let { activity ->
                    ad.show(activity, binding.bannerContainer, null)
                }
            }

            override fun onTimeout() {}
        }, lifecycleScope)
    }

    private fun loadAndShowAd() {
        lifecycleScope.launch {
            // The tracker is initialized before the policy check, and the follow-up ad is skipped
            // completely when TaCmTool does not allow ads.
            TaDsTool.getInstance().ensureInitialized()
            if (!TaCmTool.allowShowAd()) {
                return@launch
            }
            TimerReportUtils.completeTimedEvent(getDialogTag() + StringDecoder.decode("", ""))
            // This second load uses 1020 rather than 2000 and shows no loading dialog. Its events
            // only feed timing reports and revenue logging, and never the bus or TaskHub.
            AdManager.instance.loadAd2(1020, callback = object : AdRequestCallback {
                override fun onAdLoaded(ad: Ad) {
                    TimerReportUtils.reportLoad(getDialogTag() + StringDecoder.decode("", ""))
                    // The ad is shown on the current top activity, not on the dialog's host, and
                    // nothing is shown if no activity is tracked.
                    val currentActivity = ActivityTracker.instance.currentActivity ?: return
                    ad.show(currentActivity, binding.adContainer, object : AdEventListener {
                        override fun onAdImpression() {
                            TimerReportUtils.trackTimedImpression(getDialogTag() + StringDecoder.decode("", ""))
                        }

                        override fun onAdError(adError: AdError) {}

                        override fun onAdClicked() {
                            TimerReportUtils.trackTimedImpression(getDialogTag() + StringDecoder.decode("", ""))
                        }

                        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            logAdRevenue("", "", uuid, "", "", adId, "", "", requestId)
                            TimerReportUtils.reportTimedResult(getDialogTag() + StringDecoder.decode("", ""))
                        }
                    })
                }

                override fun onTimeout() {}
            }, scope = lifecycleScope)
        }
    }

    /**
     * The orientation is unlocked again on every resume, for example when returning from a
     * full-screen ad.
     */
    override fun onResume() {
        super.onResume()
        activity?.unlockScreenOrientation()
    }
}
