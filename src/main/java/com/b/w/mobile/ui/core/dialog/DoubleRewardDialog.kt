/*
 * Shows a full-screen coin award dialog that can raise the award when an ad shown from it leads to
 * a completed task. initViews reads the amount and task position from the arguments, starts the
 * intro animations, puts a banner from slot 1041 in adContainer and subscribes to
 * TaskCompletedMessage on FlowBusCore. A tap on the reward image requests slot 2000 with the
 * dialog itself as callback. The ad's reportAdEvent records the ad with TaskHub, and a matching
 * TaskCompletedMessage then sets rewarded and animates the new total. Every close runs a shrink
 * animation first, and onDismiss then posts the final coinAmount on the bus.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.error.AdError
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads4.TimeoutListener as AdCallback
import app.ads4.AdSlotManager as AdManager
import app.animation.createHandWaveAnimator
import app.animation.createLayerAnimator
import app.animation.createViewsScaleAnimator
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogDoubleRewardBinding
import Eff8410Efff.FormattedUpdateListener
import app.tasks.AdRecord
import app.wallet.Coin as CoinNumEvent
import app.reward.hub.RewardCallback
import app.reward.hub.TaskHub
import helper.ActivityHelper
import app.ad.report.StringLookup as StringDecoder
import app.reward.task.TaskRewardParams as TaskCompletedMessage
import app.text.RatioUtil
import app.text.TextJoiner as TextFormatter
import app.text.Notifier
import app.util.ViewUtils
import app.wallet.EmptyMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shorthand for the base class binding, used for every view access below.
 */
private val DoubleRewardDialog.mBinding get() = binding

