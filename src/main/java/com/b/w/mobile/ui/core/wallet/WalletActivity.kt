/*
 * Hosts the wallet screen: a RecyclerView of withdrawal tiers fed by WalletViewModel and
 * WalletManager.cashAmountFlow, plus buttons for explanation, records, a rewarded ad and going
 * back. Tapping a tier goes through onWalletItem, which either requests WeChat login or calls
 * viewModel.checkWithdrawEligibility with this activity as the WithdrawErrorCallback. The code
 * passed to onWithdrawError then drives the wait dialog and ad load, a toast, or the success
 * dialog from showWithdrawResult. Login results arrive as WechatAuthResult events on the
 * application-scoped FlowBusCore, and onSuccess sets adPending so the next tier tap shows an ad
 * first. The two intent flags read in initView choose which guide runs and which event onDestroy
 * posts.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat

import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.ads2.Ad
import RenreLia.TimingReporter
import ad.banner.DialogShow as DialogShowHelper
import app.config.ActivityHandler
import Eddd844Ed9d.LoginCallback as LoginListener
import Eddd844Ed9d.UserSession
import sound.SoundPlayer
import helper.ActivityHelper
import app.ad.report.StringLookup
import app.text.Notifier as ToastCompat
import app.text.Notifier as EncodedToast
import app.util.ToastUtils
import app.wallet.AdCounter
import app.wallet.FlagWrapper
import app.wallet.StatusFlag
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCallback
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawJsonUtils
import app.wechat.login.AuthResult as WechatAuthResult
import app.wechat.login.WechatLoginHelper
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import com.b.w.mobile.ui.core.databinding.DialogWalletBinding
import com.binioter.guideview.GuideBuilder
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提现页面（Activity，非 Dialog / Fragment）
 *
 * 展示用户当前可兑换金额列表，支持微信登录、广告解锁、
 * 引导页逻辑，以及提现成功弹窗。
 */
