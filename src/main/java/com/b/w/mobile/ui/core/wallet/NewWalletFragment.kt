/*
 * Runs the wallet screen as a full-screen dialog. It shows the cash balance and withdraw items
 * from flows, loads ads into an in-page container, and routes each withdraw click to WeChat
 * authorization, a lucky draw, an ad progress dialog or a withdraw. The main path is
 * startWithdraw, then WithdrawWaitDialog dismissal, then a slot-2000 ad through AdLoader, then
 * AdListener.reportAdEvent, which calls WalletManager.requestWithdraw with WithdrawResultListener.
 * The nested listeners share state by reading listAdapter.selectedPosition and listAdapter.items.
 * WalletManager task flags A, D and E are checked and then disabled, so their branches run only
 * while the flag is still set.
 */
package com.b.w.mobile.ui.core.wallet

import sound.SoundPlayer
import Eddd844Ed9d.LoginCallback as RemindCallback
import Eddd844Ed9d.UserSession
import app.ad.report.StringLookup as StringDecoder
import app.ads2.Ad as AdInstance
import com.b.w.mobile.ui.core.wallet.AdRewardCallback
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager
import app.ads5.NoviceManager
import app.config.ActivityHandler
import app.reward.hub.TaskHub
import app.util.ToastUtils
import app.util.gone
import app.util.visible
import app.util.windowFocusFlow
import app.wallet.FlagWrapper
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WalletWidgetProvider
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem
import app.wallet.WithdrawJsonUtils
import app.wechat.login.AuthResult as LoginResult
import app.wechat.login.WechatLoginHelper
import app.reward.task.TaskRewardParams as WithdrawWaitDialogParams
import app.text.Notifier
import ad.banner.DialogShow as DialogHelper
import RenreLia.TimingReporter as HiAd
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.b.w.mobile.ui.core.databinding.FragmentWalletNewBinding
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import com.b.w.mobile.ui.core.web.WebActivity
import com.b.w.mobile.ui.core.createWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.readChannelKey as readChannelId
import com.b.w.mobile.ui.core.readChannelKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.random.Random
import helper.ActivityHelper
import RenreLia.TimingReporter
import E8bbbbbE773.RewardBus as RewardBusKt
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator as RequestValidatorKt
import app.ads4.TimeoutListener as AdLoadListener
import app.error.AdError
import app.text.Notifier as Diagnostics
import app.reward.task.TaskRewardParams
import app.tasks.AdRecord
import app.wallet.EmptyMarker
import app.ad.report.StringLookup
import android.os.Build
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector
import app.util.roundFloat
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import ad.banner.DialogShow.showDialog
import E8bbbbbE773.RewardBus.postToBus
import app.text.Notifier as Navigator
import RenreLia.TimingReporter as ProgressTracker
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawResultListener as WalletWithdrawResultListener

/**
 * Acts as the list's WithdrawCallback, since the adapter is built with this fragment, and as the
 * login-remind callback, whose outcomes are onSuccess, onFailure and onDenied.
 */
class NewWalletFragment : BaseDialog<FragmentWalletNewBinding>(), WithdrawCallback, RemindCallback {

    /**
     * Stays null until initViews runs, so requestWidgetPin does nothing before that.
     */
    var appWidgetManager: AppWidgetManager? = null

    /**
     * One shared loading dialog. It is shown before a startup ad loads and dismissed by that ad's
     * reportAdEvent or onTimeout.
     */
    val noviceAdDialog by lazy {
        NoviceAdLoadingDialog()
    }

    /**
     * Lazy because requireContext only works once the fragment is attached, so the adapter is
     * built on first use inside initViews or later.
     */
    val listAdapter by lazy {
        WalletNewListAdapter(requireContext(), this)
    }