class DoubleRewardDialog : BaseRPDialog<DialogDoubleRewardBinding>(), AdCallback, AdEventListener,
    RewardCallback {
    companion object {
        /**
         * Both values go into the arguments Bundle so they survive fragment recreation; initViews
         * reads them back with the same keys, so any key change must be made in both places.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null) = DoubleRewardDialog().apply {
            arguments = Bundle().apply {
                putInt(StringDecoder.decode("", ""), coinNum)
                putString(StringDecoder.decode("", ""), taskPosition)
            }
        }
    }

    /**
     * Running coin total: the count-up animations start from it, the task observer raises it, and
     * onDismiss posts it.
     */
    private var coinAmount = 0
    /**
     * Becomes true only when a TaskCompletedMessage for this taskPosition arrives; after that,
     * tapping the reward image closes the dialog instead of requesting another ad.
     */
    private var rewarded = false
    /**
     * Key that incoming TaskCompletedMessage events are matched against and under which ad records
     * are stored in TaskHub.
     */
    private var taskPosition = ""

    override fun getDialogTag() = StringDecoder.decode("", "")

    /**
     * Zero dim amount leaves the screen behind the full-size window undimmed.
     */
    override fun getDimAmount() = 0f

    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // A missing Bundle gives 0 coins; a null taskPosition falls back to the decoded default.
        coinAmount = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        // With both flags off, outside taps and back presses cannot close the dialog; only the
        // close button or a tap after the reward arrives does.
        isCanceledOnTouchOutside = false
        isCancelable = false
        val textAnimator = createViewsScaleAnimator(mBinding.rewardImage)
        val waveAnimator = createHandWaveAnimator(mBinding.waveLeft, mBinding.waveRight)
        createLayerAnimator(mBinding.pulseLayer).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                // The scale and hand-wave animators wait for the pulse layer's intro to finish,
                // and slot 2000 is preloaded at that point so a later tap can show it quickly.
                override fun onAnimationEnd(p0: Animator) {
                    textAnimator.start()
                    waveAnimator.start()
                    AdManager.getInstance().preloadAd(2000)
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
        }.start()

        mBinding.rewardImage.setImageResource(R.drawable.double_coin)
        // After 250 ms the close button appears and the coin text counts from 0 up to the value
        // RatioUtil.scaleValue gives for coinAmount, over 1200 ms.
        lifecycleScope.launch {
            delay(250)
            ViewUtils.setVisible(mBinding.closeButton)
            ValueAnimator.ofFloat(
                0f, RatioUtil.scaleValue(TaskHub, coinAmount.toFloat())
            ).setDuration(1200).apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    FormattedUpdateListener(
                        mBinding.coinText, TextFormatter.concat("", "", StringBuilder(), "", "", 'f')
                    )
                )
                start()
            }
        }

        // Local to this initViews call and captured by the click lambda; it starts at 0, so the
        // first tap passes once elapsedRealtime exceeds 700.
        var mLastClickTime = 0L

        mBinding.rewardImage.setOnClickListener {
            // Taps closer together than 700 ms are ignored
            if (SystemClock.elapsedRealtime() - mLastClickTime > 700) {
                // mLastClickTime is set only in the ad branch. For example, a request at 10,000 ms
                // ignores taps until after 10,700 ms.
                if (rewarded) {
                    dismissAllowingStateLoss()
                } else {
                    mLastClickTime = SystemClock.elapsedRealtime()
                    showHintText(StringDecoder.decode("", ""))
                    AdManager.getInstance()
                        .showAd(
                            2000, callback = this, scope = lifecycleScope
                        )
                }
            }
        }

        mBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Banner slot 1041: the container is shown once the ad loads, and hidden again on an ad
        // error or when the ad reports its event.
        AdManager.getInstance()
            .showSlotWithCallback(1041, resources.getDimension(R.dimen.dp45).toInt(), 0,
                object : AdCallback {
                    override fun onAdLoaded(adFlyweight: Ad) {
                        ViewUtils.setVisible(mBinding.adContainer)
                        adFlyweight.show(requireActivity(), mBinding.adContainer, object : AdEventListener {
                            override fun onAdImpression() {

                            }

                            override fun onAdError(adError: AdError) {
                                ViewUtils.setInvisible(mBinding.adContainer)
                            }

                            override fun onAdClicked() {

                            }

                            override fun reportAdEvent(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                ViewUtils.setInvisible(mBinding.adContainer)
                            }

                        })
                    }

                    override fun onTimeout() {

                    }

                }, lifecycleScope
            )

        // A completed double-reward task for this position swaps the images and counts up to the new total
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observeEvent(
            this,
            TaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { message: TaskCompletedMessage ->
            if (message.taskPosition == taskPosition) {
                // Setting rewarded here changes the reward image's tap behavior to dismiss.
                rewarded = true
                mBinding.rewardImage.setImageResource(R.drawable.coind)
                mBinding.doubleImage.setImageResource(R.drawable.ic_double_coin)
                callActivityHide()
                lifecycleScope.launch {
                    delay(250)
                    // Counts from the scaled old total to the scaled total including taskReward,
                    // over 1000 ms; for example, 50 coins with a reward of 50 animate from the
                    // scaled value of 50 to that of 100.
                    ValueAnimator.ofFloat(
                        RatioUtil.scaleValue(
                            TaskHub, coinAmount.toFloat()
                        ), RatioUtil.scaleValue(
                            TaskHub, (coinAmount + message.taskReward).toFloat()
                        )
                    ).setDuration(1000).apply {
                        interpolator = AccelerateInterpolator()
                        addUpdateListener(
                            FormattedUpdateListener(
                                mBinding.coinText, TextFormatter.concat("", "", StringBuilder(), "", "", 'f')
                            )
                        )
                        start()
                    }
                    // coinAmount is raised only after the 250 ms delay, so a dismiss during that
                    // delay posts the old total.
                    coinAmount += message.taskReward
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogDoubleRewardBinding.inflate(inflater, container, false)

    /**
     * Every dismiss path, including the close button and the rewarded tap, shrinks pulseLayer from
     * scale 1 to 0 over 300 ms. The real dismiss happens only in onAnimationEnd.
     */
    override fun dismissAllowingStateLoss() {
        // The close button is hidden first so it cannot be tapped during the shrink.
        ViewUtils.setInvisible(mBinding.closeButton)
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                mBinding.pulseLayer.scaleX = scale
                mBinding.pulseLayer.scaleY = scale
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    super@DoubleRewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
            start()
        }

    }

    /**
     * The listener and both bus events run before super.onDismiss, so subscribers get the final
     * coinAmount as part of the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .postEvent(CoinNumEvent::class.java.name, CoinNumEvent(coinAmount), 0L)
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .postEvent(EmptyMarker::class.java.name, EmptyMarker(), 0L)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on while this dialog's activity is resumed.
        ActivityHelper.setScreenOn(requireActivity(), true)
    }

    override fun onAdImpression() {

    }

    /**
     * The ad is shown over the whole dialog root with this dialog as its event listener, so its
     * clicks, errors and events return to the overrides below.
     */
    override fun onAdLoaded(adFlyweight: Ad) {
        callActivityHide()
        adFlyweight.show(requireActivity(), mBinding.root, this)
    }

    /**
     * Load errors, reward failures and timeouts are all handled the same way: a notice is shown
     * and callActivityHide runs.
     */
    override fun onAdError(adError: AdError) {
        Notifier.show(StringDecoder.decode("", ""))
        callActivityHide()
    }

    override fun onAdClicked() {
        // A click on the full-screen ad requests slot 1040 with the same size arguments used for
        // the banner slot.
        AdManager.getInstance().showSlot(1040, resources.getDimension(R.dimen.dp45).toInt(), 0)
    }

    /**
     * Left empty; the coin total changes only through the TaskCompletedMessage observer.
     */
    override fun getReward(rewardCoinNumber: Long) {

    }

    override fun getRewardFail(code: Int, message: String) {
        Notifier.show(StringDecoder.decode("", ""))
        callActivityHide()
    }

    override fun reportAdEvent(
        uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        // A hint is shown and the ad is recorded under taskPosition; the TaskCompletedMessage
        // observer updates the total later.
        showHintText(StringDecoder.decode("", ""))
        TaskHub.record(
            taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    override fun onTimeout() {
        Notifier.show(StringDecoder.decode("", ""))
        callActivityHide()
    }
}