class WalletActivity : BaseActivity(),
    View.OnClickListener,
    WalletItemCallback,
    WithdrawErrorCallback,
    LoginListener {

    /** 是否从提现流程入口启动 */
    private var launchWithdrawFlow = false

    /** 是否从奖励流程入口启动 */
    private var fromRewardFlow = false

    /** 引导页是否已关闭 */
    var guideDismissed = false

    /** 登录成功后置 true，点击提现项时先展示广告 */
    private var adPending = false

    /**
     * Resolved by the viewModels() delegate; initView hands it the parsed wallet config, and it
     * supplies walletItems to the list and loginDays to the login-day message.
     */
    override val viewModel: WalletViewModel by viewModels()

    /**
     * Inflated once on first access; SYNCHRONIZED makes concurrent first reads share the same
     * binding instance.
     */
    override val binding: DialogWalletBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogWalletBinding.inflate(layoutInflater)
    }

    /**
     * Built on first use when initView attaches it to the RecyclerView; showWithdrawResult later
     * calls clearFlagAndGetNext on it.
     */
    val listAdapter by lazy { WalletListAdapter(this, this) }

    /**
     * Login succeeded: arms adPending so the next onWalletItem call loads slot 1030 instead of
     * checking eligibility, unless the page came from the reward flow.
     */
    override fun onSuccess() {
        adPending = true
        dismissLoadingDialog()
    }

    /**
     * Login failed: the loading dialog is closed and a toast shown, while adPending keeps its
     * current value.
     */
    override fun onFailure() {
        dismissLoadingDialog()
        EncodedToast.show("", "", ToastUtils)
    }

    /**
     * Cancel and denial leave adPending and the dialogs untouched.
     */
    override fun onCancel() {}

    override fun onDenied() {}

    override fun getPageName(): String = StringLookup.decode("", "")

    override val screenOrientation: Int get() = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Window setup comes first: no dimming behind the window and a full-screen layout so the page
     * covers the whole display.
     */
    override fun initView() {
        ActivityHelper.setTransparentStatusBar(this, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Both flags default to false when the intent or the extra is missing.
        launchWithdrawFlow = intent?.getBooleanExtra(StringLookup.decode("", ""), false) ?: false
        fromRewardFlow = intent?.getBooleanExtra(StringLookup.decode("", ""), false) ?: false

        // When parseWallet yields null the config step is skipped and the view model keeps what it
        // has.
        WithdrawJsonUtils.parseWallet(intent?.getStringExtra(StringLookup.decode("", "")))
            ?.let { viewModel.applyConfig(it) }

        // Withdraw-flow entry waits 400 ms before guiding: from the reward flow the list guide
        // targets the first card and the pulse starts at once; otherwise the balance guide runs
        // and its dismissal starts the pulse.
        if (launchWithdrawFlow) {
            lifecycleScope.launch {
                delay(400)
                if (fromRewardFlow) {
                    showListGuide()
                    startPulseAnimation()
                } else {
                    showBalanceGuide()
                }
            }
        } else {
            // Plain entry shows no guide and starts the pulse immediately.
            startPulseAnimation()
        }

        // All four buttons route to onClick, which matches the clicked view against the binding's
        // views.
        binding.explainButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.withdrawButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)

        binding.recyclerView.adapter = listAdapter
        // Spacing comes from the dp_38_3 dimension, truncated to whole pixels by toInt.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = resources.getDimension(R.dimen.dp_38_3).toInt()
            )
        )

        val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        // WechatAuthResult events from the shared bus are handled on the main dispatcher while the
        // page is at least CREATED, each passed to WechatLoginHelper together with this activity
        // as the listener argument.
        core.observeEvent(
            this, WechatAuthResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { result: WechatAuthResult ->
            WechatLoginHelper.onAuthResult(this@WalletActivity, result, this@WalletActivity)
        }

        // Each new cash amount redraws every row and forwards the value to CoinTextCollector.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect {
                listAdapter.notifyDataSetChanged()
                CoinTextCollector(this@WalletActivity).emit(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            // Tier list updates are handed to TierListCollector, collecting while the lifecycle is
            // at least CREATED.
            viewModel.walletItems.collect(TierListCollector(this@WalletActivity))
        }

        // 预加载广告
        AdManager.instance.preload(1020)
        // Slot 1030 is warmed here and again before each withdraw path, since both the wait dialog
        // and the pending-ad tap load it.
        AdManager.instance.preload(1030)
    }

    /**
     * Outcome of checkWithdrawEligibility for one tier; every branch but START_WITHDRAW closes the
     * loading dialog (SUCCESS does so in showWithdrawResult), and codes not listed do nothing.
     */
    override fun onWithdrawError(errorCode: WithdrawErrorCode, item: WalletItemData) {
        when (errorCode) {
            WithdrawErrorCode.START_WITHDRAW -> {
                showLoadingDialog(StringLookup.decode("", ""))
                // The ad load is deferred into an ActivityHandler set as the wait dialog's
                // dismissListener; its attachToActivity loads slot 1030 with
                // WithdrawAdLoadListener carrying the chosen item.
                val handler = object : ActivityHandler {
                    override fun attachToActivity(activity: FragmentActivity) {
                        AdManager.instance.loadAd(1030, callback = WithdrawAdLoadListener(this@WalletActivity, item), scope = lifecycleScope)
                    }
                }
                val dialog = WithdrawWaitDialog()
                dialog.dismissListener = handler
                dialog.show(supportFragmentManager, StringLookup.decode("", ""))
                // 预加载下一个广告
                AdManager.instance.preload(1030)
            }

            WithdrawErrorCode.SUCCESS -> showWithdrawResult(item)

            WithdrawErrorCode.FAILED -> {
                dismissLoadingDialog()
                EncodedToast.show("", "", ToastUtils)
            }

            WithdrawErrorCode.COIN_DISCONTENT -> {
                dismissLoadingDialog()
                EncodedToast.show("", "", ToastUtils)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                dismissLoadingDialog()
                // Remaining views is required minus counted; for example needViewCount 5 with 3
                // ads counted shows 2. A missing additional block counts as 0 required.
                val remaining = (item.additional?.needViewCount ?: 0) - AdCounter.getAdCount()
                ToastCompat.show("${StringLookup.decode("", "")}$remaining${StringLookup.decode("", "")}")
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                dismissLoadingDialog()
                // Same subtraction for login days; for example needLoginDays 7 with loginDays 4
                // shows 3.
                val remaining = (item.additional?.needLoginDays ?: 0) - viewModel.loginDays.value
                ToastCompat.show("${StringLookup.decode("", "")}$remaining${StringLookup.decode("", "")}")
            }

            else -> {}
        }
    }

    /** 引导用户点击提现按钮 */
    private fun showBalanceGuide() {
        // Highlights the withdraw button over a dimmed overlay; dismissal records an event, sets
        // guideDismissed, simulates a tap so onClick loads the slot 2000 ad, then starts the
        // pulse.
        GuideBuilder()
            .setTargetView(binding.withdrawButton)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    TimingReporter.recordTimedEvent(StringLookup.decode("", ""))
                    guideDismissed = true
                    binding.withdrawButton.performClick()
                    startPulseAnimation()
                }

                override fun onShown() {}
            })
            .addComponent(WithdrawGuidePage())
            .createGuide()
            .show(this)
    }

    /** 引导用户点击列表中的第一项 */
    private fun showListGuide() {
        val builder = GuideBuilder()
        // Targets the cvCard view inside the RecyclerView's child at index 0, so a laid-out first
        // row must exist when this runs.
        val views = arrayOf<View?>(binding.recyclerView[0].findViewById<View>(R.id.cvCard))
        builder.setTargetView(*views)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setOverlayTarget(true)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    TimingReporter.recordTimedEvent(StringLookup.decode("", ""))
                    AdManager.instance.preload(1030)
                    // Dismissal preloads slot 1030 and, for a user without a session, starts
                    // WeChat login right away.
                    if (!UserSession.isLoggedIn()) {
                        WechatLoginHelper.sendAuthRequest(this@WalletActivity)
                    }
                }

                override fun onShown() {}
            })
            .addComponent(GuidePage())
            .createGuide()
            .show(this)
    }

    private fun startPulseAnimation() {
        // Keyframes 1, 0.8, 1, 0.8, 1 over 1500 ms give two shrink-and-return beats, each of the
        // four linear segments lasting 375 ms.
        val pulseAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f).apply {
            duration = 1500
            interpolator = LinearInterpolator()
        }
        // Both axes read the same animated value so the button scales uniformly around its pivot.
        pulseAnimator.addUpdateListener {
            binding.withdrawButton.scaleX = pulseAnimator.animatedValue as Float
            binding.withdrawButton.scaleY = pulseAnimator.animatedValue as Float
        }
        pulseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Each end schedules a restart 400 ms later in lifecycleScope, so the loop keeps going
            // until that scope is cancelled with the activity.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    pulseAnimator.start()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        pulseAnimator.start()
    }

    /** 选中提现项后触发 */
    override fun onWalletItem(item: WalletItemData?) {
        // With adPending set outside the reward flow, the tap is spent on showing a slot 1030 ad;
        // adPending clears on load or timeout, and the tapped item is not checked.
        if (adPending && !fromRewardFlow) {
            TimingReporter.recordTimedEvent(StringLookup.decode("", ""))
            AdManager.instance.loadAd(1030, callback = object : AdLoadCallback {
                override fun onAdLoaded(ad: Ad) {
                    ad.show(this@WalletActivity, binding.adContainer, null)
                    dismissLoadingDialog()
                    adPending = false
                }

                override fun onTimeout() {
                    dismissLoadingDialog()
                    adPending = false
                }
            }, scope = lifecycleScope)
        } else {
            // Otherwise the tap is logged with the item's coin (0 when null); with a session
            // eligibility is checked with this as callback, without one WeChat login is requested
            // and the tap is not replayed here.
            TimingReporter.recordTimedEvent(
                StringLookup.decode("", ""),
                paramsMap = mapOf(StringLookup.decode("", "") to (item?.coin ?: 0))
            )
            AdManager.instance.preload(1030)
            if (UserSession.isLoggedIn()) {
                item?.let { viewModel.checkWithdrawEligibility(it, this) }
            } else {
                WechatLoginHelper.sendAuthRequest(this)
            }
        }
    }

    /**
     * Empty hook; nothing happens when data is reported ready.
     */
    fun onDataReady() {}

    /** The reward dialog of the guided first video closed: guide to the first tier. */
    fun onRewardDialogDismissed() {
        // Reuses the first-card guide, so the same first-row requirement as showListGuide applies.
        showListGuide()
    }

    var showAdTips = false

    var isRequestingAd = false

    private fun showWithdrawResult(item: WalletItemData) {
        dismissLoadingDialog()
        EncodedToast.show("", "", ToastUtils)
        SoundPlayer.play(R.raw.success_sound)
        // The tier's flag is cleared in the adapter before the success dialog is built.
        listAdapter.clearFlagAndGetNext(item.additional?.flag)
        // Amount text is coin divided by 10000 and then passed through roundFloat(1); for example
        // coin 25000 gives 2.5 before rounding.
        val dialog = createWithdrawSuccessDialog(
            (item.coin / 10000f).roundFloat(1).toString()
        )
        // 弹窗关闭后发送事件
        dialog.setOnDismissListener(object : ActivityHandler { override fun attachToActivity(activity: FragmentActivity) {
            // Once the handler is attached, the withdrawn item is posted on FlowBusCore under the
            // WalletItemData class name with 0L as the last argument.
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
                .postEvent(WalletItemData::class.java.name, item, 0L)
        } })
        val manager = supportFragmentManager
        // DialogShowHelper receives the fragment manager in two argument positions along with the
        // dialog to show.
        DialogShowHelper.show("", "", manager, "", "", dialog, manager)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backButton -> finish()

            binding.explainButton -> {
                TimingReporter.recordTimedEvent(StringLookup.decode("", ""))
                WalletExplainDialog().show(supportFragmentManager, StringLookup.decode("", ""))
            }

            binding.recordButton -> {
                TimingReporter.recordTimedEvent(StringLookup.decode("", ""))
                startActivity(Intent(this, WithdrawRecordActivity::class.java))
            }

            // Withdraw button: shows loading, logs, then loads slot 2000; a loaded ad plays in
            // adContainer with WalletRewardAdListener, and a timeout toasts and resets
            // guideDismissed to false.
            binding.withdrawButton -> {
                showLoadingDialog(StringLookup.decode("", ""))
                TimingReporter.recordTimedEvent(StringLookup.decode("", ""))
                AdManager.instance.loadAd(2000, callback = object : AdLoadCallback {
                    override fun onAdLoaded(ad: Ad) {
                        dismissLoadingDialog()
                        ad.show(this@WalletActivity, binding.adContainer, WalletRewardAdListener(this@WalletActivity))
                    }

                    override fun onTimeout() {
                        dismissLoadingDialog()
                        EncodedToast.show("", "", ToastUtils)
                        guideDismissed = false
                    }
                }, scope = lifecycleScope)
            }
        }
    }

    /**
     * After super.onDestroy, the entry flag picks the event posted to the bus: StatusFlag for
     * withdraw-flow launches, FlagWrapper otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        if (launchWithdrawFlow) {
            core.postEvent(StatusFlag::class.java.name, StatusFlag(""), 0L)
        } else {
            core.postEvent(FlagWrapper::class.java.name, FlagWrapper(""), 0L)
        }
    }
}
