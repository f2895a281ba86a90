/*
 * Runs the wallet screen: it shows the cash balance, a three-column grid of withdraw items, and
 * decides what happens when the user taps withdraw. Balance text and the item list are driven by
 * flows collected in lifecycleScope, and the grid selection lives in listAdapter, which the click
 * handler and dialogs read back through selectedPosition. Withdrawal is allowed only after
 * balance, ad-count and config checks pass; otherwise the user is sent to a lucky-draw dialog or
 * an ad. An application-scoped FlowBusCore delivers auth and task-reward events in, and a
 * FlagWrapper event goes out when the screen is destroyed.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.ToastUtils

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.Ad
import app.ads4.TimeoutListener as AdCallback
import app.ads4.AdSlotManager as AdManager
import app.animation.createPopAnimator
import app.config.ActivityHandler
import app.reward.hub.TaskHub
import app.util.setGone
import app.util.setVisible
import app.util.windowFocusFlow as whenFocus
import app.wallet.FlagWrapper
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem
import app.wallet.toJson
import app.wallet.itemToJson
import app.wechat.login.AuthResult as WechatAuthResult
import app.wechat.login.WechatLoginHelper
import sound.SoundPlayer
import helper.ActivityHelper
import Eddd844Ed9d.LoginCallback
import Eddd844Ed9d.UserSession
import ad.banner.DialogShow.showDialog
import app.text.Notifier.sendMessage as notifyHomeRefresh
import RenreLia.TimingReporter
import app.reward.task.TaskRewardParams
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.databinding.ActivityWalletCBinding
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.web.WebActivity
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as both the adapter's WithdrawCallback and the LoginCallback, so selection changes and
 * login outcomes both come back to this activity.
 */
class CWalletActivity : BaseActivity(), WithdrawCallback, LoginCallback {
    val listAdapter by lazy { WalletCListAdapter(this, this) }
    /**
     * Three columns, matching the span count given to SpacingItemDecoration; showGuideOverlay also
     * reads cells 0 to 3 from this manager.
     */
    private val layoutManager by lazy { GridLayoutManager(this, 3) }
    override val viewModel: BaseViewModel by viewModels()
    private var appWidgetManager: AppWidgetManager? = null
    override val binding by lazy { ActivityWalletCBinding.inflate(layoutInflater) }
    fun provideViewModel() = viewModel
    fun provideBinding() = binding
    override fun getPageName(): String = ""

