/*
 * Shows a full-screen lucky-draw prize dialog whose confirm button either runs an ad-gated
 * withdrawal for logged-in users or starts WeChat authorization for guests. The prize item travels
 * as JSON in the fragment arguments from newInstance to initViews and is kept in walletItemData
 * for the withdrawal. For logged-in users, confirm shows WithdrawWaitDialog with an
 * ActivityHandler that loads and shows an ad. The ad's reportAdEvent triggers
 * WalletManager.requestWithdraw, whose result opens a success dialog or shows a toast before this
 * dialog closes. For guests, authorization results arrive through FlowBusCore and go to
 * WechatLoginHelper with this dialog as its DialogCallbacks.
 */
package com.b.w.mobile.ui.core.dialog.luckydraw

import sound.SoundPlayer
import Eddd844Ed9d.LoginCallback as DialogCallbacks
import Eddd844Ed9d.UserSession
import RenreLia.TimingReporter
import app.reward.hub.TaskHub
import app.wechat.login.AuthResult
import app.wechat.login.WechatLoginHelper
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.AdSlotManager
import app.ads4.TimeoutListener as AdViewListener
import app.error.AdError
import ad.banner.DialogShow.showDialog
import app.text.Notifier as Diagnostics
import app.config.ActivityHandler
import app.util.ToastUtils
import app.util.roundDouble
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wallet.WithdrawResultListener
import app.wallet.fromJson
import app.wallet.toJson
import app.ad.report.StringLookup

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogNewLuckyDrawSuccessBinding
import com.b.w.mobile.ui.core.wallet.WechatEmpowerDialog
import com.b.w.mobile.ui.core.wallet.WithdrawWaitDialog

import kotlinx.coroutines.Dispatchers

/**
 * Implements DialogCallbacks so WechatLoginHelper.onAuthResult can report back; only onCancel and
 * onFailure act, both calling callActivityHide.
 */
class NewLuckyDrawSuccessDialog : BaseDialog<DialogNewLuckyDrawSuccessBinding>(), DialogCallbacks {
    /**
     * Null until initViews parses the arguments; the withdrawal path reads it with !!, so
     * initViews must have run before any withdrawal is requested.
     */
    private var walletItemData: WithdrawItem? = null

