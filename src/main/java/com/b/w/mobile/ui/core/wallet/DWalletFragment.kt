/*
 * Full-screen wallet dialog that shows the cash balance, a list of withdraw options read from a
 * local database and a seven-step sign-in strip, and sends a withdraw tap into one of four flows:
 * a direct withdraw, a reward ad, a lucky draw or an ad-progress dialog. initViews wires
 * everything up. It collects the balance, the stored items, window focus and two application-wide
 * bus events (login results and task rewards), then either reopens the progress dialog or loads an
 * ad after two seconds. The nested classes are the collectors, dialog listeners and ad listeners
 * these flows hand control to, and most of them call back into showAdProgressDialog, showRewardAd,
 * startWithdrawFlow, loadAd or updateProgress. Shared state lives in WalletManager (balance flow,
 * ad count, one-shot task flags) and in the adapter's selected position.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdLoader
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
import kotlinx.coroutines.withContext
import RenreLia.TimingReporter
import app.address.ScopeProvider.scopeOf as scope
import Eddd844Ed9d.LoginCallback as DialogCallback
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
import app.text.RatioUtil
import RenreLia.TimingReporter as EventReporter
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import Eff8410Efff.FormattedUpdateListener
import app.launch.BrandHelper
import Eddd844Ed9d.LoginCallback as DialogListener
import kotlinx.coroutines.flow.FlowCollector
import helper.ActivityHelper as StatusBarUtils
import app.ad.report.StringLookup as StringDecoder
import app.text.Notifier
import app.text.TextJoiner
import app.text.scaleValue
import app.util.roundFloat
import app.ads4.AdSlotManager as AdManager
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import app.util.AppUtils as ScreenUtils
import ad.banner.DialogShow.showDialog
import E8bbbbbE773.RewardBus.postToBus
import app.tasks.AdRecord
import app.text.Notifier.sendMessage
import app.wallet.EmptyMarker
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawResultListener

/**
 * Implements WithdrawCallback through onWithdraw and the login callback through onSuccess,
 * onFailure, onCancel and onDenied. The fragment itself is handed both to its list adapter and to
 * WechatLoginHelper.onAuthResult.
 */
class DWalletFragment : BaseDialog<FragmentWalletDBinding>(), WithdrawCallback, DialogCallback {