    override fun initView() {
        ActivityHelper.setFullScreen(this, true)
        // Zero dim plus -1 by -1 (MATCH_PARENT) lets the window fill the screen with no dark scrim
        // behind it.
        window.setDimAmount(0f)
        window.setLayout(-1, -1)

        lifecycleScope.launch {
            binding.adContainer?.whenFocus()?.collect {
            }
        }
        appWidgetManager = AppWidgetManager.getInstance(this)
        // Slot 2000 is the one later loaded by the withdraw-ad and post-withdraw paths, so it is
        // preloaded here first.
        AdManager.instance.preloadAd(2000)
        binding.ruleView.setOnClickListener {
            WebActivity.start(this, "")
        }
        binding.backView.setOnClickListener {
            finish()
        }

        createPopAnimator(*arrayOf<View>(binding.withdrawView)).start()

        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observeEvent(
            this,
            WechatAuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            fun(result: WechatAuthResult) {
                // Only when the channel key is empty does the login handler get an ad callback;
                // every other channel passes null.
                if (readChannelKey() == "") {
                    WechatLoginHelper.onAuthResult(
                        this,
                        result,
                        AdCallbackAdapter(this)
                    )
                } else {
                    WechatLoginHelper.onAuthResult(this, result, null)
                }
            }
        )

        // Re-renders on each balance emission; for example, if getScale() returned 100, an amount
        // of 250 would show as 2.5.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect { amount ->
                binding.balanceText.text =
                    (amount.toFloat() / TaskHub.getScale()).toString()
            }
        }
        // Sets the text immediately from the current value, so the balance shows before the
        // collector's first run.
        binding.balanceText.text =
            (WalletManager.cashAmountFlow.value.toFloat() / TaskHub.getScale()).toString()

        lifecycleScope.launchWhenCreated {
            WithdrawItemDB.database().allItems().collect {
                // Each database emission replaces the adapter's whole item list.
                listAdapter.setItems(it, true)
            }
        }
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = layoutManager
        // One dimension is used for both horizontal and vertical gaps between grid cells.
        val spacingBOffset = resources.getDimension(R.dimen.Aeeeee1879A).toInt()
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                3,
                spacingBOffset,
                spacingBOffset,
                false
            )
        )

        binding.withdrawView.setOnClickListener {
            // Guards against an empty list or a stale selection; if the index is out of range the
            // tap does nothing.
            if (listAdapter.selectedPosition < listAdapter.items.size) {
                val item = listAdapter.items[listAdapter.selectedPosition]
                if (item.isFakeNovice || item.isNovice) {
                    // Novice items need at least five watched ads, then a first-config check:
                    // balance at least config.coin, remain above zero and canWithDraw true. For
                    // example, with 6 ads, coin 300, balance 350 and remain 1, startWithdraw runs.
                    if (WalletManager.getAdCount() >= 5) {
                        val config = WalletManager.getFirstWalletConfig()
                        if (config != null
                            &&
                            WalletManager.cashAmountFlow.value >=
                            config.coin
                            &&
                            (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                            &&
                            WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                        )
                            startWithdraw()
                        else {
                            LuckyDrawDialog.show(
                                supportFragmentManager,
                                listAdapter.items[listAdapter.selectedPosition]
                            )
                        }
                    } else {
                        showLuckyDrawDialog()
                    }
                } else {
                    // Regular items withdraw only when the balance covers item.cash and the item
                    // has a flag; with cash 300 and balance 250 the ad-loading path runs instead.
                    if (WalletManager.cashAmountFlow.value >= item.cash
                        && item.flag != null
                    ) {
                        startWithdraw()
                    } else {
                        showAdLoadingDialog()
                        AdManager.instance.loadAd(2000, callback = AdLoadListener(this), scope = lifecycleScope)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // After a one-second delay an ad is loaded with scroll true, only while task C is
            // disabled; showGuideOverlay is what disables it.
            if (!WalletManager.isTaskCEnabled()) {
                delay(1000)
                loadAd(true)
            }
        }

        // Reward events are taken only from STARTED onward, and each one runs TaskCompletedAction
        // in its own coroutine.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observeEvent(
            this,
            TaskRewardParams::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            fun(params: TaskRewardParams) {
                lifecycleScope.launch {
                    TaskCompletedAction(params, this@CWalletActivity)
                }
            })

    }

    override fun onCancel() {
    }

    /**
     * Login success or failure both close the loading dialog; failure also sends a notice through
     * ToastUtils.
     */
    override fun onSuccess() {
        hideLoadingDialog()
    }

    override fun onFailure() {
        hideLoadingDialog()
        notifyHomeRefresh("", "", ToastUtils)
    }

    override fun onDenied() {
    }

    /**
     * Applies the same affordability rule as the regular withdraw branch to show or hide the tip,
     * then redraws every cell so the selection updates.
     */
    override fun onWithdraw(withdrawItemData: WithdrawItem) {
        if (WalletManager.cashAmountFlow.value >= withdrawItemData.cash
            && withdrawItemData.flag != null
        ) {
            binding.tipView.setGone()
        } else {
            binding.tipView.setVisible()
        }
        listAdapter.notifyDataSetChanged()
    }

    fun showCoinNum(coinNum: Int) {
        // Waits until the activity is resumed before showing the coin dialog, so a call made while
        // paused is delayed, not lost.
        lifecycleScope.launchWhenResumed {
            coinDialogCoroutine(coinNum, this@CWalletActivity)
        }
    }

    private fun showLuckyDrawDialog() {
        val dialog = createWithdrawAdProgressDialog()
            .apply {
                arguments = Bundle().apply {
                    // With no first config, the safe call gives null and toString() stores the
                    // text null as the argument.
                    putString(
                        "",
                        WalletManager.getFirstWalletConfig()?.itemToJson().toString()
                    )
                }
                extraListener = (object : WalletItemCallback {
                    // Repeats the novice withdraw check when the dialog reports a wallet item; on
                    // failure the lucky draw opens in the dialog's own child fragment manager,
                    // taken from the apply receiver.
                    override fun onWalletItem(walletItemData: WalletItemData?) {
                        val config = WalletManager.getFirstWalletConfig()
                        if (config != null
                            &&
                            WalletManager.cashAmountFlow.value >=
                            config.coin
                            &&
                            (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                            &&
                            WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                        )
                            startWithdraw()
                        else {
                            LuckyDrawDialog.show(
                                childFragmentManager,
                                listAdapter.items[listAdapter.selectedPosition]
                            )
                        }
                    }

                })
                setOnDismissListener(object : ActivityHandler {
                    override fun attachToActivity(activity: FragmentActivity) {
                        // On dismiss, another ad is loaded without scrolling only while fewer than
                        // five ads have been counted.
                        if (WalletManager.getAdCount() < 5) {
                            loadAd(false)
                        }
                    }

                })

            }
        val manager = supportFragmentManager
        showDialog(
            "",
            "",
            manager,
            "",
            "",
            dialog,
            manager
        )

    }

    fun showGuideOverlay() {
        SoundPlayer.play(R.raw.Annnnn185A0)
        // findViewByPosition returns null for cells not laid out yet, so the guide highlights only
        // the first four cells that are present.
        GuideBuilder()
            .setTargetView(
                layoutManager.findViewByPosition(0),
                layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2),
                layoutManager.findViewByPosition(3)
            )
            .setAlpha(216)
            .setHighTargetCorner(20)
            .setAutoDismiss(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    // Closing the guide leads straight into the lucky-draw flow.
                    showLuckyDrawDialog()
                }

                override fun onShown() {
                }

            })
            .addComponent(GuideWallet1Page())
            .addComponent(GuideWallet2Page())
            .createGuide()?.show(this)
        // Runs right after the guide is shown, so the delayed loadAd(true) in initView applies on
        // later openings.
        WalletManager.disableTaskC()
    }

    fun loadAd(scroll: Boolean) {
        // Slot 1020 is the in-page ad; a timeout is ignored and the screen simply shows no ad.
        AdManager.instance.loadAd(
            1020,
            callback = object : AdCallback {
                override fun onTimeout() {
                }

                override fun onAdLoaded(adFlyweight: Ad) {
                    // Preloads the next 1020 ad before showing this one, so the following loadAd
                    // call has one queued.
                    AdManager.instance.preloadAd(1020)
                    adFlyweight.show(
                        this@CWalletActivity,
                        binding.adContainer,
                        AdListener(scroll, this@CWalletActivity)
                    )
                }
            },
            scope = lifecycleScope
        )
    }

    private fun startWithdraw() {
        TimingReporter.startTimedEvent("")
        // Logged-in users get the wait dialog; others are sent to the authorization dialog first.
        if (UserSession.isLoggedIn()) {
            showLoadingDialog("")
            val onComplete = object : ActivityHandler {
                // When the wait dialog closes, the timed event ends and the slot-2000 ad is loaded
                // with WalletAdShowListener.
                override fun attachToActivity(activity: FragmentActivity) {
                    TimingReporter.endTimedEvent("")
                    AdManager.instance.loadAd(
                        2000,
                        callback = WalletAdShowListener(this@CWalletActivity),
                        scope = lifecycleScope
                    )
                }
            }
            val dialog = WithdrawWaitDialog()
            dialog.dismissListener = onComplete
            dialog.show(supportFragmentManager, "")
            // Refills slot 2000 after the wait dialog is shown.
            AdManager.instance.preloadAd(2000)

        } else {

            val dialog = WechatEmpowerDialog()
            // The listener keeps a reference to the dialog it is attached to.
            dialog.setEmpowerListener(EmpowerConfirmListener(dialog))
            dialog.show(supportFragmentManager, "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val flag = FlagWrapper("")
        // Posts the flag event with zero delay on the application-scoped bus, which outlives this
        // activity.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .postEvent(FlagWrapper::class.java.name, flag, 0L)
        loadAd(false)
    }

}
