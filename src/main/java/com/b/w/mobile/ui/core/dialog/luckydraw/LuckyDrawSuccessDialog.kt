/*
 * Shows a full-screen lucky-draw reward dialog that animates its badge, texts and withdraw button,
 * then turns a tap on the withdraw button into either a WeChat login flow or an ad-gated
 * withdrawal. The withdraw item arrives as JSON in the fragment arguments, is parsed in initViews,
 * and is later passed to WalletManager once the shown ad reports its event. While logged in, a tap
 * opens a WithdrawWaitDialog carrying an ActivityHandler that loads ad slot 2000, shows it in
 * adContainer, and requests the withdrawal from the ad's report callback. While logged out, the
 * dialog either sends a WeChat auth request directly or first shows an empower dialog. Auth
 * results come back over FlowBusCore and are handed to WechatLoginHelper with this dialog as the
 * login callback.
 */
package com.b.w.mobile.ui.core.dialog.luckydraw

import app.error.AdError
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdSlotCallback
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import com.b.w.mobile.ui.core.databinding.DialogLuckyDrawSuccessBinding
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.wallet.WechatEmpowerDialog
import com.b.w.mobile.ui.core.wallet.WithdrawWaitDialog
import app.config.ActivityHandler
import kotlinx.coroutines.Dispatchers
import Eddd844Ed9d.LoginCallback as DialogCallbacks
import Eddd844Ed9d.UserSession
import ad.banner.DialogShow.showDialog
import RenreLia.TimingReporter
import app.reward.hub.TaskHub
import app.ad.report.StringLookup as StringDecoder
import app.text.Notifier.sendMessage as showToast
import app.util.ToastUtils
import app.util.roundDouble
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wallet.WithdrawResultListener
import app.wallet.fromJson
import app.wallet.toJson
import app.wechat.login.AuthResult as WechatAuthEvent
import app.wechat.login.WechatLoginHelper

/**
 * Implements DialogCallbacks so that WechatLoginHelper.onAuthResult can report login outcomes
 * straight back to this dialog.
 */
class LuckyDrawSuccessDialog : BaseDialog<DialogLuckyDrawSuccessBinding>(), DialogCallbacks {
    
