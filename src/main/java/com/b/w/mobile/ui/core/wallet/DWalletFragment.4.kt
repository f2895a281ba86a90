package com.b.w.mobile.ui.core.wallet

import adloading.AdLoadCallback
import adloading.AdLoader
import app.ads2.Ad
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.FragmentWalletDBinding
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.web.WebActivity
import app.config.ActivityHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import RenreLia.TimingReporter
import app.address.ScopeProvider.scopeOf as scope
import session.DialogCallback
import Eddd844Ed9d.UserSession
import sound.SoundPlayer
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.text.Notifier as Toaster
import app.util.ToastUtils
import app.util.gone
import app.util.visible
import app.util.windowFocusFlow
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WalletWidgetProvider as WidgetProvider
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem
import app.wallet.WithdrawJsonUtils
import app.wechat.login.AuthResult as LoginResult
import app.wechat.login.WechatLoginHelper

class DWalletFragment : BaseDialog<FragmentWalletDBinding>(), WithdrawCallback, DialogCallback {

    var appWidgetManager: AppWidgetManager? = null
    val adLoadingDialog by lazy { NoviceAdLoadingDialog() }
    val listAdapter by lazy { DWalletListAdapter(requireActivity(), this@DWalletFragment) }

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    override fun getDimAmount() = 0f
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWalletDBinding.inflate(inflater, container, false)

