/*
 * Shows a full-screen novice reward dialog that plays a sound, shows a coin amount from config and
 * runs staged fade and scale animations. The claim button, and the reward button once unlocked, go
 * through showLoadingDialog. That method submits a server task and shows a loading dialog, then
 * after 1.5 s dismisses both dialogs and posts events on FlowBusCore. Before the reward is
 * unlocked, the reward button runs showLoadingThenUnlock instead, which shows an ad in adLayout
 * and unlocks either after 3 s or on an ad click. The rewardUnlocked flag and the reward button's
 * clickability are the state these paths share, and ad errors or timeouts fall back to
 * loadRewardAd after 2 s.
 */
package com.b.w.mobile.ui.core.novice

import sound.SoundPlayer
import RenreLia.TimingReporter
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.reward.hub.DialogManager
import app.reward.hub.TaskHub
import app.json.TimeSync
import util.CountdownTimer as ViewPoller
import app.util.ViewUtils
import app.wallet.EmptyMarker as NoviceClaimEvent
import app.ads5.NoviceManager
import app.wallet.EmptyMarker as NoviceWalletEvent
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import app.error.AdError
import app.config.ConfigManager
import app.animation.createPopAnimator
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogNoviceGRewardAccountBinding
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoviceGRewardAccountDialog : BaseDialog<DialogNoviceGRewardAccountBinding>() {

    /**
     * Set to true only by the 3 s timer or an ad click in showLoadingThenUnlock; reportRewardClick
     * reads it to choose between the wallet path and the ad path.
     */
    var rewardUnlocked = false

    /**
     * Created on first use and then reused, since both showLoadingDialog and showLoadingThenUnlock
     * show this same instance and dismiss it later.
     */
    val loadingDialog: NoviceAdLoadingDialog by lazy { NoviceAdLoadingDialog() }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogNoviceGRewardAccountBinding {
        return DialogNoviceGRewardAccountBinding.inflate(inflater, container, false)
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun initViews() {
        SoundPlayer.instance.playSound(R.raw.novice_reward_sound)
        val cfg = ConfigManager.instance
        // Coins are counted in hundredths: 500 divides by 100 and shows "5", while 250 does not,
        // so 2.5f is formatted with the looked-up DecimalFormat pattern.
        binding.rewardText.text =
            if (cfg.retryPolicy.coins % 100 == 0) {
                (cfg.retryPolicy.coins / 100).toString()
            } else {
                DecimalFormat(StringLookup.decode("", "")).format(cfg.retryPolicy.coins / 100.0f)
            }

        // Called from the fade animator's end callback, so the scale layer appears 180 ms after
        // the fade ends and grows from 70% to full size over 250 ms.
        fun onShowAnimationEnd() {
            lifecycleScope.launch {
                delay(180)
                ViewUtils.setVisible(binding.scaleLayer)
                ValueAnimator.ofFloat(0.7f, 1f).apply {
                    duration = 250
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        binding.scaleLayer.scaleX = it.animatedValue as Float
                        binding.scaleLayer.scaleY = it.animatedValue as Float
                    }
                    start()
                }
            }
        }

        // The fade view stays hidden for 500 ms and then fades from 0.2 to 1 alpha over 150 ms;
        // its end callback then starts the scale step above.
        lifecycleScope.launch {
            delay(500)
            ViewUtils.setVisible(binding.fadeView)

            val va = ValueAnimator.ofFloat(0.2f, 1f)
            va.duration = 150
            va.addUpdateListener {
                binding.fadeView.alpha = it.animatedValue as Float
            }
            va.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    onShowAnimationEnd()
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            va.start()
        }

        // Reports the click and runs showLoadingDialog with isWallet false, then at once posts a
        // NoviceClaimEvent. Because that is an alias of EmptyMarker, it uses the same event name
        // that showLoadingDialog posts again after its delay.
        fun reportCloseClick() {
            TimingReporter.reportClickEvent(getDialogTag() + StringLookup.decode("", ""))
            showLoadingDialog(false)
            val event = NoviceClaimEvent()
            val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
            core.postEvent(NoviceClaimEvent::class.java.name, event, 0L)
        }

        binding.claimButton.setOnClickListener {
            reportCloseClick()
        }

        // When rewardUnlocked is true the click takes the wallet path. Otherwise the button is
        // made unclickable first, so further taps and the automatic click below cannot start a
        // second ad load while showLoadingThenUnlock runs.
        fun reportRewardClick() {
            TimingReporter.reportClickEvent(getDialogTag() + StringLookup.decode("", ""))
            if (rewardUnlocked) {
                showLoadingDialog(true)
            } else {
                binding.rewardButton.isClickable = false
                showLoadingThenUnlock()
            }
        }

        binding.rewardButton.setOnClickListener {
            reportRewardClick()
        }

        // Clicks the reward button without user input, but only while it is still clickable, so it
        // does nothing once the ad path has disabled the button.
        fun onShakingTick() {
            if (binding.rewardButton.isClickable) {
                binding.rewardButton.performClick()
            }
        }

        // Each tick is ignored; only the poll's onDone callback matters, and it runs
        // onShakingTick.
        ViewPoller.poll(
            2,
            lifecycleScope,
            onTick = { _ -> },
            onDone = {
                onShakingTick()
            }
        )

        createPopAnimator(binding.rewardButton).start()
    }

    /**
     * Hides the ad layout and submits a server task whose key depends on the configured price. It
     * then updates the dialog state and the wallet's last update time. After 1500 ms both dialogs
     * are dismissed and an EmptyMarker is posted; with isWallet true, a NoviceWalletEvent, also an
     * EmptyMarker alias, is posted as well.
     */
    fun showLoadingDialog(isWallet: Boolean) {
        ViewUtils.setInvisible(binding.adLayout)

        val blKey =
            if ((NoviceManager.instance.readConfig()?.price ?: 0) > 3_000_000) {
                StringLookup.decode("", "")
            } else {
                StringLookup.decode("", "")
            }
        TaskHub.serverTaskManager.submit(blKey, NoviceManager.config)

        lifecycleScope.launch {
            TaskHub.updateDialog(true, false, null)
            WalletManager.instance.setLastUpdateTime(TimeSync.elapsedMillis)
        }
        // Scheduled on the loading dialog's scope before that dialog is shown at the end of this
        // method, so the 1500 ms delay runs while it is on screen.
        loadingDialog.lifecycleScope.launch {
            delay(1500)
            loadingDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
            val marker = EmptyMarker()
            val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
            core.postEvent(EmptyMarker::class.java.name, marker, 0L)
            if (isWallet) {
                val walletEvent = NoviceWalletEvent()
                val walletCore =
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
                walletCore.postEvent(NoviceWalletEvent::class.java.name, walletEvent, 0L)
            }
        }
        loadingDialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
    }

    /**
     * Fallback used after an ad error, a reward callback or a timeout. It loads slot 1040 at
     * novice_ad_size into adContainer and, once the ad is shown, requests a reload of the same
     * slot. When the activity is null, the ad is neither shown nor reloaded, and a timeout is
     * ignored.
     */
    private fun loadRewardAd() {
        TimingReporter.reportAdRequest(getDialogTag() + StringLookup.decode("", ""))
        AdManager.instance.loadAd(
            1040,
            resources.getDimension(R.dimen.novice_ad_size)
                .toInt(),
            0,
            object : AdRequestCallback {
                override fun onAdLoaded(ad: Ad) {
                    ViewUtils.setVisible(binding.adContainer)
                    val activity1 = activity
                    if (activity1 != null) {
                        ad.showIn(activity1, binding.adContainer, null)

                        AdManager.instance.requestReload(
                            1040,
                            resources.getDimension(R.dimen.novice_ad_size)
                                .toInt()
                        )
                    }
                }

                override fun onTimeout() {}
            },
            scope = lifecycleScope
        )
    }

    /**
     * Starts two racing paths at once: a 3 s timer that unlocks the reward, and an ad preload for
     * slot 1020. Both check rewardUnlocked, so the ad is shown only if the timer has not unlocked
     * yet, and the timer does nothing after an ad click has unlocked.
     */
    fun showLoadingThenUnlock() {
        lifecycleScope.launch {
            loadingDialog.show(
                requireActivity().supportFragmentManager,
                StringLookup.decode("", "")
            )
            delay(3000)
            if (!rewardUnlocked) {
                loadingDialog.dismissAllowingStateLoss()
                rewardUnlocked = true
                binding.rewardButton.isClickable = true
            }
        }
        AdManager.instance.preloadAd(
            1020,
            callback = object : AdRequestCallback {
                // Reports the load and requests a reload of slot 1020 before checking
                // rewardUnlocked, so the reload is requested even when the ad is not shown.
                override fun onAdLoaded(ad: Ad) {
                    TimingReporter.reportAdLoaded(getDialogTag() + StringLookup.decode("", ""))
                    AdManager.instance.requestReload(1020)
                    if (!rewardUnlocked) {
                        val activity = requireActivity()
                        ad.showIn(
                            activity,
                            binding.adLayout,
                            object : AdEventListener {
                                override fun onAdImpression() {
                                    TimingReporter.reportAdEvent(getDialogTag() + StringLookup.decode("", ""))
                                }

                                // Dismisses the loading dialog but leaves the reward locked, so
                                // the button stays unclickable until the 3 s timer runs;
                                // loadRewardAd follows 2 s later.
                                override fun onAdError(adError: AdError) {
                                    loadingDialog.dismissAllowingStateLoss()
                                    lifecycleScope.launch {
                                        delay(2_000)
                                        loadRewardAd()
                                    }
                                }

                                // An ad click unlocks the reward at once, doing the same thing as
                                // the timer, so the timer's later check then finds rewardUnlocked
                                // already set.
                                override fun onAdClicked() {
                                    TimingReporter.reportAdEvent(getDialogTag() + StringLookup.decode("", ""))
                                    rewardUnlocked = true
                                    binding.rewardButton.isClickable = true
                                    loadingDialog.dismissAllowingStateLoss()
                                }

                                // Does not unlock the reward; it only reports and loads the
                                // fallback ad after 2 s.
                                override fun reportAdEvent(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    TimingReporter.reportAdReward(getDialogTag() + StringLookup.decode("", ""))
                                    lifecycleScope.launch {
                                        delay(2_000)
                                        loadRewardAd()
                                    }
                                }
                            }
                        )
                    }
                }

                // Handled like an ad error: the loading dialog closes, the reward stays locked
                // until the timer, and loadRewardAd runs after 2 s.
                override fun onTimeout() {
                    loadingDialog.dismissAllowingStateLoss()
                    lifecycleScope.launch {
                        delay(2_000)
                        loadRewardAd()
                    }
                }
            },
            scope = lifecycleScope
        )
    }
}
