/*
 * Runs the wallet screen: it shows the balance, a list of withdrawal options, a sign-in progress
 * bar and an ad container, and it drives the withdrawal flow. A click on the withdraw button picks
 * a branch from a one-time WalletManager flag, the selected item's novice flags, the balance and
 * the ad count. Each branch ends in showWithdrawDialog, a rewarded-ad path, LuckyDrawDialog or the
 * ad-progress dialog. Balance text and list items follow flows, and rewards and auth results
 * arrive as FlowBusCore events. Most branches read the adapter's selectedPosition, where -1 means
 * nothing is selected.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import app.ads2.AdEventListener
import app.error.AdError
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdShowCallback
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.ActivityDWalletBinding
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import com.app.mobile.ui.core.launcher.LauncherViewModel
import com.b.w.mobile.ui.core.web.WebActivity
import app.config.ActivityHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wechat.login.AuthResult
import app.wechat.login.WechatLoginHelper
import app.text.Notifier
import app.reward.task.TaskRewardParams
import app.address.ScopeProvider
import helper.ActivityHelper
import sound.SoundPlayer
import app.ad.report.StringLookup as Lookup2
import app.reward.hub.TaskHub
import RenreLia.TimingReporter as EventTracker
import Eddd844Ed9d.UserSession
import Eddd844Ed9d.LoginCallback as WithdrawStatusListener
import app.util.ToastUtils
import app.util.ViewUtils
import app.wallet.FlagWrapper as WalletBackEvent
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WalletWidgetProvider as WidgetProvider
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem
import app.wallet.WithdrawJsonUtils
import kotlin.LazyThreadSafetyMode

/**
 * The activity is its own WithdrawCallback and WithdrawStatusListener, and it passes itself twice
 * to the list adapter.
 */
class DWalletActivity : BaseActivity(), WithdrawCallback , WithdrawStatusListener {

