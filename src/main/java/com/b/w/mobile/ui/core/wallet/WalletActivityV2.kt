/*
 * Runs a full-screen wallet page that shows the cash balance, a grid of withdraw options and
 * buttons that either start a withdrawal or first load ad batches. Flows from the view model, from
 * WalletManager's cash amount and from the item DAO are collected in lifecycleScope by separate
 * collector classes, each given this activity. The cash button picks its path from the adapter's
 * selected item: novice items are gated on ad count and the first wallet config, and other items
 * on balance and flag. withdraw() needs a logged-in session; otherwise it sends an auth request,
 * and the result comes back through the FlowBusCore event observed in initView. The endless
 * animators start in initView and are cancelled in onDestroy, which also posts a FlagWrapper
 * event.
 */
package com.b.w.mobile.ui.core.wallet

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.databinding.DialogWalletV2Binding
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import com.b.w.mobile.ui.core.web.WebActivity
import ad.banner.DialogShow.showDialog
import app.ad.report.StringLookup
import helper.ActivityHelper
import app.ads4.AdSlotManager as AdManager
import app.config.ActivityHandler
import RenreLia.TimingReporter
import app.json.TimeSync
import app.reward.hub.TaskHub
import app.text.Notifier
import Eddd844Ed9d.LoginCallback
import Eddd844Ed9d.UserSession
import app.util.ToastUtils
import app.util.startOfDay
import app.wallet.FlagWrapper
import app.wallet.WalletManager
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem
import app.wallet.WithdrawJsonUtils
import app.wechat.login.AuthResult as WechatAuthResult
import app.wechat.login.WechatLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlin.LazyThreadSafetyMode

/**
 * Implements WithdrawCallback and LoginCallback so the activity itself can be handed to the list
 * adapter, the login helper and the collectors instead of separate listener objects.
 */