    companion object {
        /**
         * Stores the item as a JSON string argument, so it is kept with the fragment's arguments
         * and read back by initViews under the same decoded key.
         */
        fun newInstance(walletItemData: WithdrawItem): NewLuckyDrawSuccessDialog {
            val fragment = NewLuckyDrawSuccessDialog()
            val args = Bundle()
            args.putString(StringLookup.decode("", ""), walletItemData.toJson().toString())
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Together with getHeight, MATCH_PARENT in both directions makes the dialog fill the window.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Reads back the JSON written by newInstance under the same key.
        walletItemData = arguments?.getString(StringLookup.decode("", "")).fromJson()
        // A missing item falls back to 30; a zero amount leaves the text untouched
        if (walletItemData?.amount != 0) {
            // The shown value is amount divided by scale as a Float; for example, amount 150 with
            // scale 10 displays "15.0".
            binding.tvAmount.text = ((walletItemData?.amount ?: 30).toFloat() / TaskHub.getInstance().scale).toString()
        }

        // Forward WeChat authorization results to the login helper while the dialog is created
        val flowBusCore = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        // Keyed by the AuthResult class name, observed with this dialog as lifecycle owner at the
        // CREATED state, and delivered on Dispatchers.Main.immediate.
        flowBusCore.observeEvent(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { authResult: AuthResult ->
            activity?.run {
                // Assumes the host activity is a BaseActivity; passing this dialog gives the
                // helper its DialogCallbacks methods.
                WechatLoginHelper.onAuthResult(this as BaseActivity, authResult, this@NewLuckyDrawSuccessDialog)
            }
        }

        val animator = ValueAnimator.ofFloat(1f, 0.9f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.btnConfirm.scaleX = value
            binding.btnConfirm.scaleY = value
        }
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE

        // Entrance animation: content scale and alpha rise from 0.3 to 1 over 300 ms, and the
        // OvershootInterpolator briefly carries the value past 1 before it settles.
        val animator2 = ValueAnimator.ofFloat(0.3f, 1f)
        animator2.addUpdateListener {
            val value = it.animatedValue as Float
            binding.layoutContent.scaleX = value
            binding.layoutContent.scaleY = value
            binding.layoutContent.alpha = value
        }
        animator2.interpolator = OvershootInterpolator()
        animator2.duration = 300
        animator2.start()

        // dismissAllowingStateLoss does not throw if the activity has already saved its state.
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Login state at creation picks the title, tip, button background and sound; it is not
        // rechecked for these views later.
        if (UserSession.isLoggedIn) {
            binding.ivTitle.setImageResource(R.drawable.img_lucky_draw_title_logged_in)
            binding.ivTip.setImageResource(R.drawable.img_lucky_draw_tip_logged_in)
            binding.btnConfirm.background = resources.getDrawable(R.drawable.bg_lucky_draw_button_logged_in)
            SoundPlayer.play(R.raw.lucky_draw_success_logged_in)
        } else {
            binding.ivTitle.setImageResource(R.drawable.img_lucky_draw_title_guest)
            binding.ivTip.setImageResource(R.drawable.img_lucky_draw_tip_guest)
            binding.btnConfirm.background = resources.getDrawable(R.drawable.bg_lucky_draw_button_guest)
            SoundPlayer.play(R.raw.lucky_draw_success_guest)

        }
        binding.btnConfirm.setOnClickListener {
            // Rechecked on every tap, so a guest who logs in through WeChat while the dialog is
            // open takes the withdrawal path on the next tap.
            if (UserSession.isLoggedIn) {
                this.showHintText(StringLookup.decode("", ""))
                // The ad load runs only when WithdrawWaitDialog calls attachToActivity; the loaded
                // ad is shown into this dialog's adContainer.
                val handler = object : ActivityHandler {
                    override fun attachToActivity(activity: FragmentActivity) {
                        // Passes 2000 and this dialog's lifecycleScope to the load; onTimeout
                        // handles the case where no ad is delivered.
                        AdSlotManager.getInstance().loadAdWithCallback(2000, listener = object :
                            AdViewListener {
                            override fun onAdLoaded(adFlyweight: Ad) {
                                if (activity != null) {
                                    adFlyweight.show(activity, binding.adContainer, object : AdEventListener {
                                        override fun onAdImpression() {
                                        }

                                        override fun onAdClicked() {
                                        }

                                        // An ad error ends the flow without any withdrawal
                                        // request.
                                        override fun onAdError(adError: AdError) {
                                            callActivityHide()
                                            Diagnostics.showToast("", "", ToastUtils)
                                        }

                                        // The only place a withdrawal is requested, so the payout
                                        // depends on the ad reaching this event.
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

                                            WalletManager.requestWithdraw(walletItemData!!, object :
                                                WithdrawResultListener {
                                                override fun onWithdrawResult(
                                                    withdrawErrorCode: WithdrawErrorCode,
                                                    withdrawItemData: WithdrawItem
                                                ) {
                                                    // Any code other than SUCCESS takes the toast
                                                    // branch.
                                                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                                        callActivityHide()
                                                        this@NewLuckyDrawSuccessDialog.activity?.run {
                                                            val dialog =
                                                                createWithdrawSuccessDialog((roundDouble((withdrawItemData.amount / TaskHub.getInstance().scale).toDouble(), 1)).toString())
                                                            val fm = this.supportFragmentManager
                                                            showDialog("", "", fm, "", "", dialog, fm)
                                                        }
                                                        // In both outcomes this dialog closes once the
                                                        // withdrawal result arrives.
                                                        dismissAllowingStateLoss()
                                                    } else {
                                                        callActivityHide()
                                                        Diagnostics.showToast("", "", ToastUtils)
                                                        dismissAllowingStateLoss()
                                                    }
                                                }
                                            })
                                        }
                                    })
                                }
                            }

                            // With no ad delivered, the flow ends with a toast and no withdrawal.
                            override fun onTimeout() {
                                callActivityHide()
                                Diagnostics.showToast("", "", ToastUtils)
                            }

                        }, scope = this@NewLuckyDrawSuccessDialog.lifecycleScope)
                    }
                }

                // The handler is attached to the wait dialog, which is shown over this dialog's
                // activity.
                val dialog = WithdrawWaitDialog().apply {
                    this.activityHandler = handler
                }
                dialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))

                // Also calls loadAd(2000) directly, separately from the callback-based load inside
                // the handler.
                AdSlotManager.getInstance().loadAd(2000)
            } else {
                // Unless the channel key matches the decoded value, guests first see
                // WechatEmpowerDialog; otherwise the auth request is sent at once.
                if (readChannelKey() != StringLookup.decode("", "")) {
                    val wechatDialog = WechatEmpowerDialog()
                    wechatDialog.setEmpowerListener(object : WechatEmpowerDialog.OnEmpowerClickListener {
                        // Logs a timed event, sends the auth request from the empower dialog's
                        // activity, then dismisses it; the result returns through the FlowBusCore
                        // observer set up in initViews.
                        override fun onEmpower() {
                            TimingReporter.logTimedEvent(StringLookup.decode("", ""))
                            WechatLoginHelper.sendAuthRequest(wechatDialog.requireActivity() as BaseActivity)
                            wechatDialog.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            wechatDialog.dismissAllowingStateLoss()
                        }
                    })
                    wechatDialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
                } else {
                    WechatLoginHelper.sendAuthRequest(requireActivity() as BaseActivity)
                }
            }
        }
    }

    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun getDimAmount(): Float = 0.0f

    /**
     * Success and denial leave the dialog as it is; only cancellation and failure call
     * callActivityHide.
     */
    override fun onSuccess() {
    }

    override fun onDenied() {
    }

    override fun onCancel() {
        callActivityHide()
    }

    override fun onFailure() {
        callActivityHide()
        Diagnostics.showToast("", "", ToastUtils)
    }

    /**
     * Inflated without attaching to the container; the dialog framework adds the root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNewLuckyDrawSuccessBinding {
        return DialogNewLuckyDrawSuccessBinding.inflate(inflater, container, false)
    }
}
