/*
 * Shows a full-screen reward dialog that cannot be cancelled. It counts up a cash amount and, when
 * tapped, loads a rewarded ad. The ad's result posts an ad record and starts a task. A later
 * TaskRewardParams message on the bus counts the amount up again and marks the reward as claimed.
 * The `claimed` field decides whether a tap closes the dialog or requests an ad. `lastClickTime`
 * pads the loading time and stops the first auto-click countdown once a tap has happened. The
 * click handler turns the button off, and the timeout and error callbacks turn it back on.
 */
package com.b.w.mobile.ui.core.novice

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.animation.createHandWaveAnimator
import app.animation.createViewsScaleAnimator
import app.error.AdError
import Eff8410Efff.FormattedUpdateListener
import app.reward.hub.DialogManager
import app.reward.hub.RewardCallback
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import sound.SoundPlayer
import RenreLia.TimingReporter
import app.tasks.AdRecord
import app.text.Notifier as Diagnostics
import app.text.TextJoiner
import util.CountdownTimer as DelayedRunner
import app.util.ToastUtils
import app.util.ViewUtils
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogNoviceRewardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * 新手奖励弹窗：展示奖励金额，点击后加载激励广告，任务完成后展示追加奖励。
 */
class NoviceRewardDialog : BaseNoviceRewardDialog<DialogNoviceRewardBinding>(),
    AdLoadCallback,
    AdEventListener,
    RewardCallback {

    /**
     * True once the reward is open. It is read from the arguments and set when the matching task
     * message arrives, and a tap then dismisses the dialog instead of loading an ad.
     */
    var claimed = false
    /**
     * Elapsed-realtime of the tap that requested the ad. Zero means no such tap yet, which the
     * first countdown checks before auto-clicking.
     */
    private var lastClickTime = 0L

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoviceRewardBinding =
        DialogNoviceRewardBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Missing arguments fall back to not claimed and an amount of 0, so newInstance is the way
        // to pass real values.
        claimed = arguments?.getBoolean(StringLookup.lookup("", ""), false) ?: false
        // The amount is in cents and is shown divided by 100, so 8888 displays as 88.88.
        val rewardCash = arguments?.getInt(StringLookup.lookup("", ""), 0) ?: 0

        // Touching outside or pressing back does not close the dialog, so only the button paths
        // dismiss it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 创建奖励按钮缩放动画
        val scaleAnims = createViewsScaleAnimator(binding.rewardButton)
        val leftSparkle = binding.leftSparkle
        val rightSparkle = binding.rightSparkle
        val handWaveAnims = createHandWaveAnimator(leftSparkle, rightSparkle)
        scaleAnims.start()
        handWaveAnims.start()

        // Already claimed: once resumed, show the opened state and play the open sound, then the
        // coin sound 1.6 seconds later.
        if (claimed) {
            lifecycleScope.launchWhenResumed {
                ViewUtils.setGone(binding.hintView)
                binding.rewardButton.setImageResource(R.drawable.ic_novice_reward_opened)
                SoundPlayer.play(R.raw.reward_open)
                delay(1600)
                SoundPlayer.play(R.raw.reward_coins)
            }
        } else {
            // Only an amount of exactly 8888 gets the special sound and image; any other amount
            // gets the normal ones.
            if (rewardCash == 8888) {
                SoundPlayer.play(R.raw.novice_reward_special)
                binding.rewardButton.setImageResource(R.drawable.ic_novice_reward_special)
            } else {
                SoundPlayer.play(R.raw.novice_reward_normal)
                binding.rewardButton.setImageResource(R.drawable.ic_novice_reward_normal)
            }
        }

        // Counts from 0 up to the amount over 1.5 seconds, speeding up, e.g. 500 counts 0.0 to
        // 5.0.
        ValueAnimator.ofFloat(0.0f, rewardCash / 100.0f).apply {
            duration = 1500
            interpolator = AccelerateInterpolator()
            addUpdateListener(
                FormattedUpdateListener(
                    binding.rewardCounter,
                    TextJoiner.join("", "", StringBuilder(), "", "", 'f')
                )
            )
            start()
        }

        binding.rewardButton.setOnClickListener { view ->
            view.isClickable = false
            if (claimed) {
                TimingReporter.reportEvent(StringLookup.lookup("", ""))
                dismissAllowingStateLoss()
            } else {
                TimingReporter.reportEvent(StringLookup.lookup("", ""))
                SoundPlayer.play(R.raw.click_button)
                callActivityClose()
                // Kept for the padding in onAdLoaded and to switch off the first auto-click
                // countdown.
                lastClickTime = SystemClock.elapsedRealtime()
                val adManager: AdManager = AdManager.getInstance()
                // Passing this dialog as callback routes the result to its onAdLoaded, onTimeout
                // or onAdError.
                adManager.loadAd(2001, callback = this, scope = lifecycleScope)
            }
        }

        // 倒计时只替未点过的按钮点击：点过后（广告失败时按钮恢复可点）不再自动请求
        DelayedRunner.runRepeated(3, lifecycleScope, { }) {
            if (binding.rewardButton.isClickable && lastClickTime == 0L) binding.rewardButton.performClick()
        }

        val adManager: AdManager = AdManager.getInstance()
        adManager.preloadAd(2001)
        adManager.preloadAd(1020)

        // Listens for TaskRewardParams while the dialog is at least STARTED and handles them on
        // the main thread without re-dispatching.
        ApplicationScopeViewModelProvider
            .getViewModel(FlowBusCore::class.java)
            .subscribe<TaskRewardParams>(
                this,
                TaskRewardParams::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { taskCompletedMessage: TaskRewardParams ->
                if (taskCompletedMessage.taskPosition == StringLookup.lookup("", "")) {
                    // After the 700 ms wait the dialog is marked claimed, so the next tap, manual
                    // or automatic, dismisses it.
                    lifecycleScope.launchWhenResumed {
                        delay(700)
                        claimed = true
                        callActivityHide()
                        // Counts from the base amount to base plus task reward over 1.2 seconds,
                        // e.g. 500 and 300 give 5.0 to 8.0.
                        ValueAnimator.ofFloat(
                            rewardCash / 100.0f,
                            (rewardCash + taskCompletedMessage.taskReward) / 100.0f
                        ).apply {
                            duration = 1200
                            interpolator = AccelerateInterpolator()
                            addUpdateListener(
                                FormattedUpdateListener(
                                    binding.rewardCounter,
                                    TextJoiner.join("", "", StringBuilder(), "", "", 'f')
                                )
                            )
                            start()
                        }
                        ViewUtils.setGone(binding.hintView)
                        binding.rewardButton.setImageResource(R.drawable.ic_novice_reward_opened)
                        // Re-enabled so it can be tapped to close. This countdown does not check
                        // lastClickTime, so it clicks even after a manual tap, and that click now
                        // dismisses.
                        binding.rewardButton.isClickable = true
                        SoundPlayer.play(R.raw.reward_open)
                        delay(1600)
                        SoundPlayer.play(R.raw.reward_coins)
                        DelayedRunner.runRepeated(3, lifecycleScope, { }) {
                            if (binding.rewardButton.isClickable) binding.rewardButton.performClick()
                        }
                    }
                }
            }

        // A separate ad in slot 1041, sized to the width dimension, is shown in adContainer
        // without an event listener.
        AdManager.getInstance().loadAdSized(
            1041,
            resources.getDimension(R.dimen.novice_reward_ad_width).toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: Ad) {
                    adFlyweight.show(requireActivity(), binding.adContainer, null)
                }

                override fun onTimeout() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * Runs for the slot 2001 request made by a tap, and waits until the dialog is resumed before
     * showing anything.
     */
    override fun onAdLoaded(adFlyweight: Ad) {
        lifecycleScope.launchWhenResumed {
            // 距点击不足 2 秒时补足等待，避免加载框一闪而过
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Example: tap at 10000 ms and load at 10500 ms gives elapsed 500, so it waits 1500 ms
            // more.
            if (elapsedRealtime - lastClickTime < 2000L) {
                delay(2000 - (elapsedRealtime - lastClickTime))
            }
            dismissLoading()
            // Passing this dialog as listener sends clicks, impressions and reportAdEvent back
            // here.
            adFlyweight.show(requireActivity(), binding.contentLayout, this@NoviceRewardDialog)
        }
    }

    override fun onAdClicked() {
        markNoviceRewardShown()
        TimingReporter.reportAdClick(StringLookup.lookup("", ""))
        dismissLoading()
    }

    override fun onAdImpression() {
        TimingReporter.reportAction(StringLookup.lookup("", ""))
    }

    override fun getReward(rewardCoinNumber: Long) {
    }

    override fun getRewardFail(code: Int, message: String) {
    }

    /**
     * After the request check and report, posts an AdRecord with the ad's ids, price and active
     * time. It then calls onRewardCollected directly, without waiting for getReward.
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
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        TimingReporter.reportAdResult(StringLookup.lookup("", ""))
        TaskHub.getServerTaskManager()
            .postRecord(
                StringLookup.lookup("", ""),
                AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )
        this.onRewardCollected()
    }

    /**
     * The user can tap again, but lastClickTime stays set, so the first countdown will not send a
     * new request on its own.
     */
    override fun onTimeout() {
        dismissLoading()
        Diagnostics.sendMessage("", "", ToastUtils)
        binding.rewardButton.isClickable = true
    }

    /**
     * Same recovery as a timeout, but without a message: the loading view goes away and the button
     * can be tapped again.
     */
    override fun onAdError(adError: AdError) {
        dismissLoading()
        binding.rewardButton.isClickable = true
    }

    /**
     * The extra amount is applied only when a matching TaskRewardParams message later reaches the
     * bus subscription in initViews.
     */
    override fun onRewardCollected() {
        lifecycleScope.launchWhenResumed {
            showHintText(StringLookup.lookup("", ""))
            TaskHub.getTaskManager().startTask(
                StringLookup.lookup("", ""),
                null
            )
        }
    }

    companion object {
        // The amount (cents) is the configured novice reward unless the caller gives one
        fun newInstance(claimed: Boolean, rewardCash: Int = app.config.ConfigManager.retryPolicy.coins): NoviceRewardDialog =
            NoviceRewardDialog().apply {
                // The keys written here must match the ones initViews reads for claimed and the
                // amount.
                arguments = android.os.Bundle().apply {
                    putBoolean(StringLookup.lookup("", ""), claimed)
                    putInt(StringLookup.lookup("", ""), rewardCash)
                }
            }
    }
}