class WalletActivityV2 : BaseActivity(),
    WithdrawCallback, LoginCallback {
    override val viewModel: WalletV2ViewModel by viewModels()
    /**
     * Inflated on first access under a lock; initView and every animator update listener reach the
     * views through this one instance.
     */
    override val binding: DialogWalletV2Binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogWalletV2Binding.inflate(layoutInflater)
    }
    override fun getPageName(): String = StringLookup.lookup("", "")
    override val screenOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    val adapter by lazy {
        WalletV2ListAdapter(this, this)
    }
    /**
     * Scales the refresh button 1.0 → 1.1 → 1.0 over 1300 ms and repeats endlessly; it is built
     * with the activity but only started by initView when the refresh button is enabled.
     */
    val pulseAnimator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener {
            binding.refreshButton.scaleX = animatedValue as Float
            binding.refreshButton.scaleY = animatedValue as Float
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    private val loopAnimators = mutableListOf<ValueAnimator>() // the page's endless animations, cancelled at destroy

    fun onPageHidden() {}
    override fun initView() {
        ActivityHelper.setStatusBarStyle(this, Color.WHITE, 255, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            ActivityHelper.getStatusBarHeight(this), 0, 0
        )
        binding.titleBar.setTitle(R.string.wallet_title)
        binding.titleBar.enableBack()
        binding.recordButton.setOnClickListener {
            TimingReporter.reportClickEvent(StringLookup.lookup("", ""))
            startActivity(
                Intent(
                    this,
                    WithdrawRecordActivity::class.java,
                )
            )
        }
        binding.ruleButton.setOnClickListener {
            WebActivity.open(
                this,
                StringLookup.lookup("", "")
            )
        }
        // launchWhenResumed suspends collection while the page is paused, so marquee items are
        // applied only while it is in front.
        lifecycleScope.launchWhenResumed {
            viewModel.itemsFlow.collect(MarqueeItemsCollector(this@WalletActivityV2))
        }
        // Observes WechatAuthResult events on the application-scoped bus from CREATED onward on
        // Main.immediate, and passes each result to onAuthResult with this activity as the
        // callback argument.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
            .observeEvent(
                this, WechatAuthResult::class.java.name, Lifecycle.State.CREATED,
                Dispatchers.Main.immediate, false
            ) { it: WechatAuthResult ->
                WechatLoginHelper.onAuthResult(this@WalletActivityV2, it, this@WalletActivityV2)
            }
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect(V2BalanceCollector(this@WalletActivityV2))
        }
        // Sets the balance synchronously from the flow's current value before any collector
        // emission; for example, a value of 1500 with a scale of 100 shows "15.0".
        binding.balanceText.text =
            (WalletManager.cashAmountFlow.value.toFloat() / TaskHub.getScale()).toString()
        lifecycleScope.launchWhenCreated {
            WithdrawItemDB.dao().getAllItems().collect(SortedItemsCollector(this@WalletActivityV2))
        }
        binding.recyclerView.adapter = adapter
        val margin = resources.getDimension(R.dimen.wallet_item_spacing).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(3, margin, margin, false))
        binding.refreshButton.setOnClickListener {
            showLoadingDialog()
            // The loading dialog is shown before the batch request, and WalletAdLoadCallback
            // receives the activity so it can act on the page when the load ends.
            AdManager.instance.loadAdBatch(
                2000,
                callback = WalletAdLoadCallback(
                    this@WalletActivityV2
                ),
                scope = lifecycleScope
            )
        }
        // Shrinks the cash button to 0.9 and back, 350 ms each way, for as long as the page lives.
        loopAnimators += ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                binding.cashButton.scaleX = animatedValue as Float
                binding.cashButton.scaleY = animatedValue as Float
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }
        // Scales pulseView from full size down to 0 and back, so it vanishes at each turn.
        loopAnimators += ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                binding.pulseView.scaleX = animatedValue as Float
                binding.pulseView.scaleY = animatedValue as Float
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }
        // With a single value the animator runs from 0 to 50, so translateView drifts diagonally
        // by up to 50 px and returns.
        loopAnimators += ValueAnimator.ofFloat(50f).apply {
            addUpdateListener {
                binding.translateView.translationX = animatedValue as Float
                binding.translateView.translationY = animatedValue as Float
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }
        // Button stays disabled while the stored time equals the start of the next day
        if (TaskHub.getZeroTime()
            == TimeSync.getElapsedMillis().startOfDay() + 24 * 60L * 60L * 1000L
        ) {
            // The match must be exact to the millisecond: with today starting at T, only a stored
            // value of T + 86,400,000 disables the button, and any other value, earlier days
            // included, leaves it enabled.
            binding.refreshButton.setImageResource(R.drawable.ic_refresh_disabled)
            binding.refreshButton.isEnabled = false
            pulseAnimator.end()
        } else {
            binding.refreshButton.setImageResource(R.drawable.ic_refresh_enabled)
            binding.refreshButton.isEnabled = true
            pulseAnimator.start()
        }
        binding.cashButton.setOnClickListener {
            // Reads the adapter's selected item; novice and fake-novice items take the ad-count
            // path, and all others compare the balance with the item's cash.
            if (adapter.items[adapter.selectedPosition].isFakeNovice || adapter.items[adapter.selectedPosition].isNovice) {
                val adCount = WalletManager.getAdCount()
                // With five or more ads, withdrawal needs a first config whose coin the integer
                // balance reaches, a remain above 0 and canWithDraw true; for example, balance
                // 300, coin 300 and remain 1 withdraw, and any failed check opens LuckyDrawDialog
                // with the selected item.
                if (adCount >= 5) {
                    if (null != WalletManager.getFirstWalletConfig()
                        && WalletManager.cashAmountFlow.value.toInt()
                        >= WalletManager.getFirstWalletConfig()!!.coin
                        && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                        && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                    ) {
                        withdraw()
                    } else {
                        LuckyDrawDialog.show(
                            supportFragmentManager,
                            adapter.items[adapter.selectedPosition]
                        )
                    }
                } else {
                    // Fewer than five ads opens the ad-progress dialog; the first config is passed
                    // as a JSON string, and when the config is null, toString() on the null result
                    // stores the text "null".
                    val dialog = createWithdrawAdProgressDialog().apply {
                        arguments = Bundle().apply {
                            putString(
                                StringLookup.lookup("", ""),
                                (WalletManager.getFirstWalletConfig()?.let { item ->
                                    WithdrawJsonUtils.itemToJson(
                                        item
                                    )
                                }).toString()
                            )
                        }
                        extraListener = WalletItemClickListener(this@WalletActivityV2)
                    }
                    val manager = supportFragmentManager
                    showDialog("", "", manager, "", "", dialog, manager)
                }
            } else {
                // Non-novice items withdraw only when the integer balance reaches the item's cash
                // and its flag is set; otherwise a reward ad batch is loaded behind a loading
                // dialog.
                if (WalletManager.cashAmountFlow.value.toInt()
                    >= adapter.items[adapter.selectedPosition].cash && adapter.items[adapter.selectedPosition].flag != null
                ) {
                    withdraw()
                } else {
                    showLoadingDialog()
                    AdManager.instance.loadAdBatch(
                        2000,
                        callback = RewardAdLoadCallback(
                            this@WalletActivityV2
                        ),
                        scope = lifecycleScope
                    )
                }
            }
        }
    }

    /**
     * When logged in, shows a loading dialog and a WithdrawWaitDialog whose dismissListener starts
     * a WithdrawAdLoadCallback batch, then preloads ads right after showing it; when logged out,
     * sends an auth request whose result arrives through the bus observer set up in initView.
     */
    fun withdraw() {
        if (UserSession.isLoggedIn()) {
            showLoadingDialog(StringLookup.lookup("", ""))
            WithdrawWaitDialog().apply {
                dismissListener = object : ActivityHandler {
                    override fun attachToActivity(activity: FragmentActivity) {
                        AdManager.instance.loadAdBatch(
                            2000,
                            callback = WithdrawAdLoadCallback(
                                this@WalletActivityV2
                            ),
                            scope = this@WalletActivityV2.lifecycleScope
                        )
                    }
                }
            }.show(supportFragmentManager, StringLookup.lookup("", ""))
            AdManager.instance.preloadAds(2000)
        } else {
            WechatLoginHelper.sendAuthRequest(this)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only dismisses the loading dialog that the click handlers or withdraw() showed.
     */
    override fun onSuccess() {
        dismissLoadingDialog()
    }

    /**
     * Dismisses the loading dialog, then sends a message through Notifier with ToastUtils.
     */
    override fun onFailure() {
        dismissLoadingDialog()
        Notifier.sendMessage(
            "", "",
            ToastUtils
        )
    }

    override fun onCancel() {}
    override fun onDenied() {}
    /**
     * Uses the same balance-and-flag test as the non-novice cash click to pick the enabled or
     * disabled image, then redraws the whole list.
     */
    override fun onWithdraw(item: WithdrawItem) {
        if (WalletManager.cashAmountFlow.value.toInt() >= item.cash && item.flag != null) {
            binding.cashButton.setImageResource(R.drawable.ic_withdraw_enabled)
        } else {
            binding.cashButton.setImageResource(R.drawable.ic_withdraw_disabled)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Does not call super, so a back press does not close the page here; it shows Reward5RpDialog
     * with a true boolean argument instead.
     */
    override fun onBackPressed() {
        Reward5RpDialog().apply {
            arguments = Bundle().apply {
                putBoolean(StringLookup.lookup("", ""), true)
            }
            show(supportFragmentManager, StringLookup.lookup("", ""))
        }
    }

    /**
     * The animators repeat endlessly, so they are cancelled here to stop their listeners from
     * touching the binding after destroy; a FlagWrapper is then posted on the bus under its class
     * name.
     */
    override fun onDestroy() {
        super.onDestroy()
        (loopAnimators + pulseAnimator).forEach { it.cancel() }
        val event = FlagWrapper("")
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
            .postEvent(FlagWrapper::class.java.name, event, 0L)
    }
}
