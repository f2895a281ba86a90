/*
 * Shows a full-screen, non-cancelable reward dialog with an animated reward layer and a coin
 * figure that counts up, and its reward button loads an ad in slot 2000. On creation it also loads
 * a banner in slot 1041 into adFrame. It listens on the application-scoped flow bus for a
 * TaskRewardParams whose taskPosition matches its own, and a match re-runs the coin count with
 * that reward. Button-triggered ad results come back to the dialog itself as callbacks. Closing
 * runs a shrink animation before the real dismissal, and onDismiss posts coin and marker events on
 * the bus.
 */
package com.b.w.mobile.ui.core.dialog

import helper.ActivityHelper
import Eff8410Efff.FormattedUpdateListener
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.animation.createHandWaveAnimator
import app.animation.createLayerAnimator
import app.animation.createViewsScaleAnimator
import app.error.AdError
import app.text.TextJoiner as FormatStrings
import app.text.RatioUtil
import app.wallet.Coin as CoinEvent
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.tasks.AdRecord
import app.ad.report.StringLookup as StringDecoder
import app.util.setGone
import app.util.setVisible
import app.wallet.EmptyMarker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogAgainRewardBinding
import app.text.Notifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements both ad interfaces so that `this` can be the load callback for the button's slot 2000
 * request and the event listener of the ad that request shows.
 */
class AgainRewardDialog : BaseRPDialog<DialogAgainRewardBinding>(), AdLoadCallback, AdEventListener {

    /**
     * Both fields are read from arguments in initViews, so values assigned before then are
     * overwritten; coinNum can later be replaced by a bus message and is what onDismiss posts.
     */
    var taskPosition = ""
    var coinNum = 0

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    companion object {
        // A null taskPosition is stored as null and replaced by a fallback string when initViews
        // reads the arguments back.
        fun newInstance(coinNum: Int, taskPosition: String? = null): AgainRewardDialog {
            return AgainRewardDialog().apply {
                val args = Bundle()
                args.putInt(StringDecoder.decode("", ""), coinNum)
                args.putString(StringDecoder.decode("", ""), taskPosition)
                arguments = args
            }
        }
    }

