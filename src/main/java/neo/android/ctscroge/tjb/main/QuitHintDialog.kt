/*
 * Shows a full-screen, non-cancelable exit prompt that animates its image, pulses a watch-ad
 * button and reveals a close button after a delay. Tapping the watch-ad button requests slot 2000
 * with the dialog itself as callback. The loaded ad is then shown inside rootLayout, and its
 * reported event starts a task with an AdRecord. Separately, the dialog listens on the
 * application-scope event bus for TaskRewardParams. A matching event reaches showCoinDialog either
 * directly or after a follow-up ad, loaded through RewardAdRequestCallback, reports its event.
 * showCoinDialog opens the coin dialog and then dismisses this one through the animated
 * dismissAllowingStateLoss.
 */
package neo.android.ctscroge.tjb.main

import ad.banner.DialogShow.showDialog
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import app.error.AdError
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.tasks.AdRecord
import app.util.AppContext
import app.util.ToastUtils
import app.util.gone
import app.util.visible
import app.util.AppUtils as ScreenUtils
import helper.hideSystemUI
import com.b.w.mob.ui.home.databinding.DialogQuitHintBinding
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createAgainRewardDialog as createCoinDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuitHintDialog : BaseDialog<DialogQuitHintBinding>(), AdRequestCallback,
    AdEventListener {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogQuitHintBinding = DialogQuitHintBinding.inflate(inflater, container, false)

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun initViews() {
        AdManager.instance.showAd(2000)

        // Neither back press nor outside touch closes the dialog, so only the close button, the
        // home button or showCoinDialog can dismiss it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 启动入场动画
        ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.quitImage.apply {
                    scaleX = value
                    scaleY = value
                    alpha = value
                }
            }
            duration = 500L
            start()
        }

        // 在协程中启动心跳动画
        lifecycleScope.launch {
            delay(500L) // 等待图标动画完成
            ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.watchAdButton.apply {
                        scaleX = value
                        scaleY = value
                    }
                    // 循环参数在每次帧更新时设置
                    duration = 800L
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = 300L
                }
                start()
                // 弹窗关闭时停止心跳动画
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) this@apply.cancel()
                })
            }
            // Counting the 500 ms wait above, the close button appears about 3.5 s after the
            // dialog opens.
            delay(3000) // 显示3秒后显示关闭按钮
            binding.closeButton.visible()
        }

        binding.apply {
            watchAdButton.setOnClickListener {
                // The result arrives in this dialog's onAdLoaded or onTimeout; using
                // lifecycleScope ties the request to the dialog's lifetime.
                AdManager.instance.loadAd(
                    2000,
                    callback = this@QuitHintDialog,
                    scope = lifecycleScope
                )
            }

            homeButton.setOnClickListener {
                // Calling super skips the animated override below, so the dialog closes at once
                // before the activity is started.
                super.dismissAllowingStateLoss()
                val intent = Intent(StringLookup.decode("", "")).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addCategory(StringLookup.decode("", ""))
                }
                // The context here is not an activity, which is why FLAG_ACTIVITY_NEW_TASK is set;
                // the !! throws if AppContext.context is null.
                AppContext.context!!.startActivity(intent)
            }

            closeButton.setOnClickListener {

                // Hiding the button first prevents further taps during the 300 ms exit animation.
                closeButton.gone()

                dismissAllowingStateLoss()
            }
        }

        // Acts only on events whose taskPosition matches the decoded key. adSlotId is set only in
        // onAdClicked, so before any ad click the reward goes straight to the coin dialog.
        val onReceived: (TaskRewardParams) -> Unit = { params ->
            if (params.taskPosition == StringLookup.decode("", "")) {
                //加载广告
                adSlotId?.let { slotId ->
                    if (AdManager.instance.hasSlotAdSized(slotId, 0, 0)) {
                        AdManager.instance.loadAd(slotId, callback = RewardAdRequestCallback(this@QuitHintDialog, params), scope = lifecycleScope)
                    } else {
                        showCoinDialog(params.taskReward)
                    }
                } ?: run {
                    showCoinDialog(params.taskReward)
                }
            }
        }
        val immediate = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        val name = TaskRewardParams::class.java.name
        // Events are keyed by the TaskRewardParams class name and are delivered on the main thread
        // while this dialog is at least STARTED.
        core.observeEvent(this, name, state, immediate, false, onReceived)
    }

    /**
     * Stays null until onAdClicked rolls a 1 or a 5; other rolls keep the previous value.
     */
    private var adSlotId : Int? = null
    private var pendingAction: (() -> Unit)? = null
    /**
     * callActivityHide runs before the ad is shown, and passing this dialog as listener routes
     * clicks and event reports to the methods below.
     */
    override fun onAdLoaded(adFlyweight: Ad) {
        callActivityHide()
        adFlyweight.show(
            requireActivity(),
            binding.rootLayout,
            callback = this@QuitHintDialog
        )
    }

    override fun onAdImpression() = Unit


    /**
     * Preloads a sized ad for slot 1040 using the screen height and dp60, then rolls 1 to 5. For
     * example, a roll of 1 picks 1030 and a roll of 5 picks 1020, while a roll of 3 after an
     * earlier 1 shows 1030 again. Nothing runs when the dialog has no activity.
     */
    override fun onAdClicked() {
        activity?.let {
            AdManager.instance.loadSizedAd(
                1040,
                ScreenUtils.getScreenHeight(it),
                resources.getDimension(R.dimen.dp60).toInt()
            )
            when ((1..5).random()) {
                1 -> adSlotId = 1030
                5 -> adSlotId = 1020
            }
            adSlotId?.let {
                AdManager.instance.showAd(it)
            }
        }
    }

    /**
     * The error and timeout paths behave the same: a toast followed by callActivityHide.
     */
    override fun onAdError(adError: AdError) {
        ToastUtils.showMessage(StringLookup.decode("", ""))
        callActivityHide()
    }

    override fun onTimeout() {
        ToastUtils.showMessage(StringLookup.decode("", ""))
        callActivityHide()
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
        // requestId is received here but is not included in the AdRecord passed to the task.
        showHintText(StringLookup.decode("", ""))
        TaskHub.startTask(
            StringLookup.decode("", ""),
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so system UI is hidden again after returning from a shown ad or
        // another screen.
        requireActivity().hideSystemUI(true)
    }

    /**
     * The real dismissal happens only when the 300 ms shrink-and-fade ends; a cancelled animation
     * leaves the dialog open. The close button and showCoinDialog both go through this path.
     */
    override fun dismissAllowingStateLoss() {
        // 退出动画
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.quitImage.apply {
                    scaleX = value
                    scaleY = value
                    alpha = value
                }
            }
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    super@QuitHintDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    fun showCoinDialog(coinNum : Int){
        // launchWhenResumed waits until the dialog is resumed. The coin dialog goes to the
        // activity's fragment manager, so it stays up after this dialog dismisses itself.
        lifecycleScope.launchWhenResumed {
            pendingAction = null
            val miniDialog = createCoinDialog(coinNum)
            val activity = requireActivity()
            val fragmentManager = activity.supportFragmentManager
            showDialog("", "", fragmentManager, "", "", miniDialog, fragmentManager)
            callActivityHide()
            dismissAllowingStateLoss()
        }
    }
}