    /**
     * Width and height fill the screen, and a dim amount of 0 leaves the content behind undimmed.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWalletNewBinding = FragmentWalletNewBinding.inflate(inflater, container, false)

    /**
     * Wires everything in order: views, bus listeners and flows, the adapter, then the delayed
     * startup ad. The coroutines use lifecycleScope, so all of them stop with the fragment.
     */
    override fun initViews() {
        // Emitted values are discarded. The collector only keeps the window focus flow subscribed
        // while lifecycleScope is active.
        lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()?.collect { }
        }

        appWidgetManager = AppWidgetManager.getInstance(requireActivity())

        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)

        // Requests slot 2000 ahead of the loadAd(2000) calls made later in the withdraw paths.
        AdSlotManager.instance.preloadAd(2000)

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.webButton.setOnClickListener { onWebClicked(it) }
        binding.recordButton.setOnClickListener { onRecordClicked(it) }
        // The day progress group shows only when the channel key matches the decoded value. The
        // bar's maximum is 7, so a day count of 3 shows three sevenths. The text shows the raw
        // count even when it exceeds 7, while ProgressBar clamps the bar itself at the maximum.
        if (readChannelId() == StringDecoder.decode("", "")) {
            binding.progressGroup.visible()
            binding.progressBar.max = 7
            binding.progressBar.progress = UserSession.getDayCount()
            binding.progressText.text = UserSession.getDayCount().toString()
            binding.collectButton.setOnClickListener { onCollectClicked(it) }
        } else {
            binding.progressGroup.gone()
        }

        //微信登录完成通知
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).register(this, LoginResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { result: LoginResult ->
            if (readChannelKey() == StringDecoder.decode("", "")) {
                // After WeChat login the result is handled with a WithdrawRemindListener only for
                // the matching channel. Other channels pass null and get no remind callback.
                WechatLoginHelper.onAuthResult(requireActivity() as BaseActivity, result, WithdrawRemindListener(this))
            } else {
                WechatLoginHelper.onAuthResult(requireActivity() as BaseActivity, result, null)
            }
        }
        // Recomputes the balance text on each emission as the cash amount divided by TaskHub's
        // scale.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect {
                binding.goldText.text = (it / TaskHub.getScale()).toString()
            }
        }
        // Sets the text at once from the flow's current value, because the collector above starts
        // only when the coroutine is next dispatched.
        binding.goldText.text = (WalletManager.cashAmountFlow.value / TaskHub.getScale()).toString()

        lifecycleScope.launchWhenCreated {
            // Each database emission replaces the whole list unsorted and redraws every row.
            // AdListCollector, by contrast, sorts by weight first.
            WithdrawItemDB.dao().itemsFlow().collect {
                listAdapter.setItems(it, true)
                listAdapter.notifyDataSetChanged()
            }
        }

        binding.recyclerView.adapter = listAdapter
        // 添加ItemDecoration来控制项之间的间距
        val spacing = resources.getDimension(R.dimen.Aeeeee1879A).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(2, spacing, spacing, false))

        binding.withdrawButton.setOnClickListener { onWithdrawClicked(it) }

        // Runs the startup ad once per task-A flag. For the matching channel it waits 2 s and
        // fills the frame with no coin reward. Otherwise it shows the novice loading dialog, waits
        // 1 s and loads an ad that awards coins. When the flag is already off, it waits 1 s and
        // loads an in-frame ad that awards coins.
        lifecycleScope.launch {
            if (WalletManager.isTaskAEnabled()) {
                if (readChannelKey() == StringDecoder.decode("", "")) {
                    delay(2000)
                    loadAdInFrame(false)
                } else {
                    if (readChannelKey() == StringDecoder.decode("", "")) {
                        noviceAdDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                        delay(1000)
                        // Uses the novice level as the ad slot instead of the fixed slot 1020.
                        loadAdThenShow(true)
                    } else {
                        noviceAdDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                        delay(1000)
                        loadAdInFrame(true)
                    }
                }
                // Runs only after the delay and the load call return. reportAdEvent also disables
                // task A, so either point turns the flag off.
                WalletManager.disableTaskA()
            } else {
                delay(1000)
                loadAdInFrame(true)
            }
        }
        // Registered by TaskRewardParams' class name and active from STARTED. A coin update starts
        // only for a positive taskReward when the channel id is non-empty, 500 ms after the event.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).register(this, WithdrawWaitDialogParams::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { params: WithdrawWaitDialogParams ->
            lifecycleScope.launch {
                if (params.taskReward > 0 && readChannelId()?.isNotEmpty() == true) {
                    // 延迟0.5秒
                    delay(500)
                    startCoinUpdate(params.taskReward)
                }
            }
        }
    }

    /**
     * Checks pin support on the manager stored in initViews and requests the pin from a fresh
     * AppWidgetManager instance. enableSwitch runs only when pinning is supported, which is what
     * EmpowerActivityHandler checks to avoid asking again.
     */
    @RequiresApi(26)
    fun requestWidgetPin() {
        val componentName = ComponentName(requireActivity(), WalletWidgetProvider::class.java)

        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(requireActivity()).requestPinAppWidget(componentName, null, null)
            WalletManager.enableSwitch()
        }
    }

    /**
     * Waits until the fragment is resumed and ignores zero or negative coins. After 100 ms it
     * shows RandomRateDialog with one of three rates, and when that dialog's callback fires it
     * posts the withdraw-task-completed flag on the bus.
     */
    fun startCoinUpdate(coin: Int) {
        lifecycleScope.launchWhenResumed {
            if (coin <= 0) {
                return@launchWhenResumed
            }
            delay(100)
            // The rate is picked by taking the absolute random value modulo the list size. For
            // example, 7 % 3 = 1 selects RP_01.
            val rp = listOf(RandomRateDialog.RP.RP_09, RandomRateDialog.RP.RP_01, RandomRateDialog.RP.RP_005)
            RandomRateDialog.show(childFragmentManager, rp[abs(Random.nextInt()) % rp.size], coin) {
                ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).post(FlagWrapper::class.java.name, FlagWrapper(Constants.KEY_WITHDRAW_TASK_COMPLETED), 0)
            }
        }
    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onWebClicked(v: View) {
        // Opens the web page whose address comes from the decoded string.
        WebActivity.open(requireContext(), StringDecoder.decode("", ""))
    }

    private fun onRecordClicked(v: View) {
        startActivity(Intent(requireActivity(), WithdrawRecordActivity::class.java))
    }

    private fun onCollectClicked(v: View) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * The first click while task D is enabled plays a sound and shows the WeChat authorization
     * dialog, whose only action is to close itself. Task D is then disabled, so later clicks go
     * through the item checks.
     */
    private fun onWithdrawClicked(v: View) {
        if (WalletManager.isTaskDEnabled()) {
            SoundPlayer.instance.play(R.raw.Allll8539lA)
            WechatEmpowerDialog().apply {
                setEmpowerListener(object : WechatEmpowerDialog.EmpowerListener {
                    override fun onCollectClicked() {
                        dismiss()
                    }
                })
            }.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            WalletManager.disableTaskD()
        } else {
            // Does nothing when the selection is past the end of the list, which includes an empty
            // list.
            if (listAdapter.selectedPosition < listAdapter.items.size) {
                val item = listAdapter.items[listAdapter.selectedPosition]
                // Novice and fake-novice items need at least 5 watched ads. With fewer, for
                // example 4, the ad progress dialog opens instead.
                if (item.isFakeNovice || item.isNovice) {
                    // Having 5 or more ads is not enough on its own. The balance must reach the
                    // first config's coin value, remain must be positive and canWithDraw must be
                    // true. With a balance of 300 against a coin value of 500, the lucky draw
                    // opens instead.
                    if (WalletManager.getAdCount() >= 5) {
                        val config = WalletManager.getFirstWalletConfig()
                        if (config != null && WalletManager.cashAmountFlow.value >= config.coin
                            && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                            && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                        ) {
                            startWithdraw()
                        } else {
                            LuckyDrawDialog.show(childFragmentManager, listAdapter.items[listAdapter.selectedPosition])
                        }
                    } else {
                        showWalletDialog()
                    }
                } else {
                    // A regular item needs a balance of at least its cash value and a non-null
                    // flag. Otherwise the activity is asked to close and a slot-2000 reward ad is
                    // loaded through DeviceActiveListener.
                    if (WalletManager.cashAmountFlow.value >= item.cash && item.flag != null) {
                        startWithdraw()
                    } else {
                        callActivityClose()
                        AdSlotManager.instance.loadAd(2000, callback = DeviceActiveListener(), scope = lifecycleScope)
                    }
                }
            }
        }
    }

    /**
     * A callback success and a failure both hide through callActivityHide. Only a failure also
     * sends a message.
     */
    override fun onSuccess() {
        callActivityHide()
    }

    override fun onFailure() {
        callActivityHide()
        Notifier.sendMessage("", "", ToastUtils.instance)
    }

    override fun onDenied() = Unit

    /**
     * Hides the hint when the balance covers the item and the item has a flag. For example, a
     * balance of 500 against a flagged item worth 300 hides it. An item with a null flag shows the
     * hint at any balance. All rows are then redrawn.
     */
    override fun onWithdraw(withdrawItemData: WithdrawItem) {
        if (WalletManager.cashAmountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.hintView.gone()
        } else {
            binding.hintView.visible()
        }
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Loads slot 1020 into the in-page container. Once an ad is shown and reported, the loading
     * dialog closes, task A is disabled and, if requested, the award for that ad goes to
     * startCoinUpdate, which drops non-positive amounts. A timeout only closes the loading dialog.
     */
    fun loadAdInFrame(shouldUpdateCoin: Boolean) {
        AdSlotManager.instance.loadAd(1020, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdInstance) {
                // Requests slot 1020 again right after a load, ahead of the next call.
                AdSlotManager.instance.preloadAd(1020)
                // Returns when the fragment has no activity, because requireActivity below would
                // throw.
                if (activity == null) {
                    return
                }
                adFlyweight.show(requireActivity(), binding.adContainer, object : AdEventListener {
                    override fun onAdError(error: AdError) {
                    }

                    override fun onAdClicked() {
                    }

                    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        noviceAdDialog.dismissAllowingStateLoss()
                        WalletManager.disableTaskA()
                        if (shouldUpdateCoin) {
                            startCoinUpdate(WalletManager.getAwardForLevel(adFlyweight, 0))
                        }
                    }

                    override fun onAdImpression() {
                    }
                })
            }

            override fun onTimeout() {
                noviceAdDialog.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    /**
     * Same flow as loadAdInFrame, but the slot is the novice level converted to Int, or 1020 when
     * that level is null. The preload after loading still targets 1020, whatever the level is.
     */
    fun loadAdThenShow(shouldUpdateCoin: Boolean) {
        (NoviceManager.level ?: 1020).let {
            AdSlotManager.instance.loadAd(it.toInt(), callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: AdInstance) {
                    AdSlotManager.instance.preloadAd(1020)
                    adFlyweight.show(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdError(error: AdError) {
                        }

                        override fun onAdClicked() {
                        }

                        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            noviceAdDialog.dismissAllowingStateLoss()
                            WalletManager.disableTaskA()
                            if (shouldUpdateCoin) {
                                startCoinUpdate(WalletManager.getAwardForLevel(adFlyweight, 0))
                            }
                        }

                        override fun onAdImpression() {
                        }
                    })
                }

                override fun onTimeout() {
                    noviceAdDialog.dismissAllowingStateLoss()
                }
            }, scope = lifecycleScope)
        }
    }

    /**
     * Task E plays a sound only once, because the flag is disabled straight after. The dialog
     * receives the first wallet config as JSON. When there is no config, the nullable result's
     * toString gives the text "null".
     */
    fun showWalletDialog() {
        if (WalletManager.isTaskEEnabled()) {
            SoundPlayer.instance.play(R.raw.Ae499A1eeee)
            WalletManager.disableTaskE()
        }
        val dialog = createWithdrawAdProgressDialog()
        dialog.arguments = Bundle().apply {
            putString(StringDecoder.decode("", ""), WalletManager.getFirstWalletConfig()?.let { WithdrawJsonUtils.itemToJson(it) }.toString())
        }
        // Applies the same three-part eligibility check as onWithdrawClicked, but opens the lucky
        // draw on the progress dialog's own child fragment manager.
        dialog.extraListener = (object : WalletItemCallback {
            override fun onWalletItem(walletItemData: WalletItemData?) {
                val config = WalletManager.getFirstWalletConfig()
                if (config != null && WalletManager.cashAmountFlow.value >= config.coin
                    && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                    && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                ) {
                    startWithdraw()
                } else {
                    LuckyDrawDialog.show(dialog.childFragmentManager, listAdapter.items[listAdapter.selectedPosition])
                }
            }
        })
        // On dismissal the in-frame ad is reloaded, without a coin reward, only while the ad count
        // is still below 5.
        dialog.setOnDismissListener(object : ActivityHandler {
            override fun attachToActivity(activity: FragmentActivity) {
                if (WalletManager.getAdCount() < 5) {
                    loadAdInFrame(false)
                }
            }
        })
        val supportFragmentManager = requireActivity().supportFragmentManager
        DialogHelper.showDialog("", "", supportFragmentManager, "", "", dialog, supportFragmentManager)
    }

    /**
     * Starts a timed event, and how it proceeds depends on login state. A logged-in user sees a
     * hint and the wait dialog, and the withdraw itself happens only after that dialog closes and
     * the slot-2000 ad reports an event. A user who is not logged in gets the WeChat authorization
     * dialog, whose result comes back through the login listener registered in initViews.
     */
    fun startWithdraw() {
        HiAd.startTimedEvent(StringDecoder.decode("", ""))
        if (UserSession.isLoggedIn()) {
            showHintText(StringDecoder.decode("", ""))
            val dialog = WithdrawWaitDialog()
            // When the wait dialog closes, the timed event ends and the ad that leads to the
            // actual withdraw request is loaded.
            dialog.dismissListener = object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    HiAd.endTimedEvent(StringDecoder.decode("", ""))
                    AdSlotManager.instance.loadAd(2000, callback = AdLoader(this@NewWalletFragment), scope = lifecycleScope)
                }
            }
            dialog.show(childFragmentManager, StringDecoder.decode("", ""))
            // Runs after the dialog is shown, so slot 2000 is requested while the user waits.
            AdSlotManager.instance.preloadAd(2000)
        } else {
            WechatEmpowerDialog().apply {
                setEmpowerListener(EmpowerDialogListener(this))
            }.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    var isNovice: Boolean = false

    companion object {
        /**
         * The novice flag goes into the arguments under the decoded key. The isNovice field above
         * is not set by this factory.
         */
        fun newInstance(isNovice: Boolean = false) = NewWalletFragment().apply {
            arguments = Bundle().apply {
                putBoolean(StringDecoder.decode("", ""), isNovice)
            }
        }
    }

    override fun getDialogTag() = StringDecoder.decode("", "")

    override fun onCancel() {}

    /**
     * After the base dismissal, posts a FlagWrapper with an empty key on the application bus so
     * listeners learn the wallet closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).post(FlagWrapper::class.java.name, FlagWrapper(""), 0L)
    }

    // ---- moved from NewWalletFragment.kt ----


    fun onTaskCompleted(taskCompletedMessage: TaskRewardParams) {
        lifecycleScope.launch {
            if (taskCompletedMessage.taskPosition == StringLookup.decode("", "")) {
                startCoinUpdate(taskCompletedMessage.taskReward)
            }
        }
    }

    /**
     * Applies colour -1 to the activity when loading turns true. A false value does nothing.
     */
    private inner class ProgressCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onLoadingChanged(value)
        }

        private fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                ActivityHelper.applyColor(requireActivity(), -1)
            }
        }
    }

    /**
     * Sorts the items by ascending weight before handing them to the adapter, then refreshes the
     * hint for the first item. For weights 3, 1 and 2 the order becomes 1, 2, 3, and the hint
     * reflects the weight-1 item. An empty list leaves the hint as it was.
     */
    private inner class AdListCollector : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            onItemsLoaded(value)
        }

        private fun onItemsLoaded(items: List<WithdrawItem>) {
            val sortedItems = items.sortedWith(ItemComparator())
            listAdapter.setItems(sortedItems, true)
            if (sortedItems.isNotEmpty()) {
                onWithdraw(sortedItems.first())
            }
        }

        inner class ItemComparator : Comparator<WithdrawItem> {
            override fun compare(
                a: WithdrawItem,
                b: WithdrawItem
            ): Int {
                return compareValues(a.weight, b.weight)
            }
        }
    }

    // Confirming starts the WeChat login from the dialog's activity; either action closes the dialog.
    private class WechatEmpowerCallback(
        private val dialog: WechatEmpowerDialog
    ) : WechatEmpowerDialog.EmpowerListener {
        /**
         * Starts WeChat authorization from the dialog's activity before dismissing the dialog.
         */
        override fun onConfirm() {
            TimingReporter.track(StringLookup.decode("", ""))
            WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Behaves the same as WechatEmpowerCallback: confirming tracks the event, sends the WeChat
     * auth request and closes the dialog, and cancelling only closes it.
     */
    private class ActivityWechatEmpowerCallback(
        private val dialog: WechatEmpowerDialog
    ) : WechatEmpowerDialog.EmpowerListener {
        override fun onConfirm() {
            TimingReporter.track(StringLookup.decode("", ""))
            WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Asks to pin the wallet widget only while the switch is off. Since requestWidgetPin turns the
     * switch on when pinning is supported, a later call skips the request.
     */
    inner class EmpowerActivityHandler : ActivityHandler {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun attachToActivity(activity: FragmentActivity) {
            if (!WalletManager.isSwitchEnabled()) {
                requestWidgetPin()
            }
        }
    }

    /**
     * Handles the reward ad loaded when the balance is too low for a regular item. On load it
     * clears the loading state and shows the ad with RewardAdListener. A timeout sends a message
     * and clears loading.
     */
    private inner class DeviceActiveListener : AdLoadListener {
        override fun onAdLoaded(adFlyweight: Ad) {
            dismissLoading()
            adFlyweight.show(
                requireActivity(),
                binding.adContainer,
                RewardAdListener()
            )
        }

        override fun onTimeout() {
            Diagnostics.sendMessage("", "", ToastUtils)
            dismissLoading()
        }
    }

    /**
     * An ad error only sends a message. A reported event validates the request, clears loading,
     * tracks the event, starts a TaskHub task with the ad data and then posts a marker on the bus.
     */
    private inner class RewardAdListener : AdEventListener {
        override fun onAdImpression() {
        }

        override fun onAdError(adError: AdError) {
            Diagnostics.sendMessage("", "", ToastUtils)
        }

        override fun onAdClicked() {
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
            RequestValidatorKt.validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            dismissLoading()
            TimingReporter.trackEvent(StringLookup.decode("", ""))

            // The AdRecord carries uuid, slot, platform, ad id, price and activity time. requestId
            // is used only in the validation above.
            TaskHub.startTask(
                StringLookup.decode("", ""),
                AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )

            // Posts the reward event on the application-wide flow bus
            val event = EmptyMarker()
            val core = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            val name = EmptyMarker::class.java.name
            RewardBusKt.postEvent("", "", name, core, name, event, 0L)
        }
    }

    // ---- moved from NewWalletFragment.2.kt ----


    /**
     * 微信授权弹窗监听器
     */
    class EmpowerDialogListener(val empowerDialog: WechatEmpowerDialog) : WechatEmpowerDialog.EmpowerListener {

        override fun onEmpower() {
            ProgressTracker.record(StringLookup.lookup("", ""))
            WechatLoginHelper.sendAuthRequest(this.empowerDialog.requireActivity() as BaseActivity)
            // 关闭当前弹窗
            this.empowerDialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            this.empowerDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Loads the withdraw ad after WithdrawWaitDialog closes. On load it starts a timed action and
     * shows the ad, whose AdListener then requests the withdraw.
     */
    class AdLoader(val fragment: NewWalletFragment) : AdLoadCallback {

        override fun onAdLoaded(adFlyweight: Ad) {
            ProgressTracker.startTimedAction(StringLookup.lookup("", ""))
            adFlyweight.show(
                this.fragment.requireActivity(),
                this.fragment.binding.adContainer,
                AdListener(this.fragment)
            )
        }

        /**
         * A timeout also starts the timed action, then hides and sends a message, so no withdraw
         * request is made.
         */
        override fun onTimeout() {
            ProgressTracker.startTimedAction(StringLookup.lookup("", ""))
            this.fragment.callActivityHide()
            Navigator.sendMessage("", "", ToastUtils)
        }

        /**
         * 广告事件监听器
         */
        class AdListener(val fragment: NewWalletFragment) : AdEventListener {
            override fun onAdImpression() {
            }

            override fun onAdClicked() {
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
                ProgressTracker.updateValue(StringLookup.lookup("", ""))
                // When the selection is past the end of the list, it finishes the timed action and
                // reports failure instead of requesting a withdraw.
                if (this.fragment.listAdapter.selectedPosition < this.fragment.listAdapter.items.size) {
                    WalletManager.requestWithdraw(
                        this.fragment.listAdapter.items[this.fragment.listAdapter.selectedPosition],
                        WithdrawResultListener(this.fragment)
                    )
                } else {
                    ProgressTracker.finishTimedAction(StringLookup.lookup("", ""))
                    this.fragment.callActivityHide()
                    Navigator.sendMessage("", "", ToastUtils)
                }
            }

            override fun onAdError(adError: AdError) {
                this.fragment.callActivityHide()
                Navigator.sendMessage("", "", ToastUtils)
            }

            /**
             * 提现结果监听器
             *
             */
            class WithdrawResultListener(val fragment: NewWalletFragment) : WalletWithdrawResultListener {
                override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                    ProgressTracker.finishTimedAction(StringLookup.lookup("", ""))
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        this.fragment.callActivityHide()
                        this.fragment.activity?.let {
                            val dialog = createWithdrawSuccessDialog(
                                (withdrawItemData.cash / TaskHub.getScale()).roundFloat(1).toString()
                            )
                            val manager = it.supportFragmentManager
                            showDialog("", "", manager, "", "", dialog, manager)
                        }

                        // After a fake-novice withdraw, the ad count is reset and two events are
                        // posted: TaskRewardParams with reward 0 and a marker. If the reward event
                        // reaches the listener registered in initViews, the reward of 0 fails its
                        // positive check, so no coin dialog appears.
                        if (this.fragment.listAdapter.items[this.fragment.listAdapter.selectedPosition].isFakeNovice) {
                            WalletManager.resetAdCount()
                            val rewardParams = TaskRewardParams("", 0)
                            val provider = ApplicationScopeViewModelProvider
                            val core = provider.getApplicationScopeViewModel(FlowBusCore::class.java)
                            val name = TaskRewardParams::class.java.name
                            core.postEvent(name, rewardParams, 0L)
                            val marker = EmptyMarker()
                            val markerCore = provider.getApplicationScopeViewModel(FlowBusCore::class.java)
                            val markerName = EmptyMarker::class.java.name
                            postToBus("", "", markerName, markerCore, markerName, marker, 0L)
                        }

                    } else {
                        ProgressTracker.finishTimedAction(StringLookup.lookup("", ""))
                        this.fragment.callActivityHide()
                        Navigator.sendMessage("", "", ToastUtils)
                    }
                }
            }
        }
    }
}
