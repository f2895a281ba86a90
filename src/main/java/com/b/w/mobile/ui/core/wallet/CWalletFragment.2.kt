/*
 * Shows a full-screen dialog with a balance readout and a three-column grid of withdraw items read
 * from a database flow. Taps on the main button go to a lucky draw, an ad or the withdraw flow,
 * depending on the selected item and the cash balance. Changes to WalletManager.cashAmountFlow and
 * reward events from FlowBusCore refresh the grid and the balance text. Ads are chained: one
 * loaded a second after opening leads to showGuide, whose dismissal opens showLuckyDraw, whose
 * dismissal may load another ad. The ad and dialog callbacks call requireActivity, so they expect
 * the fragment to still be attached when they fire.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.ToastUtils

import app.ads4.TimeoutListener as AdLoadListener
import app.ads4.AdSlotManager as AdLoader
import app.ads2.Ad as AdFlyweight
import RenreLia.TimingReporter as Analytics
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.animation.createPulseAnimator
import app.config.ActivityHandler
import app.ad.report.StringLookup as StringCipher
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.createWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.FragmentWalletCBinding
import com.b.w.mobile.ui.core.databinding.LayoutGuideWallet1Binding
import com.b.w.mobile.ui.core.databinding.LayoutGuideWallet2Binding
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import com.b.w.mobile.ui.core.web.WebActivity
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import app.reward.hub.TaskHub
import ad.banner.DialogShow as DialogShower
import app.reward.task.TaskRewardParams as WalletEvent
import com.binioter.guideview.Component
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.wechat.login.AuthResult as LoginResult
import app.wechat.login.WechatLoginHelper
import app.text.Notifier
import sound.SoundPlayer
import Eddd844Ed9d.UserSession
import Eddd844Ed9d.LoginCallback as WalletScreenCallbacks
import app.util.ViewUtils as ViewExtensions
import app.wallet.FlagWrapper
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem
import app.wallet.WithdrawJsonUtils

/**
 * Wallet dialog listing the withdraw items in a three-column grid.
 */
class CWalletFragment : BaseDialog<FragmentWalletCBinding>(), WithdrawCallback, WalletScreenCallbacks {

    /**
     * Lazy, so requireActivity is not called before the fragment is attached; the fragment passes
     * itself as the WithdrawCallback, so taps in the adapter come back through onWithdraw.
     */
    val adapter: WalletCListAdapter by lazy {
        WalletCListAdapter(requireActivity(), this)
    }
    var appWidgetManager: AppWidgetManager? = null

    // Guide overlay shown over the first withdraw items
    var guide: Guide? = null

    /**
     * Span count 3 matches the SpacingItemDecoration in initViews; showGuide looks up the first
     * grid cells through this manager.
     */
    val layoutManager by lazy {
        GridLayoutManager(requireActivity(), 3)
    }

    /**
     * Login success and failure both end by hiding through callActivityHide; only failure also
     * sends a notifier message.
     */
    override fun onSuccess() {
        callActivityHide()
    }


    override fun onFailure() {
        callActivityHide()
        Notifier.sendMessage("", "", ToastUtils)
    }

    override fun onCancel() {

    }

    /**
     * The pulse target shows only when the balance covers the item's cashVisible and the item has
     * a flag. For example, a balance of 500 and cashVisible of 300 pop it, but a null flag hides
     * it whatever the balance.
     */
    override fun onWithdraw(withdrawItemData: WithdrawItem) {
        if(WalletManager.cashAmountFlow.value >= withdrawItemData.cashVisible && withdrawItemData.flag != null){
            ViewExtensions.popScale(binding.pulseTarget)
        } else {
            ViewExtensions.setInvisible(binding.pulseTarget)
        }
        // Redraws the whole grid, since the tapped item changes which cell is drawn as selected.
        adapter.notifyDataSetChanged()
    }

    override fun onDenied() {}

    /**
     * Serves as the dialog tag and as the prefix of every analytics event name in showGuide.
     */
    fun getPageName(): String { return StringCipher.decode("", "") }

    override fun getDialogTag(): String = getPageName()