    override fun initViews() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        
        lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()?.collect(FocusChangeCollector(this@DWalletFragment))
        }
        
        AdLoader.instance.preloadAd(2000)
        
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.webLinkView.setOnClickListener { onWebLinkClicked() }
        binding.recordButton.setOnClickListener { onRecordClicked() }
        
        val onLoginResult: (LoginResult) -> Unit = { authResult ->
            WechatLoginHelper.onAuthResult(
                requireActivity() as BaseActivity,
                authResult,
                WechatLoginHelper.LoginCallbackProxy(this@DWalletFragment)
            )
        }
        val loginBus = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        loginBus.observeEvent(
            this,
            LoginResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onLoginResult
        )
        
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect(BalanceCollector(this@DWalletFragment))
        }
        binding.balanceText.text =
            (WalletManager.cashAmountFlow.value.toFloat() / TaskHub.getScale()).toString()
        
        lifecycleScope.launchWhenCreated {
            WithdrawItemDB.dao.observeAll().collect(WithdrawItemsCollector(this@DWalletFragment))
        }
        
        binding.recyclerView.adapter = listAdapter
        val spacing = resources.getDimension(R.dimen.wallet_item_spacing).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(2, spacing, spacing, false))
        binding.withdrawButton.setOnClickListener(::onWithdrawClicked)
        
        if (WalletManager.withdrawing) {
            showAdProgressDialog()
            WalletManager.stopWithdrawing()
        } else {
            lifecycleScope.launch {
                delay(2000)
                loadAd(false)
            }
        }
        
        updateProgress()
        
        val onTaskReward: (TaskRewardParams) -> Unit = { params ->
            lifecycleScope.launch { applyTaskReward(params) }
        }
        val rewardBus = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        rewardBus.observeEvent(
            this,
            TaskRewardParams::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            onTaskReward
        )
    }

    fun updateProgress() {
        if (WalletManager.isFeatureEnabled()) {
            binding.progressGroup.visible()
            binding.progressBar.max = 7
            binding.progressBar.progress = UserSession.getDayCount()
            binding.progressCount.text = UserSession.getDayCount().toString()
            binding.shareButton.setOnClickListener { onProgressClicked() }
        } else {
            binding.progressGroup.gone()
        }
    }

    private fun onProgressClicked() {
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        scope(
            "",
            "",
            processLifecycleOwner,
            processLifecycleOwner
        ).launch(Dispatchers.IO) { claimProgressReward(this@DWalletFragment) }
    }

    private fun onWithdrawClicked(view: View) {
        if (listAdapter.selectedIndex != -1) {
            if (WalletManager.isTaskDEnabled()) {
                SoundPlayer.play(R.raw.empower_guide)
                val dialog = WechatEmpowerDialog()
                dialog.setEmpowerListener(WithdrawEmpowerListener(dialog, this))
                dialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
                WalletManager.disableTaskD()
            } else if (listAdapter.selectedIndex < listAdapter.items.size) {
                val selectedItem = listAdapter.items[listAdapter.selectedIndex]
                if (!selectedItem.isNovice && !selectedItem.isHuge) {
                    if (WalletManager.cashAmountFlow.value >= selectedItem.cash && selectedItem.flag != null) {
                        startWithdrawFlow()
                    } else {
                        callActivityClose()
                        AdLoader.instance.loadAd(
                            2000,
                            callback = WalletAdLoadCallback(this),
                            parentCoroutine = lifecycleScope
                        )
                    }
                } else if (WalletManager.getAdCount() >= 5) {
                    // Withdraw straight away once the current wallet item is fully unlocked.
                    val walletItem = WalletManager.getFirstWalletConfig()
                    val progressReached = walletItem != null &&
                            WalletManager.cashAmountFlow.value >= walletItem.cash
                    if (progressReached && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                        WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                    ) {
                        startWithdrawFlow()
                        return
                    }
                    LuckyDrawDialog.show(requireActivity().supportFragmentManager, selectedItem)
                } else {
                    showAdProgressDialog()
                }
            }
        } else {
            Toaster.sendMessage("", "", ToastUtils)
        }
    }

    fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed { playCoinReward(coinNum, this@DWalletFragment) }
    }

    fun showAdProgressDialog() {
        if (WalletManager.isTaskEEnabled()) {
            SoundPlayer.play(R.raw.withdraw_guide)
            WalletManager.disableTaskE()
        }
        val progressDialog = DefaultWithdrawAdProgressDialog()
        val bundle = Bundle()
        val key = StringLookup.lookup("", "")
        val walletItem = WalletManager.getFirstWalletConfig()
        bundle.putString(key, walletItem?.let { WithdrawJsonUtils.toJson(it) }.toString())
        progressDialog.arguments = bundle
        progressDialog.walletItemCallback = object : WalletItemCallback {
            override fun onWalletItemUpdated(walletItemData: WalletItemData?) {
                val currentItem = WalletManager.getFirstWalletConfig()
                val progressReached = currentItem != null &&
                        WalletManager.cashAmountFlow.value >= currentItem.cash
                if (progressReached && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                    WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                ) {
                    startWithdrawFlow()
                    return
                }
                LuckyDrawDialog.show(
                    progressDialog.childFragmentManager,
                    listAdapter.items[if (listAdapter.selectedIndex != -1) listAdapter.selectedIndex else 0]
                )
            }
        }
        progressDialog.closeListener = AdProgressCloseHandler(progressDialog, this)
        progressDialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
    }

    fun loadAd(giftMode: Boolean) {
        // The ad placement depends on the install channel.
        val adUnitId = if (readChannelKey() == StringLookup.lookup("", "")) {
            val id = if (WalletManager.isTaskAEnabled()) 1022 else 1020
            WalletManager.disableTaskA()
            id
        } else {
            1020
        }
        AdLoader.instance.loadAd(adUnitId, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                AdLoader.instance.preloadAd(1020)
                adFlyweight.show(
                    requireActivity(),
                    binding.adContainer,
                    WalletAdRewardListener(this@DWalletFragment, giftMode)
                )
            }

            override fun onTimeout() {
                adLoadingDialog.dismissAllowingStateLoss()
            }
        }, parentCoroutine = lifecycleScope)
    }

    fun showRewardAd() {
        TimingReporter.reportTimedAction(StringLookup.lookup("", ""))
        callActivityClose()
        AdLoader.instance.loadAd(2000, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                val activity = requireActivity()
                dismissAdLoading()
                adFlyweight.show(
                    activity,
                    binding.adContainer,
                    WalletAdEventListener(this@DWalletFragment, activity)
                )
            }

            override fun onTimeout() {
                dismissAdLoading()
                Toaster.sendMessage("", "", ToastUtils)
            }
        }, parentCoroutine = lifecycleScope)
    }

    fun startWithdrawFlow() {
        TimingReporter.reportTimedAction(StringLookup.lookup("", ""))
        if (UserSession.isLoggedIn()) {
            showHintText(StringLookup.lookup("", ""))
            val loadAdThenResume = object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    TimingReporter.reportEvent(StringLookup.lookup("", ""))
                    AdLoader.instance.loadAd(
                        2000,
                        callback = WithdrawAdLoadCallback(this@DWalletFragment),
                        parentCoroutine = lifecycleScope
                    )
                }
            }
            val dialog = WithdrawWaitDialog()
            dialog.closeListener = loadAdThenResume
            dialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
            AdLoader.instance.preloadAd(2000)
        } else {
            val empowerDialog = WechatEmpowerDialog()
            empowerDialog.setEmpowerListener(WechatEmpowerListener(empowerDialog))
            empowerDialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
        }
    }

    private fun onWebLinkClicked() {
        WebActivity.open(
            requireActivity(),
            StringLookup.lookup(
                "",
                ""
            )
        )
    }

    private fun onRecordClicked() =
        startActivity(Intent(requireActivity(), WithdrawRecordActivity::class.java))

    override fun onEmpower() = callActivityHide()

    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        val widgetPackage = ComponentName(requireActivity(), WidgetProvider::class.java)
        if (appWidgetManager != null && appWidgetManager!!.isRequestPinAppWidgetSupported) {
            AppWidgetManager.getInstance(requireActivity())
                .requestPinAppWidget(widgetPackage, null, null)
            WalletManager.enableSwitch()
        }
    }

    override fun onCloseClicked() {
        callActivityHide()
        Toaster.sendMessage("", "", ToastUtils)
    }

    override fun onWithdraw(withdrawItemData: WithdrawItem) {
        val coins = WalletManager.cashAmountFlow.value
        if (coins >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.coinIcon.setImageResource(R.drawable.withdraw_ready)
            binding.amountText.text = StringLookup.lookup("", "")
            binding.amountText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
        } else {
            binding.coinIcon.setImageResource(R.drawable.withdraw_locked)
            binding.amountText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
            binding.amountText.text = "${StringLookup.lookup("", "")}" +
                    ((withdrawItemData.cash - WalletManager.cashAmountFlow.value).toFloat() / 100)
        }
        listAdapter.notifyDataSetChanged()
        binding.progressRoot.visible()
        binding.withdrawButton.setImageResource(R.drawable.withdraw_button)
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
