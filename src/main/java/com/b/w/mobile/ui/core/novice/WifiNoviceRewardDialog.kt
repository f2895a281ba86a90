/*
 * Shows a full-screen, top-aligned, non-cancelable dialog that displays the configured novice coin
 * reward, plays a sound and fades the reward layout in after half a second. Tapping claim opens
 * the lazily created unlock dialog, hides this dialog's content and loads an interstitial ad. A
 * loaded ad is shown over this dialog's layout only while the unlock dialog is still attached, and
 * a timeout dismisses the unlock dialog, shows a toast and re-enables claim. onRewardCollected
 * then reports a task action, shows a reward tip and dismisses this dialog after 300 ms.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as SlotAdCallback
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R as BaseUiCoreR
import com.b.w.mobile.ui.core.databinding.DialogWifiNoviceRewardBinding
import com.b.w.mobile.ui.core.showRewardTipNew
import app.config.ConfigManager
import app.ad.report.StringLookup as StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads5.NoviceManager as NoviceState
import sound.SoundPlayer
import app.reward.hub.TaskHub
import RenreLia.TimingReporter
import app.util.ToastUtils
import app.util.AppContext as AppHolder
import app.util.AppUtils
import app.util.ViewUtils

class WifiNoviceRewardDialog : BaseNoviceRewardDialog<DialogWifiNoviceRewardBinding>() {

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWifiNoviceRewardBinding {
        return DialogWifiNoviceRewardBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        isCancelable = false
        binding.closeButton.setOnClickListener {
            TimingReporter.startTimedAction(getDialogTag() + StringDecoder.decode("", ""))
            // Claim is disabled before dismissing so a late tap cannot start the ad flow on a
            // closing dialog.
            binding.claimButton.isClickable = false
            closeDismissListener?.refresh()
            TaskHub.updateDialog(true, false, null)
            dismissAllowingStateLoss()
        }
        // Coins are treated as hundredths, so the shown amount is coins / 100.
        val noviceReward = ConfigManager.noviceReward.coins
        // 按整数位、小数位的位数显示金额
        if (noviceReward % 100 == 0) {
            // Whole amounts show only integer digits, e.g. 500 coins gives 5, so one placeholder
            // digit.
            binding.rewardAmountView.setValue(NoviceState.digitPlaceholder((noviceReward / 100).toString().length), false)
        } else {
            // Otherwise the float is turned into a string and split; the lengths of the first two
            // pieces set the digit counts on either side of the dot, so ss[1] must exist or this
            // throws. For example, 1250 gives the string "12.5".
            val ss = (noviceReward / 100.0f).toString().split(StringDecoder.decode("", ""))
            binding.rewardAmountView.setValue("${NoviceState.digitPlaceholder(ss[0].length)}.${NoviceState.digitPlaceholder(ss[1].length)}", false)
        }
        // Exactly 12800 coins selects the max reward sound; any other value plays the normal one.
        if (noviceReward == 12800) {
            SoundPlayer.play(BaseUiCoreR.raw.reward_max_sound)
        } else {
            SoundPlayer.play(BaseUiCoreR.raw.reward_sound)
        }
        lifecycleScope.launch {
            delay(500)
            ViewUtils.show(binding.rewardLayout)
            // Fades alpha from 0.2 to 1 over 150 ms; the listener gets the dialog and coin count
            // for the steps after the fade.
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.rewardLayout.alpha = animatedValue as Float
                }
                addListener(ScaleAnimatorListener(this@WifiNoviceRewardDialog, noviceReward))
            }.start()
        }
        binding.claimButton.setOnClickListener {
            it.isClickable = false
            pulseAnimator(binding.pulseImage).cancel()
            ViewUtils.gone(binding.hintView)
            showRewardAndAd()
        }
        setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }

    fun loadAdBanner() {
        // Banner width is the screen width minus the banner margin dimension, and the height
        // argument is 0.
        AdManager.instance.loadBannerAd(1040, AppUtils.getScreenWidth(requireActivity()) - resources.getDimension(BaseUiCoreR.dimen.banner_ad_margin).toInt(), 0, object : SlotAdCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                ViewUtils.show(binding.adContainer)
                activity?.let {
                    adFlyweight.show(it, binding.adContainer, null)
                }
            }

            // A banner timeout does nothing, so the container stays in whatever state it had.
            override fun onTimeout() {
            }
        }, lifecycleScope)
    }

    /**
     * 展示dialog并加载插屏广告
     */
    fun showRewardAndAd() {
        unlockDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        lifecycleScope.launch {
            // The content is hidden 300 ms after the unlock dialog is shown, not at once.
            kotlinx.coroutines.delay(300)
            ViewUtils.hide(binding.contentLayout)
        }
        TimingReporter.setStub(StringDecoder.decode("", ""))
        AdManager.instance.loadInterstitialAd(2001, callback = object : SlotAdCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                TimingReporter.updateValue(StringDecoder.decode("", ""))
                // On a successful interstitial load, another ad slot is preloaded before showing.
                AdManager.instance.preloadAd(1022)
                lifecycleScope.launch {
                    // If the unlock dialog was already removed, the loaded ad is not shown.
                    if (unlockDialog.isAdded) {
                        adFlyweight.show(requireActivity(), binding.layout, WifiNoviceRewardDialogLoadAdListener(this@WifiNoviceRewardDialog, requireActivity()))
                    }
                }
            }

            override fun onTimeout() {
                unlockDialog.dismissAllowingStateLoss()
                ToastUtils.showToast("", "", AppHolder)
                // Re-enabling claim lets the user retry after a timeout.
                binding.claimButton.isClickable = true
            }
        }, scope = lifecycleScope)
    }

    /**
     * 按钮呼吸缩放动画
     */
    fun pulseAnimator(vararg buttonViews: View): Animator {
        // Scales between 1.0 and 1.1, reversing forever at 500 ms per leg; the animator is
        // returned unstarted, so the caller must start it.
        return ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                for (view in buttonViews) {
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    /**
     * Built once per dialog instance on first access and reused by showRewardAndAd, the ad
     * callbacks and dialogOf.
     */
    val unlockDialog: BaseDialog<*> by lazy { DialogProvider() }

    override fun onRewardCollected() {
        val config = NoviceState.readConfig()
        // A missing config counts as price 0, so it picks the second action.
        val clickAction = if ((config?.price ?: 0) > 3000000) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        TaskHub.serverTaskManager.report(clickAction, NoviceState.config)
        lifecycleScope.launch {
            wifiNoviceRewardDialogShowTask()
        }
        showRewardTipNew(requireActivity())
        // Dismissal runs after a 300 ms delay in the lifecycle scope, following the reward tip.
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    fun bindingOf(): DialogWifiNoviceRewardBinding = binding

    fun dialogOf() = unlockDialog
}