    companion object {
        /**
         * The item is stored as a JSON string, and initViews reads it back with the same decode
         * arguments, so the key used here and the key read there must stay in step.
         */
        fun newInstance(walletItemData: WithdrawItem): LuckyDrawSuccessDialog {
            val dialog = LuckyDrawSuccessDialog()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), walletItemData.toJson().toString())
            dialog.arguments = args
            return dialog
        }
    }
    
    /**
     * Stays null until initViews parses the arguments; the withdraw request reads it much later,
     * from inside the ad callbacks.
     */
    private var withdrawItem: WithdrawItem? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLuckyDrawSuccessBinding {
        return DialogLuckyDrawSuccessBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Zero dim leaves whatever is behind the window undimmed; the window already covers the whole
     * screen through MATCH_PARENT width and height.
     */
    override fun getDimAmount(): Float = 0f
    
    /**
     * Login was cancelled, so only callActivityHide runs and no toast is shown.
     */
    override fun onCancel() {
        callActivityHide()
    }

    // 登录失败：隐藏加载并提示
    override fun onFailure() {
        callActivityHide()
        showToast("", "", ToastUtils)
    }

    /**
     * Nothing follows a successful login in this dialog, so the withdraw flow starts only on the
     * next button tap.
     */
    override fun onSuccess() {}

    override fun onDenied() {}

    override fun initViews() {
        // Parses the JSON written by newInstance into the item used later by
        // WalletManager.requestWithdraw.
        withdrawItem = arguments?.getString(StringDecoder.decode("", "")).fromJson()

        // Subscribes on the app-scoped bus to auth events keyed by the event class name. Delivery
        // is tied to this dialog's lifecycle at CREATED and runs on Main.immediate.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .subscribe<WechatAuthEvent>(
                this,
                WechatAuthEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                // The host activity is cast to BaseActivity, so this dialog must be hosted by one;
                // when the dialog is detached and activity is null, the event is dropped.
                activity?.let { ctx ->
                    WechatLoginHelper.onAuthResult(ctx as BaseActivity, it, this)
                }
            }
        
        // 关闭按钮
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        
        // 提现按钮脉冲动画
        val pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.withdrawButton.scaleX = scale
                binding.withdrawButton.scaleY = scale
            }
            // No duration is set, so the ValueAnimator default applies; REVERSE with INFINITE
            // shrinks the button from 1 to 0.9 and back without end.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        
        // 光芒旋转动画
        val rotateAnimator = ValueAnimator.ofFloat(360f).apply {
            // With a single value, ofFloat treats it as the end value, so the rays turn from 0 to
            // 360 degrees. Because 360 and 0 look the same, RESTART with a linear interpolator
            // gives one smooth, even turn every 3000 ms.
            addUpdateListener { animation ->
                val rotation = animation.animatedValue as Float
                binding.rayView.rotation = rotation
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        
        // 文字透明度往复动画
        val alphaAnimator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.titleView.alpha = alpha
                binding.subtitleView.alpha = alpha
                binding.amountView.alpha = alpha
            }
            // Each half cycle takes 800 ms, so the three texts fade from 0.2 to 1 and back, and
            // they never become fully invisible.
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        
        // 入场动画:徽章从中心放大弹出
        val badgeAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.badgeView.scaleX = scale
                binding.badgeView.scaleY = scale
                // The same value drives both scale and alpha, so the badge fades in while it grows
                // from 0.3 to full size.
                binding.badgeView.alpha = scale
            }
            // OvershootInterpolator briefly pushes the value past 1, so the badge pops slightly
            // larger than its final size before it settles.
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Android also calls onAnimationEnd after a cancel, so cancelling the badge starts
                // the loops. The destroy observer still stops them, because badgeAnimator comes
                // first in its list and the three loops are cancelled after it.
                override fun onAnimationEnd(animation: Animator) {
                    pulseAnimator.start()
                    rotateAnimator.start()
                    alphaAnimator.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Starts the entrance at once, inside initViews; the looping animators wait until this
            // one ends.
            start()
        }
        // 弹窗关闭时停止循环动画
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listOf(badgeAnimator, pulseAnimator, rotateAnimator, alphaAnimator).forEach { it.cancel() }
        })
        
        binding.withdrawButton.setOnClickListener {
            if (UserSession.isLoggedIn()) {
                // Shows the hint before the ad flow begins; the withdrawal itself only starts
                // after the ad reports its event.
                showHintText(StringDecoder.decode("", ""))

                // Built here and handed to WithdrawWaitDialog below. The ad for slot 2000 is
                // loaded only when attachToActivity is called with an activity.
                val activityHandler = object : ActivityHandler {
                    override fun attachToActivity(activity: FragmentActivity) {
                        // Loads within this dialog's lifecycleScope. The callback then ends in
                        // either onAdLoaded or onTimeout.
                        AdManager.getInstance().loadAd(
                            slotId = 2000,
                            adSlotCallback = object : AdSlotCallback {
                                override fun onAdLoaded(adFlyweight: Ad) {
                                    if (activity == null) return
                                    // The ad is rendered inside this dialog's adContainer, so the
                                    // dialog's binding must still exist when loading finishes.
                                    adFlyweight.show(
                                        activity = activity,
                                        container = binding.adContainer,
                                        callback = object : AdEventListener {
                                            override fun onAdImpression() {}
                                            
                                            // When the ad fails, no withdrawal is requested and
                                            // the dialog stays open, so the user can tap withdraw
                                            // again.
                                            override fun onAdError(adError: AdError) {
                                                callActivityHide()
                                                showToast("", "", ToastUtils)
                                            }
                                            
                                            override fun onAdClicked() {}
                                            override fun reportAdEvent(
                                                uuid: String,
                                                slotId: Int,
                                                platformId: Int,
                                                adId: String,
                                                price: Long,
                                                adActivityTime: Long,
                                                requestId: String
                                            ) {
                                                // The withdrawal is requested only from this report
                                                // callback, after validateRequest is given the ad's
                                                // uuid, adId and requestId. The platform, price and
                                                // timing values are not used here.
                                                validateRequest(
                                                    "", "", uuid,
                                                    "", "", adId,
                                                    "", "", requestId
                                                )

                                                // 发起提现
                                                
                                                WalletManager.requestWithdraw(
                                                    withdrawItem!!,
                                                    object : WithdrawResultListener {
                                                        override fun onWithdrawResult(
                                                            resultCode: WithdrawErrorCode,
                                                            walletItemData: WithdrawItem
                                                        ) {
                                                            // The branch checks only SUCCESS; any other
                                                            // WithdrawErrorCode takes the toast path below.
                                                            if (resultCode == WithdrawErrorCode.SUCCESS) {
                                                                callActivityHide()

                                                                // If the dialog is no longer attached, the success
                                                                // dialog is skipped, but this dialog is still
                                                                // dismissed below.
                                                                this@LuckyDrawSuccessDialog.activity?.let {
                                                                    // The amount comes from the item the wallet returns,
                                                                    // not from withdrawItem. It is divided by the task
                                                                    // manager's scale, then rounded to one decimal for
                                                                    // the success dialog text.
                                                                    val amount =
                                                                        walletItemData.amount / TaskHub.getTaskManager().scale
                                                                    val dialog = createWithdrawSuccessDialog(
                                                                        amount.toDouble().roundDouble(1).toString()
                                                                    )
                                                                    val fragmentManager = it.supportFragmentManager
                                                                    showDialog(
                                                                        "", "",
                                                                        fragmentManager,
                                                                        "", "",
                                                                        dialog,
                                                                        fragmentManager
                                                                    )
                                                                }
                                                                // Dismisses only after the success dialog has been
                                                                // queued, so the two never sit on screen without one
                                                                // or the other.
                                                                dismissAllowingStateLoss()
                                                            } else {
                                                                // On failure the dialog closes as well, so retrying
                                                                // means reopening the lucky draw.
                                                                callActivityHide()
                                                                
                                                                showToast("", "", ToastUtils)
                                                                dismissAllowingStateLoss()
                                                            }
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    )
                                }
                                
                                // On timeout no ad is shown and no withdrawal is made; the dialog
                                // stays open, so the button can be tapped again.
                                override fun onTimeout() {
                                    callActivityHide()
                                    
                                    showToast("", "", ToastUtils)
                                }
                            },
                            lifecycleScope = lifecycleScope
                        )
                    }
                }

                // The handler is assigned before show, so it is already set when the wait dialog
                // starts.
                val uploadDialog = WithdrawWaitDialog().apply {
                    this.activityHandler = activityHandler
                }
                uploadDialog.show(
                    requireActivity().supportFragmentManager,
                    StringDecoder.decode("", "")
                )

                // Asks for a preload of slot 2000, the same slot the handler loads later through
                // loadAd.
                AdManager.getInstance().preloadAd(2000)
            } else {
                // The channel key decides the login path: a matching channel sends the auth
                // request at once, and any other channel shows the empower dialog first.
                if (readChannelKey() == StringDecoder.decode("", "")) {
                    WechatLoginHelper.sendAuthRequest(requireActivity() as BaseActivity)
                } else {
                    // 微信授权弹窗
                    val empowerDialog = WechatEmpowerDialog().apply {
                        // Inside this listener, dismissAllowingStateLoss resolves to the empower
                        // dialog, the receiver of apply, rather than the lucky-draw dialog, so the
                        // lucky-draw dialog stays open behind.
                        setEmpowerListener(object : WechatEmpowerDialog.OnEmpowerClickListener {
                            override fun onEmpower() {
                                // The tracking event is sent before the auth request, so it is
                                // recorded even if the request fails.
                                TimingReporter.trackEvent(StringDecoder.decode("", ""))
                                WechatLoginHelper.sendAuthRequest(requireActivity() as BaseActivity)
                                dismissAllowingStateLoss()
                            }
                            
                            override fun cancel() {
                                dismissAllowingStateLoss()
                            }
                        })
                    }
                    // The result of authorization comes back through the bus subscription set up
                    // at the start of initViews, not through this dialog.
                    empowerDialog.show(
                        requireActivity().supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
            }
        }
    }
}