    /**
     * Set in initViews and read by requestPinWidget; while it is still null, a pin request does
     * nothing.
     */
    var appWidgetManager: AppWidgetManager? = null
    /**
     * Created on first use; loadAd's timeout and AdRewardListener.onAdClicked dismiss it.
     */
    val adLoadingDialog by lazy { NoviceAdLoadingDialog() }
    /**
     * Lazy because requireActivity throws before the fragment is attached, so the first access
     * must come after attachment. The adapter holds the item list and selectedPosition (-1 for
     * none) that the withdraw logic reads.
     */
    val listAdapter by lazy { DWalletListAdapter(requireActivity(), this@DWalletFragment) }

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    /**
     * Zero dim plus MATCH_PARENT width and height make the dialog cover the screen without
     * darkening what is behind it.
     */
    override fun getDimAmount() = 0f
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWalletDBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Stored for requestPinWidget's isRequestPinAppWidgetSupported check.
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        
        // Collected for the fragment's lifetime; StatusBarColorCollector acts only on true values.
        // If adContainer is null, the safe call skips collection entirely.
        lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()?.collect(StatusBarColorCollector(this@DWalletFragment))
        }
        
        // Warms slot 2000 early, since showRewardAd and startWithdrawFlow both load that slot
        // later.
        AdLoader.instance.preloadAd(2000)
        
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.webLinkView.setOnClickListener { onWebLinkClicked() }
        binding.recordButton.setOnClickListener { onRecordClicked() }
        
        // Login results arrive over the application-scoped bus. This fragment is passed as the
        // callback, so its onSuccess and onFailure end the login flow.
        val onLoginResult: (LoginResult) -> Unit = { authResult ->
            WechatLoginHelper.onAuthResult(
                requireActivity() as BaseActivity,
                authResult,
                this@DWalletFragment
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
        
        // Balance changes feed BalanceCollector, which animates from the shown value. The text is
        // seeded just below from the flow's current value.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect(BalanceCollector(this@DWalletFragment))
        }
        // The left operand is converted to Float before dividing, so a value of 250 with a scale
        // of 100 shows 2.5 rather than a truncated number.
        binding.balanceText.text =
            (WalletManager.cashAmountFlow.value.toFloat() / TaskHub.getScale()).toString()
        
        lifecycleScope.launchWhenCreated {
            // Each database emission is re-sorted and replaces the adapter's list through
            // TransactionsLoadedCollector.
            WithdrawItemDB.dao().getAllItems().collect(TransactionsLoadedCollector(this@DWalletFragment))
        }
        
        binding.recyclerView.adapter = listAdapter
        val spacing = resources.getDimension(R.dimen.wallet_item_spacing).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(2, spacing, spacing, false))
        binding.withdrawButton.setOnClickListener(::onWithdrawClicked)
        
        // DialogActionHandler calls startWithdrawing before opening the brand settings screen.
        // When this check sees withdrawing, it opens the ad-progress dialog and calls
        // stopWithdrawing. Otherwise an ad loads after a 2000 ms delay; the delay runs on
        // lifecycleScope, so it is cancelled if the fragment is destroyed first.
        if (WalletManager.withdrawing) {
            showAdProgressDialog()
            WalletManager.stopWithdrawing()
        } else {
            lifecycleScope.launch {
                delay(2000)
                loadAd(false)
            }
        }
        
        // Runs once here. RetentionConfirmListener.cancel and claimProgressReward call it again
        // after changing the state it reads.
        updateProgress()
        
        // Task rewards are handed to onTaskCompleted on a new coroutine; this observer uses
        // STARTED where the login one uses CREATED. WithdrawResultCallback posts this same event
        // type after a novice withdraw.
        val onTaskReward: (TaskRewardParams) -> Unit = { params ->
            lifecycleScope.launch { onTaskCompleted(params) }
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
        // The strip shows the day count out of 7: a count of 3 fills three sevenths of the bar and
        // prints 3. When the feature is off, the whole group is hidden.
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
        // The IO launch goes through scope with the process lifecycle owner rather than this
        // fragment's lifecycleScope.
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        scope(
            "",
            "",
            processLifecycleOwner,
            processLifecycleOwner
        ).launch(Dispatchers.IO) { claimProgressReward(this@DWalletFragment) }
    }

    // counts today's sign-in, then redraws the strip (as DWalletActivity.refreshSignInProgress does)
    private suspend fun claimProgressReward(fragment: DWalletFragment) {
        // Runs on IO (launched from onProgressClicked); only the view update switches to Main.
        UserSession.updateDayCount()
        withContext(Dispatchers.Main) { fragment.updateProgress() }
    }

    /**
     * Decision order: with no selection (-1) a message is shown. A pending task-D flag shows the
     * authorisation dialog and clears the flag. Otherwise the selected item decides, and a
     * position at or past the list size does nothing.
     */
    private fun onWithdrawClicked(view: View) {
        if (listAdapter.selectedPosition != -1) {
            if (WalletManager.isTaskDEnabled()) {
                SoundPlayer.play(R.raw.empower_guide)
                val dialog = WechatEmpowerDialog()
                dialog.setEmpowerListener(EmpowerClickListener(dialog, this))
                dialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
                WalletManager.disableTaskD()
            } else if (listAdapter.selectedPosition < listAdapter.items.size) {
                // Ordinary items (neither novice nor huge) withdraw when the balance covers cash
                // and flag is non-null: a balance of 300 against cash 300 withdraws, 299 shows a
                // reward ad. Novice or huge items need at least 5 recorded ads: at 4 the
                // ad-progress dialog opens, at 5 the first wallet config is checked.
                val selectedItem = listAdapter.items[listAdapter.selectedPosition]
                if (!selectedItem.isNovice && !selectedItem.isHuge) {
                    if (WalletManager.cashAmountFlow.value >= selectedItem.cash && selectedItem.flag != null) {
                        startWithdrawFlow()
                    } else {
                        showRewardAd()
                    }
                } else if (WalletManager.getAdCount() >= 5) {
                    // Withdraw straight away once the current wallet item is fully unlocked.
                    val walletItem = WalletManager.getFirstWalletConfig()
                    // Same three checks as the progress dialog's extraListener: the balance is at
                    // least the first config's coin, remain is above 0 (null counts as 0) and
                    // canWithDraw is exactly true. Otherwise the lucky draw opens for the selected
                    // item.
                    val progressReached = walletItem != null &&
                            WalletManager.cashAmountFlow.value >= walletItem.coin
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

    /**
     * launchWhenResumed holds the coin dialog back until the fragment is resumed.
     */
    fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed { coinDialogCoroutine(coinNum, requireActivity()) }
    }

    fun showAdProgressDialog() {
        // The guide sound plays only while task E is enabled, and the flag is cleared right after.
        if (WalletManager.isTaskEEnabled()) {
            SoundPlayer.play(R.raw.withdraw_guide)
            WalletManager.disableTaskE()
        }
        val progressDialog = DefaultWithdrawAdProgressDialog()
        val bundle = Bundle()
        val key = StringLookup.lookup("", "")
        val walletItem = WalletManager.getFirstWalletConfig()
        // The first wallet config travels as JSON in the arguments. With no config, toString on
        // the null result stores the text "null".
        bundle.putString(key, walletItem?.let { WithdrawJsonUtils.toJson(it) }.toString())
        progressDialog.arguments = bundle
        // The walletItemData argument is not read. The first config and the balance are read again
        // at call time.
        progressDialog.extraListener = object : WalletItemCallback {
            override fun onWalletItem(walletItemData: WalletItemData?) {
                val currentItem = WalletManager.getFirstWalletConfig()
                val progressReached = currentItem != null &&
                        WalletManager.cashAmountFlow.value >= currentItem.coin
                if (progressReached && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                    WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                ) {
                    startWithdrawFlow()
                    return
                }
                // Opened in the progress dialog's child fragment manager. With no selection it
                // falls back to item 0, which needs a non-empty list.
                LuckyDrawDialog.show(
                    progressDialog.childFragmentManager,
                    listAdapter.items[if (listAdapter.selectedPosition != -1) listAdapter.selectedPosition else 0]
                )
            }
        }
        // On dismissal, RetentionDialogCallback offers a retention dialog while fewer than 5 ads
        // are counted.
        progressDialog.dismissListener = RetentionDialogCallback(progressDialog, this)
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
                // Preloads 1020 for the next call before showing the loaded ad in adContainer;
                // giftMode becomes AdRewardListener's alreadyShownDialog.
                AdLoader.instance.preloadAd(1020)
                adFlyweight.show(
                    requireActivity(),
                    binding.adContainer,
                    AdRewardListener(this@DWalletFragment, giftMode)
                )
            }

            override fun onTimeout() {
                // A timeout only closes the loading dialog, with no message, unlike showRewardAd's
                // timeout.
                adLoadingDialog.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    fun showRewardAd() {
        // Reports the timed action, then loads slot 2000 (also preloaded in initViews and
        // startWithdrawFlow). Both load success and timeout hide the loading indicator, and
        // BannerAdListener handles the shown ad's events.
        TimingReporter.reportTimedAction(StringLookup.lookup("", ""))
        callActivityClose()
        AdLoader.instance.loadAd(2000, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                val activity = requireActivity()
                hideAdLoading()
                adFlyweight.show(
                    activity,
                    binding.adContainer,
                    BannerAdListener(this@DWalletFragment, activity)
                )
            }

            override fun onTimeout() {
                hideAdLoading()
                Toaster.sendMessage("", "", ToastUtils)
            }
        }, scope = lifecycleScope)
    }

    fun startWithdrawFlow() {
        TimingReporter.reportTimedAction(StringLookup.lookup("", ""))
        // Logged-in users see a wait dialog whose dismissal loads slot 2000 with AdLoadHandler;
        // the preload right after show starts that slot early. Logged-out users get the
        // authorisation dialog, and the login result comes back through the bus observer set up in
        // initViews.
        if (UserSession.isLoggedIn()) {
            showHintText(StringLookup.lookup("", ""))
            val loadAdThenResume = object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    TimingReporter.reportEvent(StringLookup.lookup("", ""))
                    AdLoader.instance.loadAd(
                        2000,
                        callback = AdLoadHandler(this@DWalletFragment),
                        scope = lifecycleScope
                    )
                }
            }
            val dialog = WithdrawWaitDialog()
            dialog.dismissListener = loadAdThenResume
            dialog.show(requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
            AdLoader.instance.preloadAd(2000)
        } else {
            val empowerDialog = WechatEmpowerDialog()
            empowerDialog.setEmpowerListener(EmpowerDialogCallback(empowerDialog))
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

    /**
     * A successful login from WechatLoginHelper.onAuthResult only calls callActivityHide; it does
     * not restart the withdraw.
     */
    override fun onSuccess() = callActivityHide()

    /**
     * Requires API 26 (Android O). Does nothing when the manager is null or the launcher cannot
     * pin. enableSwitch runs once the request is sent, not once the user accepts it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        val widgetPackage = ComponentName(requireActivity(), WidgetProvider::class.java)
        if (appWidgetManager != null && appWidgetManager!!.isRequestPinAppWidgetSupported) {
            AppWidgetManager.getInstance(requireActivity())
                .requestPinAppWidget(widgetPackage, null, null)
            WalletManager.enableSwitch()
        }
    }

    override fun onFailure() {
        callActivityHide()
        // A login failure also hides, then shows a message.
        Toaster.sendMessage("", "", ToastUtils)
    }

    /**
     * Previews one item. With cash 3000 and a balance of 2750, it shows the locked icon and the
     * prefix followed by (3000 - 2750) / 100 = 2.5. When the balance covers cash and flag is
     * non-null, the ready icon and text are shown instead. The whole adapter is redrawn
     * afterwards.
     */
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

    /**
     * Cancel and denial of login leave the dialog as it is.
     */
    override fun onCancel() {
    }

    override fun onDenied() {
    }

    // ---- moved from DWalletFragment.kt ----


    fun onTaskCompleted(taskCompletedMessage: TaskRewardParams) {
        // The check runs in a new coroutine, and showCoinReward launches another that waits for
        // RESUMED. A position mismatch drops the event without any message.
        lifecycleScope.launch {
            // Only a completed task at the matching position shows its reward
            if (taskCompletedMessage.taskPosition == StringDecoder.decode("", "")) {
                showCoinReward(taskCompletedMessage.taskReward)
            }
        }
    }

    /**
     * Holds the fragment strongly. It is collected only inside that fragment's lifecycleScope, so
     * collection ends with the fragment.
     */
    class BalanceCollector(
        private val fragment: DWalletFragment
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            with(fragment.binding) {



                // Empty text gives no starting number to animate from, so the first value is
                // written directly.
                if (balanceText.text.isEmpty()) {
                    balanceText.text = (value / TaskHub.getScale()).toString()
                } else {
                    animateBalance(balanceText, value)
                }
            }
        }

        // Animates from the currently shown balance to the new one
        private fun animateBalance(balanceText: AppCompatTextView, value: Int) {
            val currentText = balanceText.text.toString()
            // Replaces a decoded substring before parsing; toFloat throws NumberFormatException if
            // anything non-numeric remains.
            val cleanedText =
                if (currentText.contains(StringDecoder.decode("", ""), ignoreCase = false))
                    currentText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ignoreCase = false)
                else currentText
            val from = cleanedText.toFloat()
            // The target is scaled through RatioUtil rather than divided here.
            val to = RatioUtil.scaleValue(TaskHub, value.toFloat())

            // Runs 400 ms with acceleration. Each frame, FormattedUpdateListener receives the
            // animated value and the format built by TextJoiner with 'f'.
            val animator = ValueAnimator.ofFloat(from, to).setDuration(400)
            val format = TextJoiner.join("", "", StringBuilder(), "", "", 'f')
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(
                FormattedUpdateListener(
                    balanceText,
                    format
                )
            )
            animator.start()
        }
    }

    class StatusBarColorCollector(
        private val fragment: DWalletFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // false (focus lost) is ignored, so the colour is applied again each time focus
            // returns.
            if (value) {
                StatusBarUtils.setStatusBarColor(
                    fragment.requireActivity(),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
            }
        }

    }

    class TransactionsLoadedCollector(
        private val fragment: DWalletFragment
    ) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            // Ascending weight. sortedWith is stable, so weights 3, 1, 1 give the two 1s in stored
            // order, then 3. setItems receives true as its second argument.
            val sortedList = value.sortedWith(WeightComparator())
            fragment.listAdapter.setItems(sortedList, true)
            val manager = WalletManager
            // Everything below runs only while task A is enabled: the first sorted item is
            // previewed through onWithdraw, and the flag is cleared unless the channel matches.
            // For the matching channel, loadAd clears it instead.
            if (!manager.isTaskAEnabled()) return

            if (sortedList.isNotEmpty()) {
                fragment.onWithdraw(sortedList.first())
            }

            val key = readChannelKey()
            if (key != StringDecoder.decode("", "")) {
                manager.disableTaskA()
            }
        }
    }

    class WeightComparator : Comparator<WithdrawItem> {
        /**
         * compareValues orders by weight's natural ordering, smallest first.
         */
        override fun compare(a: WithdrawItem, b: WithdrawItem): Int = compareValues(a.weight, b.weight)
    }

    /**
     * Success and failure are handled the same way: a message, the brand settings screen, then
     * startWithdrawing. initViews reads WalletManager.withdrawing to decide whether to open the
     * progress dialog.
     */
    class DialogActionHandler(
        private val fragment: DWalletFragment
    ) : DialogListener {
        override fun onSuccess() {
            Notifier.sendMessage(
                "",
                "",
                ToastUtils
            )
            BrandHelper.startBrandSettings(fragment.requireActivity(), StringDecoder.decode("", ""))
            WalletManager.startWithdrawing()
        }

        override fun onFailure() {
            Notifier.sendMessage(
                "",
                "",
                ToastUtils
            )
            BrandHelper.startBrandSettings(fragment.requireActivity(), StringDecoder.decode("", ""))
            WalletManager.startWithdrawing()
        }

        override fun onCancel() {
            // no-op
        }

        override fun onDenied() {
            // no-op
        }
    }

    // ===== WeChat Empower Dialog =====

    class EmpowerClickListener(
        private val dialog: WechatEmpowerDialog,
        private val fragment: DWalletFragment
    ) : WechatEmpowerDialog.OnEmpowerClickListener {

        /**
         * Reports, sends the auth request from the dialog's activity, then closes. The cast throws
         * ClassCastException for any host other than BaseActivity.
         */
        override fun onEmpower() {
            EventReporter.reportEvent(StringDecoder.decode("", ""))
            val activity = dialog.requireActivity()
            WechatLoginHelper.sendAuthRequest(activity as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Unlike EmpowerDialogCallback.cancel, declining here opens a type-1 retention dialog that
         * offers another login try.
         */
        override fun cancel() {

            dialog.dismissAllowingStateLoss()

            // Show retention dialog
            val retentionDialog = WechatLoginRetentionDialog().setType(1)
            retentionDialog.setListener(LoginRetentionListener(retentionDialog, fragment))
            val fm = dialog.requireActivity().supportFragmentManager
            retentionDialog.show(fm, StringDecoder.decode("", ""))
        }
    }

    /**
     * confirm retries login. cancel falls back to loadAd(false), whose reward then passes through
     * AdRewardListener's channel and balance checks.
     */
    class LoginRetentionListener(
        private val dialog: WechatLoginRetentionDialog,
        private val fragment: DWalletFragment
    ) : WechatLoginRetentionDialog.OptionListener {

        override fun confirm() {
            val activity = dialog.requireActivity()
            WechatLoginHelper.sendAuthRequest(activity as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.loadAd(false)
            dialog.dismissAllowingStateLoss()
        }
    }

    // ---- moved from DWalletFragment.3.kt ----


    class WithdrawResultCallback(
        private val fragment: DWalletFragment
    ) : WithdrawResultListener {
        /**
         * Records the timed event on every result. The failure branch records a second one before
         * hiding and showing a message.
         */
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            TimingReporter.recordTimedEvent(StringLookup.lookup("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                fragment.callActivityHide()
                // requireActivity below throws when detached, so the success dialog is skipped
                // when activity is null.
                if (fragment.activity != null) {
                    val dialog = createWithdrawSuccessDialog(
                        (withdrawItemData.cash / TaskHub.getScale()).roundFloat(1).toString()
                    )
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    showDialog("", "", fragmentManager, "", "", dialog, fragmentManager)
                }
                // With no selection the first item decides, so the list must be non-empty here. A
                // novice withdraw resets the ad count, then posts a TaskRewardParams with reward 0
                // and an EmptyMarker on the application bus.
                val index: Int =
                    if (fragment.listAdapter.selectedPosition == -1) 0 else fragment.listAdapter.selectedPosition
                if (fragment.listAdapter.items[index].isNovice) {
                    WalletManager.resetAdCount()
                    val rewardParams = TaskRewardParams("", 0)
                    val busCore = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                    busCore.postEvent(TaskRewardParams::class.java.name, rewardParams, 0L)
                    val marker = EmptyMarker()
                    val markerBusCore = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                    val markerName = EmptyMarker::class.java.name
                    postToBus("", "", markerName, markerBusCore, markerName, marker, 0L)
                }
            } else {
                TimingReporter.recordTimedEvent(StringLookup.lookup("", ""))
                fragment.callActivityHide()
                sendMessage("", "", ToastUtils)
            }
        }
    }

    /**
     * Used only for logged-out users in startWithdrawFlow; cancel just closes, with no retention
     * dialog.
     */
    class EmpowerDialogCallback(
        private val dialog: WechatEmpowerDialog
    ) : WechatEmpowerDialog.EmpowerListener {
        override fun onEmpower() {
            TimingReporter.recordTimedAction(StringLookup.lookup("", ""))
            WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Listener for showRewardAd's slot-2000 ad; an error hides loading and shows a message.
     */
    class BannerAdListener(
        private val fragment: DWalletFragment,
        private val activity: FragmentActivity
    ) : AdEventListener {
        override fun onAdImpression() {}

        override fun onAdError(adError: AdError) {
            fragment.hideAdLoading()
            sendMessage("", "", ToastUtils)
        }

        /**
         * A click opens a banner on slot 1040, sized to the screen width and wallet_banner_height.
         */
        override fun onAdClicked() {
            AdManager.getInstanceLazy().showBannerAd(
                1040,
                ScreenUtils.getScreenWidth(activity),
                fragment.resources.getDimension(R.dimen.wallet_banner_height).toInt()
            )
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
            // Validates the request and shows a hint. TaskHub then starts a task carrying the ad's
            // uuid, slot, platform, id, price and activity time; requestId goes only to
            // validateRequest. An EmptyMarker is posted on the bus last.
            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            fragment.showHintText(StringLookup.lookup("", ""))
            TaskHub.startTask(
                StringLookup.lookup("", ""),
                AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            val marker = EmptyMarker()
            val busCore = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            val markerName = EmptyMarker::class.java.name
            postToBus("", "", markerName, busCore, markerName, marker, 0L)
        }

    }

    class RetentionDialogCallback(
        private val dialog: BaseDialog<*>,
        private val fragment: DWalletFragment
    ) : ActivityHandler {
        /**
         * Runs when the ad-progress dialog is dismissed. Below 5 ads (3, say) a type-2 retention
         * dialog appears; at 5 or more nothing happens.
         */
        override fun attachToActivity(activity: FragmentActivity) {
            if (WalletManager.getAdCount() < 5) {
                val retentionDialog = WechatLoginRetentionDialog().newInstance(2)
                retentionDialog.setListener(RetentionConfirmListener(fragment, retentionDialog))
                retentionDialog.show(
                    dialog.requireActivity().supportFragmentManager,
                    StringLookup.lookup("", "")
                )
            }
        }
    }

    /** The retention dialog after the ad-progress dialog: confirm watches a reward video, cancel turns the sign-in strip on (as DWalletActivityRetentionListener). */
    class RetentionConfirmListener(
        private val fragment: DWalletFragment,
        private val dialog: WechatLoginRetentionDialog
    ) : WechatLoginRetentionDialog.OptionListener {
        override fun confirm() {
            fragment.showRewardAd()
            dialog.dismissAllowingStateLoss()
        }

        /**
         * enableFeatureFlag comes first, so updateProgress's isFeatureEnabled check sees the new
         * state and shows the strip.
         */
        override fun cancel() {
            WalletManager.enableFeatureFlag()
            fragment.updateProgress()
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * alreadyShownDialog is the giftMode passed to loadAd.
     */
    class AdRewardListener(
        private val fragment: DWalletFragment,
        private val alreadyShownDialog: Boolean
    ) : AdEventListener {

        override fun onAdImpression() {}

        override fun onAdError(adError: AdError) {}

        /**
         * A click on the ad closes the loading dialog; errors and impressions are ignored.
         */
        override fun onAdClicked() {
            fragment.adLoadingDialog.dismissAllowingStateLoss()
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
            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            // With alreadyShownDialog true, the progress dialog always opens. Otherwise it opens
            // only for the matching channel and only while the balance is below the first config's
            // coin (800 against a coin of 1000, say). A missing config or a balance of 1000 or
            // more returns.
            if (!alreadyShownDialog) {
                if (readChannelKey() != StringLookup.lookup("", "")) {
                    return
                }
                // Continue only when the first config's coin value is above the current limit
                val walletItem = WalletManager.getFirstWalletConfig()
                val coinAboveLimit = walletItem?.let {
                    (WalletManager.cashAmountFlow.value < it.coin)
                } == true
                if (!coinAboveLimit) {
                    return
                }
            }
            fragment.showAdProgressDialog()
        }
    }
}
