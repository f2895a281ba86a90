/*
 * Full-screen reward dialog that plays an entrance animation, preloads an ad for slot 2000 once
 * the animation ends, and shows that ad when the user taps the watch button. onAdLoaded shows the
 * ad inside rootLayout with this dialog as its event listener, so reportAdEvent comes back here.
 * That call sets TaskHub's next zero time and opens Reward5CompleteDialog. When the complete
 * dialog calls attachToActivity, RewardCompleteCallback requests a slot-1020 ad and dismisses this
 * dialog.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.ToastUtils

import app.json.TimeSync

import app.util.startOfDay

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import util.CountdownTimer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import app.animation.createHandWaveAnimator
import app.animation.createLayerAnimator
import app.animation.createViewsScaleAnimator
import app.config.ActivityHandler
import app.error.AdError
import app.text.Notifier as Navigator
import app.reward.hub.TaskHub
import RenreLia.TimingReporter
import app.util.setVisible
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogReward5RpBinding

class Reward5RpDialog : BaseDialog<DialogReward5RpBinding>(),
    AdRequestCallback, AdEventListener {

    /**
     * Read lazily from the arguments and false when there are none. When true,
     * RewardCompleteCallback clears this dialog's dismissListener before dismissing it.
     */
    private val autoDismissFlag by lazy {
        arguments?.getBoolean(StringLookup.lookup("", "")) ?: false
    }

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogReward5RpBinding {
        return DialogReward5RpBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Touching outside and cancelling are both off, so the dialog is left only through
        // closeButton or the ad flow.
        setCanceledOnTouchOutside(false)
        isCancelable = false
        startAnimations()
        binding.watchAdButton.setOnClickListener {
            TimingReporter.reportAction(StringLookup.lookup("", ""))
            callActivityClose()
            // Requests the same slot that startAnimations preloads, with this dialog receiving
            // onAdLoaded or onTimeout.
            AdManager.getInstance().requestAd(
                2000, callback = this@Reward5RpDialog, scope = lifecycleScope
            )
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // closeButton is made visible only in the completion block, after the countdown of 3 ends.
        CountdownTimer.start(3, lifecycleScope, {}) {
            binding.closeButton.setVisible()
        }
    }

    private fun startAnimations() {
        val innerScaleAnimation = createViewsScaleAnimator(binding.rewardIcon)
        val waveHandAnimation = createHandWaveAnimator(binding.handLeft, binding.handRight)
        val layerAnimator = binding.rewardLayer.createLayerAnimator().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                // The inner animations and the ad preload wait for the layer animation to end, so
                // the preload runs once per animation run.
                override fun onAnimationEnd(animation: Animator) {
                    innerScaleAnimation.start()
                    waveHandAnimation.start()
                    AdManager.getInstance().loadAd(2000)
                }
            })
        }

        layerAnimator.start()
    }

    override fun onAdLoaded(adFlyweight: Ad) {
        hideLoading()
        // Passing this as the listener routes the ad's reportAdEvent back to this dialog.
        adFlyweight.show(requireActivity(), binding.rootLayout, this)
    }

    override fun onAdError(adError: AdError) {}

    override fun onAdClicked() {
        hideLoading()
    }

    override fun onAdImpression() {}

    override fun onTimeout() {
        hideLoading()
        Navigator.sendMessage("", "", ToastUtils)
    }

    override fun reportAdEvent(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        // Sets the zero time to the start of the current TimeSync day plus 86,400,000 ms. For
        // example, if startOfDay gives T, the stored value is T + 86400000, the start of the
        // following day.
        TaskHub.setZeroTime(TimeSync.getElapsedMillis().startOfDay() + 24 * 60 * 60 * 1000L)
        // show Reward5CompleteDialog
        activity?.let {
            Reward5CompleteDialog().apply {
                // The callback holds both dialogs, so the complete dialog can close this one when
                // it attaches.
                dismissListener = RewardCompleteCallback(this, this@Reward5RpDialog)
            }.show(it.supportFragmentManager, StringLookup.lookup("", ""))
        }
    }

    class RewardCompleteCallback(
        private val dialog: Reward5CompleteDialog,
        private val rewardDialog: Reward5RpDialog
    ) : ActivityHandler {

        class RewardAdShowListener(
            private val dialog: Reward5CompleteDialog,
            private val rewardDialog: Reward5RpDialog
        ): AdRequestCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                // A null listener means this ad reports no events, so it never triggers
                // reportAdEvent or another complete dialog.
                adFlyweight.show(dialog.requireActivity(), rewardDialog.binding.rootLayout, null)
            }

            override fun onTimeout() {}
        }

        /**
         * The slot-1020 request runs in the complete dialog's lifecycleScope, so it is tied to
         * that dialog and not to this one, which is dismissed right after.
         */
        override fun attachToActivity(activity: FragmentActivity) {
            AdManager.getInstance().requestAd(
                1020, callback = RewardAdShowListener(dialog, rewardDialog), scope = dialog.lifecycleScope
            )
            if (rewardDialog.autoDismissFlag) rewardDialog.dismissListener = null
            rewardDialog.dismissAllowingStateLoss()
        }
    }
}