    /**
     * Matching the parent in both directions with zero dim makes the dialog cover the whole window
     * without darkening what is behind it.
     */
    override fun getHeight(): Int = FrameLayout.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = FrameLayout.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogAgainRewardBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Missing arguments give 0 coins rather than failing.
        coinNum = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        // With back and outside taps disabled, the dialog ends only through the close button, an
        // ad callback or a matching bus message.
        isCanceledOnTouchOutside = false
        isCancelable = false
        val btnAnimator = createViewsScaleAnimator(binding.rewardButton)
        val scanAnimator = createHandWaveAnimator(binding.leftIcon, binding.rightIcon)
        val rewardLayerAnimator = createLayerAnimator(binding.rewardLayer)
        // Once the reward layer has appeared, start the other animations and show the ad
        rewardLayerAnimator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                btnAnimator.start()
                scanAnimator.start()
                AdManager.getInstance().showAd(2000)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        rewardLayerAnimator.start()
        // After a 250 ms pause the close button appears, and coinText counts from 0 to
        // RatioUtil.scaleValue(TaskHub, coinNum) over 1200 ms, speeding up as it goes and
        // formatted on every frame.
        lifecycleScope.launch {
            delay(250)
            setVisible(binding.closeButton)
            ValueAnimator.ofFloat(0f,RatioUtil.scaleValue(TaskHub, coinNum.toFloat())).setDuration(1200).apply {
                setInterpolator(AccelerateInterpolator())
                addUpdateListener(FormattedUpdateListener(binding.coinText, FormatStrings.build("", "", StringBuilder(), "", "", 'f')))
                start()
            }
        }
        // The closure keeps lastClickTime between taps. Taps at 1000 and 1500 ms are 500 ms apart,
        // so the second is ignored; a tap at 1800 ms passes.
        var lastClickTime = 0L
        binding.rewardButton.setOnClickListener {
            // Ignore taps that follow the previous one within 700 ms
            if(SystemClock.elapsedRealtime() - lastClickTime > 700) {
                lastClickTime = SystemClock.elapsedRealtime()
                callActivityClose()
                // Passing `this` routes the result to onAdLoaded or onTimeout below.
                AdManager.getInstance().loadAd(2000, callback = this, scope = lifecycleScope)
            }
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The banner width comes from a dimension resource and its height is 0. adFrame becomes
        // visible only on load and is hidden again on an ad error or once the ad reports its
        // event. A timeout leaves the frame as it was.
        AdManager.getInstance().loadAd(1041, resources.getDimension(R.dimen.EhhE573hhh9).toInt(), 0, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                setVisible(binding.adFrame)
                adFlyweight.show(requireActivity(), binding.adFrame, object : AdEventListener {
                    override fun onAdImpression() {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdError(adError: AdError) {
                        setGone(binding.adFrame)
                    }

                    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        setGone(binding.adFrame)
                    }
                })
            }

            override fun onTimeout() {
            }
        }, lifecycleScope)
        // Observed on Main.immediate while at least STARTED. Messages for other task positions are
        // ignored. On a match the activity is hidden and the dialog dismissed, and 250 ms later
        // coinNum takes the message's reward and the count re-runs over 1000 ms.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java).observe(this, TaskRewardParams::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { taskCompletedMessage: TaskRewardParams ->
            if(taskCompletedMessage.taskPosition == taskPosition) {
                callActivityHide()
                dismissDialog()
                lifecycleScope.launch {
                    delay(250)
                    coinNum = taskCompletedMessage.taskReward
                    ValueAnimator.ofFloat(0f,RatioUtil.scaleValue(TaskHub, coinNum.toFloat())).setDuration(1000).apply {
                        setInterpolator(AccelerateInterpolator())
                        addUpdateListener(FormattedUpdateListener(binding.coinText, FormatStrings.build("", "", StringBuilder(), "", "", 'f')))
                        start()
                    }

                }
            }
        }
    }

    /**
     * The dialog is dismissed before the slot 2000 ad is shown into adContainer, with this dialog
     * as its listener.
     */
    override fun onAdLoaded(adFlyweight: Ad) {
        dismissDialog()
        adFlyweight.show(requireActivity(), binding.adContainer, this)
    }

    override fun onAdImpression() {
    }

    /**
     * A click on the shown ad triggers a show for slot 1040, sized from another dimension
     * resource.
     */
    override fun onAdClicked() {
        AdManager.getInstance().showSlot(1040, resources.getDimension(R.dimen.Fdd0ddFd585).toInt(), 0)
    }

    /**
     * An error and a timeout are handled alike: a notice is shown and the dialog dismissed.
     */
    override fun onAdError(adError: AdError) {
        Notifier.show(StringDecoder.decode("", ""))
        dismissDialog()
    }

    override fun onTimeout() {
        Notifier.show(StringDecoder.decode("", ""))
        dismissDialog()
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
        // Every field of the report except requestId goes into the AdRecord, filed under this
        // dialog's taskPosition.
        showHintText(StringDecoder.decode("", ""))
        TaskHub.record(taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * The close button is hidden first so it cannot be tapped again. rewardLayer then shrinks from
     * full size to zero over 300 ms, and the base dismissal runs only from onAnimationEnd.
     */
    override fun dismissAllowingStateLoss() {
        setGone(binding.closeButton)
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.rewardLayer.scaleX = value
                binding.rewardLayer.scaleY = value
            }
            setDuration(300)
            addListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    super@AgainRewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Notifies the reward listener if one is set, then posts a CoinEvent carrying the current
     * coinNum and an EmptyMarker, each with a delay of 0, before the base handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        val coinEvent = CoinEvent(coinNum)
        val provider = ApplicationScopeViewModelProvider
        provider.getApplicationScopeViewModel(FlowBusCore::class.java).postEvent(CoinEvent::class.java.name, coinEvent, 0L)
        val marker = EmptyMarker()
        provider.getApplicationScopeViewModel(FlowBusCore::class.java).postEvent(EmptyMarker::class.java.name, marker, 0L)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Orientation is locked again on every resume, not just the first one.
        ActivityHelper.lockScreenOrientation(requireActivity(), true)
    }
}