    override fun getDimAmount() = 0.85f

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())

        // Warms ad slot 2000, the same slot that the button handler and showWithdraw load later.
        AdLoader.getInstance().preloadAd(2000)
        
        // Open the web page
        binding.btnBack.setOnClickListener { view ->
            WebActivity.start(requireActivity(), StringCipher.decode("", ""))
        }
        
        // Close
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        
        // Pulse the withdraw button
        createPulseAnimator(binding.btnCoin).start()

        // Handles login results from the bus while the fragment is at least CREATED. On the
        // channel that matches the decoded key, a successful auth goes straight on to
        // showWithdraw; otherwise no follow-up is passed.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).subscribe(this, LoginResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { authResult: LoginResult ->
            if(readChannelKey() == StringCipher.decode("", "")) {
                WechatLoginHelper.onAuthResult(requireActivity() as BaseActivity, authResult) { showWithdraw() }
            }else{
                WechatLoginHelper.onAuthResult(requireActivity() as BaseActivity, authResult, null)
            }
        }
        
        // Refresh the grid whenever the coin balance changes
        lifecycleScope.launchWhenCreated {
            // This collector stays active while the fragment is created, and each new balance
            // redraws the grid because the eligibility of each item depends on the balance.
            WalletManager.cashAmountFlow.collect {
                adapter.notifyDataSetChanged()
            }
        }

        // The balance is stored in raw units and divided by TaskHub.getScale; for example, 12345
        // with a scale of 10000 shows as 1.2345.
        binding.cashText.text = (WalletManager.cashAmountFlow.value.toFloat() / TaskHub.getScale()).toString()

        // Withdraw items from the database
        lifecycleScope.launchWhenCreated {
            // Each emission replaces the list wholesale, and clear plus addAll keeps the list
            // instance that the adapter already holds.
            WithdrawItemDB.dao().allItems().collect { allItems ->
                adapter.items.clear()
                adapter.items.addAll(allItems)
                adapter.notifyDataSetChanged()
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // The dimension is converted to whole pixels by truncation, and the same gap is used both
        // ways.
        val gap = resources.getDimension(R.dimen.spacing).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(3, gap, gap, false))

        binding.btnCoin.setOnClickListener {
            // When the list is empty or has shrunk below the selection, a tap does nothing.
            if(adapter.selectedPosition < adapter.items.size) {
                val item = adapter.items[adapter.selectedPosition]
                // For mirage or novice items, the first five ads (getAdCount below 5) always lead
                // to the lucky draw; after that, a withdraw needs all three checks on the first
                // wallet config to pass.
                if (item.isMirage || item.isNovice) {
                    if(WalletManager.getAdCount() < 5) {
                        showLuckyDraw()
                    } else {
                        val wallet = WalletManager.getFirstWalletConfig()
                        // With no config, coin defaults to 0, so luckyAmount holds, but remain
                        // defaults to 0 and canWithDraw to false, so a withdraw is reached only
                        // when a config exists.
                        val luckyAmount = WalletManager.cashAmountFlow.value >= (wallet?.coin?:0)
                        val withdrawAmount = (WalletManager.getFirstWalletConfig()?.remain?:0) > 0
                        val noCheat = WalletManager.getFirstWalletConfig()?.additional?.canWithDraw?:false
                        if (luckyAmount && withdrawAmount && noCheat) {
                            showWithdraw()
                        } else {
                            LuckyDrawDialog.show(requireActivity().supportFragmentManager, adapter.items[adapter.selectedPosition])
                        }
                    }
                } else {
                    // Ordinary items follow the same rule as the pulse in onWithdraw; otherwise
                    // the activity is closed and a slot-2000 ad is loaded whose close opens the
                    // lucky draw.
                    if (WalletManager.cashAmountFlow.value >= item.cashVisible && item.flag != null) {
                        showWithdraw()
                    } else {
                        callActivityClose()
                        AdLoader.getInstance().loadAd(2000, callback = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                adFlyweight.show(requireActivity(), binding.root) { showLuckyDraw() }
                            }

                            // On a timeout nothing follows, so the tap has no visible effect.
                            override fun onTimeout() {}
                        }, scope = lifecycleScope)
                    }
                }
            }
        }

        // Show an ad one second after opening unless the wallet is ad-free
        lifecycleScope.launch {
            if (!WalletManager.isTaskCEnabled()) {
                delay(1000L)
                // Passing true makes the ad's close lead on to showGuide.
                setAdLoaded(true)
            }
        }

        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).subscribe(this, WalletEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { event: WalletEvent ->
            lifecycleScope.launch {
                // Shows the reward carried by the event as the new balance text.
                updateCoins(event.taskReward)
            }
        }
    }

    fun updateCoins(coinNum: Int) {
        // The update waits until the fragment is resumed, and it replaces the text rather than
        // adding to it.
        lifecycleScope.launchWhenResumed {
            binding.cashText.text = (coinNum.toFloat() / TaskHub.getScale()).toString()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWalletCBinding {
        return FragmentWalletCBinding.inflate(inflater, container, false)
    }

    /**
     * Show the wallet item dialog, falling back to the lucky draw
     */
    fun showLuckyDraw() {
        val dialog: BaseDialog<*> = createWithdrawAdProgressDialog()
        val bundle = Bundle()
        val key = StringCipher.decode("", "")
        val walletData = WalletManager.getFirstWalletConfig()
        // When there is no config, the null is turned into the string "null" before it is stored
        // in the bundle.
        bundle.putString(key, (if (walletData != null) WithdrawJsonUtils.toJson(walletData) else null).toString())
        dialog.arguments = bundle
        // When a wallet item is reported, the same three checks as the button handler decide
        // between a withdraw and a lucky draw, shown on this dialog's child manager.
        dialog.extraListener = (object : WalletItemCallback {
            override fun onWalletItem(walletItemData: WalletItemData?) {
                val wallet = WalletManager.getFirstWalletConfig()
                val luckyAmount = WalletManager.cashAmountFlow.value >= (wallet?.coin?:0)
                val withdrawAmount = (WalletManager.getFirstWalletConfig()?.remain?:0) > 0
                val noCheat = WalletManager.getFirstWalletConfig()?.additional?.canWithDraw?:false
                if (luckyAmount && withdrawAmount && noCheat) {
                    showWithdraw()
                } else {
                    LuckyDrawDialog.show(dialog.childFragmentManager, adapter.items[adapter.selectedPosition])
                }
            }
        })
        // On dismissal, while fewer than five ads have been counted, another slot-1020 ad is
        // loaded without the guide following it.
        dialog.setOnDismissListener(object : ActivityHandler {
            override fun attachToActivity(activity: FragmentActivity) {
                if (WalletManager.getAdCount() < 5) {
                    setAdLoaded(false)
                }
            }
        })
        val supportFragmentManager = requireActivity().supportFragmentManager
        DialogShower.show("", "", supportFragmentManager, "", "", dialog, supportFragmentManager)
    }

    /**
     * Highlight the first withdraw items with a guide overlay
     */
    fun showGuide() {
        Analytics.logEvent(getPageName() + StringCipher.decode("", ""))
        SoundPlayer.play(R.raw.guide_tip)
        // Highlights the first four grid cells; findViewByPosition returns null for any cell that
        // is not laid out.
        val newGuide = GuideBuilder()
            .setTargetView(
                layoutManager.findViewByPosition(0), layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2), layoutManager.findViewByPosition(3)
            )
            .setAlpha(216)
            .setHighTargetCorner(20)
            .setAutoDismiss(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    Analytics.logEvent(getPageName() + StringCipher.decode("", ""))
                    // Dismissing the guide continues the chain into the lucky draw.
                    showLuckyDraw()
                }

                override fun onShown() {}
            })
            .addComponent(object : Component {
                override fun getAnchor(): Int = 2

                override fun getView(inflater: LayoutInflater): View {
                    return LayoutGuideWallet1Binding.inflate(inflater).root
                }

                override fun getFitPosition(): Int = 32

                override fun getXOffset(): Int = 0

                override fun getYOffset(): Int = 0
            })
            .addComponent(object : Component {
                override fun getAnchor(): Int = 4

                override fun getView(inflater: LayoutInflater): View {
                    val guideBinding = LayoutGuideWallet2Binding.inflate(inflater)
                    guideBinding.guideButton.setOnClickListener {
                        Analytics.logEvent(getPageName() + StringCipher.decode("", ""))
                        // The guide field is assigned right after createGuide, before the overlay
                        // can be tapped, so it refers to this overlay.
                        guide?.dismiss()
                    }
                    return guideBinding.root
                }

                override fun getFitPosition(): Int = 32

                override fun getXOffset(): Int = 0

                override fun getYOffset(): Int = 30
            })
            .createGuide()
        guide = newGuide
        newGuide?.show(requireActivity(), binding.root)
        // Turns task C off after the guide is first shown.
        WalletManager.disableTaskC()
    }

    fun setAdLoaded(isAutoShow: Boolean) {
        // Loads an ad from slot 1020 and, once it loads, preloads the next one for the same slot
        // before showing it. Only when isAutoShow is true does the ad's close lead on to the
        // guide.
        AdLoader.getInstance().loadAd(1020, callback = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdLoader.getInstance().preloadAd(1020)
                adFlyweight.show(requireActivity(), binding.root) {
                    if (isAutoShow) {
                        showGuide()
                    }
                }
            }

            // On a timeout the chain stops, so no guide appears.
            override fun onTimeout() {}
        }, scope = lifecycleScope)
    }
    
    /**
     * Show withdraw dialog
     */
    fun showWithdraw() {
        Analytics.reportClick(StringCipher.decode("", ""))
        // A logged-in user gets a hint and the wait dialog, and closing that dialog reports and
        // shows a slot-2000 ad. Otherwise the empower dialog opens and only dismisses itself, and
        // a later login result can call showWithdraw again through the bus subscription.
        if(UserSession.isLoggedIn()) {
            showHintText(StringCipher.decode("", ""))
            val dismissHandler = object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    Analytics.reportClose(StringCipher.decode("", ""))
                    AdLoader.getInstance().loadAd(2000, callback = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.show(requireActivity(), binding.root) {}
                        }

                        override fun onTimeout() {}
                    }, scope = lifecycleScope)
                }
            }
            WithdrawWaitDialog().run {
                dismissListener = dismissHandler
                show(this@CWalletFragment.requireActivity().supportFragmentManager, StringCipher.decode("", ""))
            }
            // Preloads slot 2000 so the ad that follows the wait dialog is ready sooner.
            AdLoader.getInstance().preloadAd(2000)
        } else {
            val empowerDialog = WechatEmpowerDialog()
            empowerDialog.setEmpowerListener { empowerDialog.dismissAllowingStateLoss() }
            empowerDialog.show(requireActivity().supportFragmentManager, StringCipher.decode("", ""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts an empty FlagWrapper under its class name with no delay, so subscribers elsewhere
        // receive it as this fragment goes away.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).postValue(FlagWrapper::class.java.name, FlagWrapper(""), 0L)
        // Requests one more slot-1020 ad with no guide after it.
        setAdLoaded(false)
    }
}