    private val launcherViewModel by viewModels<LauncherViewModel>()
    /**
     * The lazy delegate inflates the layout once, on first access, and every later binding read
     * returns that same view tree.
     */
    override val binding: ActivityDWalletBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityDWalletBinding.inflate(layoutInflater)
    }
    /**
     * A single dialog instance is reused: loadFeedAd's timeout dismisses it and getLoadingDialog
     * hands it out.
     */
    private val loadingDialog3: NoviceAdLoadingDialog by lazy { NoviceAdLoadingDialog() }
    /**
     * The adapter owns the items and selectedPosition that the click handler, the dialogs and the
     * withdraw request all index into.
     */
    val listAdapter by lazy { DWalletListAdapter(this, this) }
    /**
     * Set in initView; requestPinWidget checks pin support through it.
     */
    var appWidgetManager: AppWidgetManager? = null

    override fun getPageName() = Lookup2.lookup("", "")

    /**
     * Cancellation is ignored, so any loading dialog stays up until success or failure hides it.
     */
    override fun onCancel() {
    }

    override fun onSuccess() {
        hideLoadingDialog()
    }

    /**
     * Also reached from showWithdrawDialog's ad timeout, so that path hides the loading dialog and
     * shows a toast the same way.
     */
    override fun onFailure() {
        hideLoadingDialog()
        Notifier.sendMessage("", "", ToastUtils.toastUtils)
    }

    override fun initView() {
        ActivityHelper.setTransparentStatusBar(this, true)
        // Push the back button below the status bar
        val ll = (binding.back.layoutParams as ConstraintLayout.LayoutParams)
        // The top margin adds the status bar height to the page margin, because the status bar is
        // transparent. For example, 16px + 24px gives a 40px top margin.
        ll.setMargins(resources.getDimension(R.dimen.page_margin).toInt(),
            (resources.getDimension(R.dimen.page_margin) + ActivityHelper.getStatusBarHeight(this)).toInt(), 0, 0)

        appWidgetManager = AppWidgetManager.getInstance(this)
        // Cancels any pending load on the 2000 slot before this page issues its own requests on
        // it.
        AdManager.Slot.current().cancelLoad(2000)

        binding.back.setOnClickListener { finish() }

        binding.webLink.setOnClickListener { WebActivity.start(this, Lookup2.lookup("", "")) }

        binding.withdrawRecord.setOnClickListener {
            startActivity(Intent(this, WithdrawRecordActivity::class.java))
        }

        // Collects AuthResult events while the activity is at least CREATED. The lambda given to
        // WechatLoginHelper.onAuthResult reopens the withdraw flow.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java).observe(this, AuthResult::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { result: AuthResult ->
            WechatLoginHelper.onAuthResult(this, result) {
                showWithdrawDialog()
            }
        }

        lifecycleScope.launchWhenCreated {
            // The stored amount is divided by TaskHub.getScale() for display. For example, 150
            // with a scale of 100 shows "1.5".
            WalletManager.cashAmountFlow.collect {
                binding.balance.text = (it.toFloat() / TaskHub.getScale()).toString()
            }
        }


        // Writes the current value right away, because the collector above only runs once the
        // coroutine is dispatched.
        binding.balance.text = (WalletManager.cashAmountFlow.value.toFloat() / TaskHub.getScale()).toString()

        lifecycleScope.launchWhenCreated {
            // Each emission from the database replaces the adapter's items, so selectedPosition
            // may point past a shorter list.
            WithdrawItemDB.dao().allItems().collect { items ->
                listAdapter.setItems(items, true)
            }
        }

        binding.withdrawList.adapter = listAdapter
        // Spacing comes from the item_spacing dimension for both gaps.
        binding.withdrawList.addItemDecoration(SpacingItemDecoration(2,
            resources.getDimension(R.dimen.item_spacing).toInt(),
            resources.getDimension(R.dimen.item_spacing).toInt(), false
        ))

        binding.withdrawButton.setOnClickListener {
            // -1 means no option is selected; that case falls through to the toast at the bottom.
            if (listAdapter.selectedPosition != -1) {
                val mgr = WalletManager
                // This is a one-time gate: the first click only plays the sound and shows the
                // empower dialog, and clearing the flag lets the next click reach the withdrawal
                // branches.
                if (mgr.isTaskDEnabled()) {
                    SoundPlayer.play(R.raw.empower_tip)
                    val dialog = WechatEmpowerDialog()
                    dialog.setEmpowerListener { dialog.dismissAllowingStateLoss() }
                    dialog.show(supportFragmentManager, Lookup2.lookup("", ""))
                    mgr.disableTaskD()
                } else if (listAdapter.selectedPosition < listAdapter.items.size) {
                    val item = listAdapter.items[listAdapter.selectedPosition]
                    if (!item.isNovice && !item.isFakeNovice) {
                        // Enough balance: withdraw directly, otherwise watch a reward ad first
                        if (WalletManager.cashAmountFlow.value.toInt() >= item.cash && item.flag != null) {
                            showWithdrawDialog()
                        } else {
                            showAdLoadingDialog()
                            // The loaded ad is placed in adContainer, and an error or a click
                            // clears the container again.
                            AdManager.Slot.current().loadAd(2000, callback = object : AdShowCallback {
                                override fun onAdLoaded(ad: Ad) {
                                    hideAdLoadingDialog()
                                    ad.showIn(this@DWalletActivity, binding.adContainer, object : AdEventListener {
                                        override fun onAdError(error: AdError) {
                                            binding.adContainer.removeAllViews()
                                        }

                                        override fun onAdClicked() {
                                            binding.adContainer.removeAllViews()
                                        }

                                        override fun onAdImpression() {
                                        }

                                        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                        }
                                    })
                                }

                                // The load gave up, so the spinner is dropped and a toast is
                                // shown.
                                override fun onTimeout() {
                                    hideAdLoadingDialog()
                                    Notifier.sendMessage("", "", ToastUtils.toastUtils)
                                }
                            }, scope = lifecycleScope)
                        }
                    } else if (mgr.getAdCount() >= 5) {
                        val c = mgr.getFirstWalletConfig()
                        // All four conditions must hold: a config exists, the balance covers its
                        // coin, remain is positive, and canWithDraw is true. The config is fetched
                        // again for each check.
                        if (c != null && WalletManager.cashAmountFlow.value >= c.coin &&
                            (mgr.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                            mgr.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                            showWithdrawDialog()
                            return@setOnClickListener
                        }
                        // If any of those conditions fails, the selected item goes to the lucky
                        // draw instead.
                        LuckyDrawDialog.show(supportFragmentManager, listAdapter.items[listAdapter.selectedPosition])
                    } else {
                        showWithdrawAdProgress()
                    }
                }
            } else {
                Notifier.sendMessage("", "", ToastUtils.toastUtils)
            }
        }

        // If a withdrawal was pending on entry, the ad-progress dialog reopens and the flag is
        // cleared so the next creation does not repeat it. Otherwise a feed ad is loaded after two
        // seconds, with show=false, so its event does not chain into a reward video.
        if (WalletManager.withdrawing) {
            showWithdrawAdProgress()
            WalletManager.stopWithdrawing()
        } else {
            lifecycleScope.launch {
                delay(2000L)
                loadFeedAd(false)
            }
        }

        refreshSignInProgress()

        // Reward events are collected while the activity is STARTED, and rewardCoins further
        // defers the credit until the activity is resumed.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java).observe(this, TaskRewardParams::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { reward: TaskRewardParams ->
            lifecycleScope.launch {
                rewardCoins(reward.taskReward)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        val widgetProvider = ComponentName(this, WidgetProvider::class.java)
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(this).requestPinAppWidget(widgetProvider, null, null)
            WalletManager.enableSwitch()
        }
    }

    fun rewardCoins(coinNum: Int) {
        // launchWhenResumed holds the credit and the text update until the activity is in the
        // foreground.
        lifecycleScope.launchWhenResumed {
            WalletManager.addCoins(coinNum)
            // Recomputed here with the same scale division as the flow collector, so both write
            // the same text.
            binding.balance.text = (WalletManager.cashAmountFlow.value.toFloat() / TaskHub.getScale()).toString()
        }
    }

    fun refreshSignInProgress() {

        // When the feature is off, the whole sign-in block is hidden and no click listener is set.
        if (!WalletManager.isFeatureEnabled()) {
            ViewUtils.setGone(binding.signInLayout)
        } else {
            ViewUtils.setVisible(binding.signInLayout)
            val p = binding.signInProgress
            // The progress runs over seven days. For example, a day count of 3 fills 3/7 of the
            // bar and the label reads "3".
            p.max = 7
            p.setProgress(UserSession.getDayCount())

            binding.signInDays.text = UserSession.getDayCount().toString()

            binding.signInButton.setOnClickListener {
                val owner = ProcessLifecycleOwner.get()
                // The scope is built from the process-wide lifecycle owner rather than from this
                // activity's lifecycle.
                val signInScope = ScopeProvider.scopeOf("", "", owner, owner)
                // The day count is updated on the IO dispatcher, and the refresh goes back to
                // Main, which re-reads the count and sets the listener again.
                signInScope.launch(Dispatchers.IO) {
                    UserSession.updateDayCount()
                    withContext(Dispatchers.Main) {
                        refreshSignInProgress()
                    }
                }
            }
        }
    }

    fun showWithdrawAdProgress() {
        val mgr = WalletManager

        // Another one-time flag: the tip sound plays only on the first call.
        if (mgr.isTaskEEnabled()) {
            SoundPlayer.play(R.raw.withdraw_tip)
            mgr.disableTaskE()
        }

        val dialog = DefaultWithdrawAdProgressDialog()
        val bundle = Bundle()
        val c = mgr.getFirstWalletConfig()
        // The first wallet config is passed as JSON under a looked-up key. If there is no config,
        // the null result's toString() stores the text "null".
        bundle.putString(Lookup2.lookup("", "").toString(), c?.let { WithdrawJsonUtils.itemToJson(it) }.toString())
        dialog.arguments = bundle
        // When the dialog reports an item, the same four conditions as the click handler are
        // checked again. If any fails, the lucky draw opens in the dialog's child fragment manager
        // with the selected item, or item 0 when nothing is selected.
        dialog.extraListener = (object : WalletItemCallback {
            override fun onWalletItem(item: WalletItemData?) {
                val c = WalletManager.getFirstWalletConfig()
                if (!(c != null && WalletManager.cashAmountFlow.value >= c.coin &&
                        (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true)) {
                    LuckyDrawDialog.show(dialog.childFragmentManager, listAdapter.items.get(
                        if (listAdapter.selectedPosition!= -1) listAdapter.selectedPosition else 0
                    ))
                } else showWithdrawDialog()
            }
        })
        // Below five ads, the retention dialog's listener dismisses it and calls this method
        // again, so the progress dialog keeps coming back until the ad count reaches five.
        dialog.activityHandler = object : ActivityHandler {
            override fun attachToActivity(fa: FragmentActivity) {
                if (WalletManager.getAdCount() < 5) {
                    val ruleDialog = WechatLoginRetentionDialog().newInstance(2)
                    val activity = this@DWalletActivity
                    ruleDialog.setListener {
                        ruleDialog.dismissAllowingStateLoss()
                        activity.showWithdrawAdProgress()
                    }
                    ruleDialog.show(supportFragmentManager, Lookup2.lookup("", ""))
                }
            }
        }
        dialog.show(supportFragmentManager, Lookup2.lookup("", ""))
    }

    fun loadFeedAd(show: Boolean) {
        // Requests on the 1020 slot; once an ad arrives, further loading on that slot is
        // cancelled.
        AdManager.Slot.current().loadAd(1020, callback = object : AdShowCallback {
            override fun onAdLoaded(ad: Ad) {
                AdManager.Slot.current().cancelLoad(1020)
                ad.showIn(this@DWalletActivity, binding.adContainer, object : AdEventListener {
                    override fun onAdError(error: AdError) {
                        binding.adContainer.removeAllViews()
                    }

                    override fun onAdClicked() {
                        binding.adContainer.removeAllViews()
                    }

                    override fun onAdImpression() {
                    }

                    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        // With show=true, the ad's reported event leads into a reward video and
                        // then into showWithdrawDialog.
                        if (show) {
                            showRewardVideo()
                        }
                    }
                })
            }

            override fun onTimeout() {
                // Only the shared dialog is dismissed; no toast is shown for this timeout.
                loadingDialog3.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    fun showRewardVideo() {
        // Starts a timed event, then loads a 2000-slot ad behind the loading dialog. The ad's
        // reported event opens the withdraw dialog.
        EventTracker.startTimedEvent(Lookup2.lookup("", ""))
        showAdLoadingDialog()
        AdManager.Slot.current().loadAd(2000, callback = object : AdShowCallback {
            override fun onAdLoaded(ad: Ad) {
                val activity = this@DWalletActivity
                activity.hideAdLoadingDialog()
                ad.showIn(activity, activity.binding.adContainer, object : AdEventListener {
                    override fun onAdError(error: AdError) {
                        activity.binding.adContainer.removeAllViews()
                    }

                    override fun onAdClicked() {
                        activity.binding.adContainer.removeAllViews()
                    }

                    override fun onAdImpression() {
                    }

                    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        activity.showWithdrawDialog()
                    }
                })
            }

            override fun onTimeout() {
                hideAdLoadingDialog()
                Notifier.sendMessage("", "", ToastUtils.toastUtils)
            }
        }, scope = lifecycleScope)
    }

    fun showWithdrawDialog() {
        EventTracker.startTimedEvent(Lookup2.lookup("", ""))
        // A user who is not logged in gets the empower dialog instead of a withdrawal.
        if (UserSession.isLoggedIn()) {
            showLoadingDialog(Lookup2.lookup("", ""))
            // The timed event started above is ended here. The handler loads a 2000-slot ad
            // whenever WithdrawWaitDialog calls attachToActivity, and the ad's reported event
            // triggers the withdraw request.
            val al = object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    EventTracker.endTimedEvent(Lookup2.lookup("", ""))
                    AdManager.Slot.current().loadAd(2000, callback = object : AdShowCallback {
                        override fun onAdLoaded(ad: Ad) {
                            ad.showIn(this@DWalletActivity, binding.adContainer, object : AdEventListener {
                                override fun onAdError(error: AdError) {
                                    hideLoadingDialog()
                                    binding.adContainer.removeAllViews()
                                }

                                override fun onAdClicked() {
                                    binding.adContainer.removeAllViews()
                                }

                                override fun onAdImpression() {
                                    // The loading dialog stays up until the ad reports an
                                    // impression or an error.
                                    hideLoadingDialog()
                                }

                                override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                    // The withdrawal uses the selected item, or item 0 when
                                    // nothing is selected.
                                    WalletManager.requestWithdraw(listAdapter.items[if (listAdapter.selectedPosition != -1) listAdapter.selectedPosition else 0], DWalletWithdrawResultListener(this@DWalletActivity))
                                }
                            })
                        }

                        override fun onTimeout() {
                            onFailure()
                        }
                    }, scope = this@DWalletActivity.lifecycleScope)
                }
            }
            val dialog = WithdrawWaitDialog()
            dialog.activityHandler = al
            dialog.show(supportFragmentManager, Lookup2.lookup("", ""))

            // This is issued synchronously right after show; the handler's loadAd runs only when
            // the dialog invokes it.
            AdManager.Slot.current().cancelLoad(2000)
        } else {
            val dialog = WechatEmpowerDialog()
            dialog.setEmpowerListener { dialog.dismissAllowingStateLoss() }
            dialog.show(supportFragmentManager, Lookup2.lookup("", ""))
        }
    }

    override fun onDenied() {
    }

    override fun onWithdraw(withdrawItemData: WithdrawItem) {
        // The same readiness test as the click handler: the balance must cover the item's cash and
        // the item needs a non-null flag.
        if (WalletManager.cashAmountFlow.value.toInt() >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.withdrawTipIcon.setImageResource(R.drawable.ic_withdraw_ready)
            binding.withdrawTip.text = Lookup2.lookup("", "")
            binding.withdrawTip.setTextColor(Color.parseColor(Lookup2.lookup("", "")))
        } else {
            binding.withdrawTipIcon.setImageResource(R.drawable.ic_withdraw_locked)
            binding.withdrawTip.setTextColor(Color.parseColor(Lookup2.lookup("", "")))
            // The shortfall is divided by 100F here, not by TaskHub.getScale(). For example, cash
            // 500 and balance 320 append "1.8".
            binding.withdrawTip.text = Lookup2.lookup("", "") + (withdrawItemData.cash -
                    WalletManager.cashAmountFlow.value) / 100F + ""
        }

        // The whole list is refreshed so the selection state is redrawn.
        listAdapter.notifyDataSetChanged()
        ViewUtils.setVisible(binding.withdrawTipLayout)
        binding.withdrawButton.setImageResource(R.drawable.bg_withdraw_selected)
    }

    fun getLoadingDialog(): NoviceAdLoadingDialog {
        return loadingDialog3
    }

    override val viewModel get() = launcherViewModel

    override fun onBackPressed() {
        // The super call runs first, then the back event is posted on FlowBusCore.
        super.onBackPressed()
        val event = WalletBackEvent("")
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
            .post(WalletBackEvent::class.java.name, event, 0L)
    }
}
