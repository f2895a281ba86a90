/*
 * Runs a wallet screen that shows the cash balance, a list of withdraw items and a withdraw
 * button, and puts reward ads and dialogs around these. initView wires everything:
 * WalletManager.cashAmountFlow drives the balance text, a database flow fills the adapter, and
 * event-bus subscriptions react to WeChat auth results and task completions. The withdraw click
 * checks one-time WalletManager flags, the selected adapter item, the ad count and login state,
 * then opens the WeChat empower dialog, the lucky draw, or the withdraw wait dialog. The nested
 * classes are listeners and collectors that call back into this activity's binding, adapter,
 * dialogs and helper methods.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as GlobalAdSource
import app.ads2.Ad as GlobalAd
import RenreLia.TimingReporter as EventLogger
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.ActivityHandler as DismissCallback
import app.ad.report.StringLookup as StringCodec
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.createWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.FragmentWalletNewBinding
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import com.app.mobile.ui.core.launcher.LauncherViewModel
import com.b.w.mobile.ui.core.web.WebActivity
import ad.banner.DialogShow as DialogShower
import helper.ActivityHelper
import app.reward.task.TaskRewardParams as TaskCompletedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.text.Notifier
import app.address.ScopeProvider as LifecycleScopes
import sound.SoundPlayer as SfxManager
import app.wallet.WithdrawCallback as WithdrawItemSelectListener
import app.util.ToastUtils
import app.util.ViewUtils
import Eddd844Ed9d.LoginCallback as CoinStateChangeListener
import app.wallet.FlagWrapper as DismissNoticeEvent
import app.wallet.WalletWidgetProvider as VerySoundController
import app.wallet.WalletItemCallback as WalletItemClickListener
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import app.wallet.itemToJson
import app.wechat.login.AuthResult as WechatAuthLoginEvent
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.ad.report.StringLookup
import app.config.ActivityHandler
import app.launch.BrandHelper
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.text.TextJoiner as Joiner
import app.text.RatioUtil
import Eff8410Efff.FormattedUpdateListener
import Eddd844Ed9d.LoginCallback
import Eddd844Ed9d.UserSession
import app.wechat.login.WechatLoginHelper
import RenreLia.TimingReporter
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemindDialog
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemitDialog
import kotlinx.coroutines.flow.FlowCollector
import app.error.AdError as AdErrors
import app.ads4.TimeoutListener as AdLoadListener
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.reportVideo
import com.b.w.mobile.ui.core.createAgainRewardDialog as createCoinDialog
import ad.banner.DialogShow.showDialog
import E8bbbbbE773.RewardBus.postToBus
import app.wallet.EmptyMarker
import RenreLia.TimingReporter as ActionReporter
import app.ad.report.StringLookup as LookupStrings
import app.tasks.AdRecord
import app.text.Notifier.sendMessage as showToastLong
import app.util.AppUtils

/**
 * The activity is its own login callback (onSuccess, onFailure, onCancel, onDenied) and its own
 * withdraw-selection callback (onWithdraw), so these methods run whenever those listeners fire.
 */
class NewWalletActivity : BaseActivity(), CoinStateChangeListener, WithdrawItemSelectListener {


    /**
     * Scoped to this activity; the viewModel override hands the same instance to BaseActivity.
     */
    private val launcherViewModel: LauncherViewModel by viewModels()

    override val viewModel get() = launcherViewModel

    /**
     * Inflated once on first access; initView and every nested helper that touches views read this
     * same instance.
     */
    override val binding: FragmentWalletNewBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentWalletNewBinding.inflate(layoutInflater)
    }

    /**
     * Receives this activity for both constructor arguments; the withdraw click reads its items
     * and selectedPosition, so selection state lives in the adapter.
     */
    private val adapter by lazy { WalletNewListAdapter(this, this) }

    /**
     * A single instance shared by the startup ad flow, loadRewardAd's callbacks and
     * DismissingAdListener, which all dismiss it with dismissAllowingStateLoss whether or not this
     * visit showed it.
     */
    val noviceAdDialog by lazy { NoviceAdLoadingDialog() }

    /**
     * Null until initView runs; requestPinWidget checks it before use.
     */
    var appWidgetManager: AppWidgetManager? = null

    override fun getPageName(): String {
        return StringCodec.decode("", "")
    }

    /**
     * Clears the loading dialog and shows a toast message; onSuccess only clears the dialog.
     */
    override fun onFailure() {
        hideLoadingDialog()
        Notifier.sendMessage("", "", ToastUtils)
    }

    override fun onSuccess() {
        hideLoadingDialog()
    }

    override fun onCancel() {

    }

    override fun onDenied() {
    }

    /**
     * The tag view is hidden only when the balance covers the item's cash and the item has a flag.
     * For example, a balance of 500 and cash of 300 hides it if flag is set, but keeps it visible
     * if flag is null. The adapter is then redrawn in full.
     */
    override fun onWithdraw(withdrawItemData: WithdrawItem) {
        if (WalletManager.cashAmountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            ViewUtils.setInvisible(binding.tag)
        } else {
            ViewUtils.setVisible(binding.tag)
        }
        adapter.notifyDataSetChanged()
    }

    override fun initView() {

        // With a transparent status bar the content starts under it, so the back button's top
        // margin is header_margin plus the status bar height; a 16px margin and a 24px bar give a
        // 40px top margin. The left margin is header_margin alone.
        ActivityHelper.setStatusBarTransparent(this, true)

        (binding.back.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.header_margin).toInt(),
            (resources.getDimension(
                R.dimen.header_margin
            ) + ActivityHelper.getStatusBarHeight(this)
                    ).toInt(),
            0, 0
        )

        appWidgetManager = AppWidgetManager.getInstance(this)

        // Warms ad id 2000, the id that the withdraw-button and withdraw-dialog paths load later.
        GlobalAdSource.getInstance().preloadAd(2000)

        binding.back.setOnClickListener {
            finish()
        }

        binding.help.setOnClickListener {
            WebActivity.start(this, StringCodec.decode("", ""))
        }

        binding.records.setOnClickListener {
            startActivity(Intent(this, WithdrawRecordActivity::class.java))
        }

        // The watch-ad block appears only for one channel key. The bar's max is 7, and both bar
        // and label show the current ad count, so 3 watched ads gives 3/7 with "3" as text.
        if (readChannelKey() == StringCodec.decode("", "")) {
            ViewUtils.setVisible(binding.watchAdContainer)
            binding.progress.max = 7
            binding.progress.progress = WalletManager.getAdCount()
            binding.progressText.text = WalletManager.getAdCount().toString()
            binding.watchAd.setOnClickListener {

                // The job runs in a process-lifecycle scope, so it is not cancelled with this
                // activity; it switches to Main before loading the ad. Passing false means no
                // lucky draw opens after the ad.
                val lifecycleOwner = ProcessLifecycleOwner.get()
                LifecycleScopes.scopeOf(
                    "",
                    "",
                    lifecycleOwner,
                    lifecycleOwner,
                ).launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        loadRewardAd(false)
                    }
                }
            }
        } else {
            ViewUtils.setInvisible(binding.watchAdContainer)
        }

        // Delivers WeChat auth results while the activity is at least CREATED. In the matching
        // channel a successful auth continues into showWithdrawDialog; otherwise no follow-up
        // action is passed.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .observeEvent(
                this@NewWalletActivity,
                WechatAuthLoginEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { it: WechatAuthLoginEvent ->

                if (readChannelKey() == StringCodec.decode("", "")) {
                    WechatLoginHelper.onAuthResult(this@NewWalletActivity, it, {
                        showWithdrawDialog()
                    })
                } else {
                    WechatLoginHelper.onAuthResult(this@NewWalletActivity, it, null)
                }
            }

        // Each balance emission goes to updateBalanceText, which waits for RESUMED before writing,
        // so background updates land on resume.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect {
                updateBalanceText(it)
            }
        }

        // Sets the text at once from the current value so the field is filled before the
        // collector's first emission; if getScale returned 100, 1234 would read 12.34.
        binding.balance.text =
            (WalletManager.cashAmountFlow.value.toFloat() / TaskHub.getScale()).toString()

        // Every database change re-emits the full list; ItemsCollector sorts it, replaces the
        // adapter items and refreshes the tag state.
        lifecycleScope.launchWhenCreated {
            WithdrawItemDB.instance.withdrawItemDao().observeAll().collect(ItemsCollector(this@NewWalletActivity))
        }

        binding.list.adapter = adapter

        binding.list.addItemDecoration(
            SpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.list_spacing).toInt(),
                resources.getDimension(R.dimen.list_spacing).toInt(),
                false
            )
        )

        binding.withdraw.setOnClickListener {

            // The task-D flag marks a first withdraw tap: it plays a sound, shows the WeChat
            // empower dialog (whose listener only dismisses it) and clears the flag, so later taps
            // fall through to the item checks below.
            if (WalletManager.isTaskDEnabled()) {

                SfxManager.instance.play(R.raw.withdraw_click)

                val wechatDialog = WechatEmpowerDialog()
                wechatDialog.setEmpowerListener {
                    wechatDialog.dismissAllowingStateLoss()
                }
                wechatDialog.show(supportFragmentManager, StringCodec.decode("", ""))
                WalletManager.disableTaskD()

                return@setOnClickListener
            } else {

                // Guards the index; with an empty list or an out-of-range selection the tap does
                // nothing.
                if (adapter.selectedPosition < adapter.items.size) {

                    val withdrawItemData = adapter.items[adapter.selectedPosition]

                    // Novice and mirage items never withdraw directly from here. Below 5 watched
                    // ads the lucky draw flow opens. From 5 on, the first wallet config decides: a
                    // balance of at least its coin, remain above 0 and canWithDraw true together
                    // open the withdraw dialog. A null config makes the check false.
                    if (withdrawItemData.isNovice || withdrawItemData.isMirage) {

                        if (WalletManager.getAdCount() < 5) {
                            showLuckyDraw()
                        } else {

                            val fakeItemSelected =
                                WalletManager.getFirstWalletConfig()?.let {
                                    WalletManager.cashAmountFlow.value.toInt() >= it.coin
                                } ?: false

                            // Elvis binds tighter than the comparison, so this reads as (remain ?:
                            // 0) > 0; a null remain counts as 0 and fails.
                            if (fakeItemSelected && WalletManager.getFirstWalletConfig()?.remain ?: 0 > 0 && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                                this@NewWalletActivity.showWithdrawDialog()
                            } else {
                                LuckyDrawDialog.show(
                                    supportFragmentManager,
                                    adapter.items[adapter.selectedPosition]
                                )
                            }
                        }

                    } else {

                        // Regular items withdraw at once when the balance covers cash and a flag
                        // is set. Otherwise the loading dialog shows and ad id 2000 is loaded;
                        // both the loaded and the timeout callbacks open the withdraw dialog, so
                        // it appears either way, and the loaded ad is not shown on this path.
                        if (WalletManager.cashAmountFlow.value.toInt() >= withdrawItemData.cash
                            && withdrawItemData.flag != null
                        ) {
                            showWithdrawDialog()
                        } else {

                            showAdLoadingDialog()

                            GlobalAdSource.getInstance().loadAd(
                                2000,
                                callback = object : AdLoadCallback {
                                    override fun onAdLoaded(adFlyweight: GlobalAd) {
                                        showWithdrawDialog()
                                    }

                                    override fun onTimeout() {
                                        showWithdrawDialog()
                                    }
                                },
                                scope = lifecycleScope
                            )

                        }
                    }
                }
            }
        }

        // Startup ad. When task A is already disabled, a reward ad loads after 1s and the lucky
        // draw follows it. On the first visit, outside the special channel the novice dialog shows
        // and the same 1s load-then-draw runs; inside it a 2s wait loads an ad without the draw.
        // Task A is disabled only after that load call, so later visits take the first branch.
        lifecycleScope.launch {

            if (!WalletManager.isTaskAEnabled()) {
                delay(1000)
                loadRewardAd(true)
            } else {

                if (readChannelKey() != StringCodec.decode("", "")) {
                    noviceAdDialog.show(supportFragmentManager, StringCodec.decode("", ""))
                    delay(1000)
                    loadRewardAd(true)
                } else {
                    delay(2000)
                    loadRewardAd(false)
                }

                WalletManager.disableTaskA()
            }

        }

        // Task completion events refresh the adapter, but only while the activity is at least
        // STARTED.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .observeEvent(this, TaskCompletedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: TaskCompletedEvent ->
                lifecycleScope.launch {
                    adapter.notifyDataSetChanged()
                }
            }
    }

    /**
     * Asks the launcher to pin the WalletWidgetProvider widget when pinning is supported. The
     * switch is enabled right after the request, without waiting for the user's answer, because no
     * callback intent is passed.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        val componentName = ComponentName(this, VerySoundController::class.java)

        if (null != appWidgetManager && appWidgetManager!!.isRequestPinAppWidgetSupported) {
            val widget = AppWidgetManager.getInstance(this)
            widget.requestPinAppWidget(componentName, null, null)

            WalletManager.enableSwitch()
        }
    }

    /**
     * Each call starts its own coroutine that suspends until RESUMED, so values that arrive while
     * paused are written once the activity resumes.
     */
    private fun updateBalanceText(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.balance.text =
                (coinNum.toFloat() / TaskHub.getScale()).toString()
        }
    }

    private fun showLuckyDraw() {
        // The lucky-draw sound plays only while task E is enabled, so it plays once and the flag
        // is then cleared.
        if (WalletManager.isTaskEEnabled()) {
            SfxManager.instance.play(R.raw.lucky_draw)
            WalletManager.disableTaskE()
        }

        val dialog = createWithdrawAdProgressDialog()
        val args = Bundle()
        // The first wallet config goes to the dialog as JSON; when the config is null, the null
        // result's toString passes the text "null".
        args.putString(StringCodec.decode("", ""), WalletManager.getFirstWalletConfig()?.itemToJson().toString())
        dialog.arguments = args
        // When an item is picked in the progress dialog, the same config eligibility check as on
        // the withdraw button runs. A pass opens the withdraw dialog; otherwise LuckyDrawDialog
        // opens as a child of the progress dialog for the adapter's selected item, which requires
        // an item at selectedPosition.
        dialog.extraListener = (object : WalletItemClickListener {
            override fun onWalletItem(walletItemData: WalletItemData?) {

                val fakeItemSelected =
                    WalletManager.getFirstWalletConfig()?.let {
                        WalletManager.cashAmountFlow.value.toInt() >= it.coin
                    } ?: false

                if (fakeItemSelected
                    && WalletManager.getFirstWalletConfig()?.remain ?: 0 > 0 && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                    this@NewWalletActivity.showWithdrawDialog()
                    return
                }
                LuckyDrawDialog.show(
                    dialog.childFragmentManager,
                    adapter.items[adapter.selectedPosition]
                )
            }
        })
        // When the progress dialog is dismissed with fewer than 5 watched ads, another reward ad
        // loads, this time without reopening the lucky draw.
        dialog.setOnDismissListener(object : DismissCallback {
            override fun attachToActivity(activity: FragmentActivity) {
                if (WalletManager.getAdCount() < 5) loadRewardAd(false)
            }

        })
        val manager = supportFragmentManager
        DialogShower.show("", "", manager, "", "", dialog, manager)

    }

    // flag: whether the lucky draw opens once the reward ad has been shown
    private fun loadRewardAd(flag: Boolean) {

        // Loads ad id 1020 in this activity's scope and preloads the next 1020 ad before showing
        // the current one in adContainer.
        GlobalAdSource.getInstance().loadAd(
            1020,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: GlobalAd) {

                    GlobalAdSource.getInstance().preloadAd(1020)

                    adFlyweight.showAd(
                        this@NewWalletActivity,
                        binding.adContainer,
                        {
                            // Runs when the shown ad finishes: the novice dialog closes, and the
                            // lucky draw opens only for flag true.
                            noviceAdDialog.dismissAllowingStateLoss()
                            if (flag) showLuckyDraw()
                        })
                }

                // On timeout only the novice dialog closes; no ad and no lucky draw appear.
                override fun onTimeout() {
                    noviceAdDialog.dismissAllowingStateLoss()
                }

            },
            scope = lifecycleScope
        )
    }

    fun showWithdrawDialog() {

        // Logs the page enter on every call, logged in or not.
        EventLogger.logPageEnter(StringCodec.decode("", ""))

        // Logged-in users see a loading dialog and then the withdraw wait dialog. Users who are
        // not logged in get the WeChat empower dialog, whose listener only dismisses it.
        if (UserSession.isLoggedIn()) {
            showLoadingDialog(StringCodec.decode("", ""))
            val dismissCallback = object : DismissCallback {
                // Runs when the wait dialog's handler fires: it logs an action and loads and shows
                // an ad with id 2000; a timeout shows nothing.
                override fun attachToActivity(activity: FragmentActivity) {
                    EventLogger.logAction(StringCodec.decode("", ""))
                    GlobalAdSource.getInstance().loadAd(
                        2000,
                        callback = object : AdLoadCallback {
                            override fun onAdLoaded(adFlyweight: GlobalAd) {
                                adFlyweight.showAd(this@NewWalletActivity, binding.adContainer, {})
                            }

                            override fun onTimeout() {
                            }
                        },
                        scope = lifecycleScope
                    )
                }
            }
            val alertDialog: BaseDialog<*> = WithdrawWaitDialog()
            alertDialog.dismissListener = dismissCallback
            alertDialog.show(supportFragmentManager, StringCodec.decode("", ""))

            // Preloads id 2000 after the wait dialog is shown, ready for the load in its handler.
            GlobalAdSource.getInstance().preloadAd(2000)
        } else {
            val wechatDialog = WechatEmpowerDialog()
            wechatDialog.setEmpowerListener {
                wechatDialog.dismissAllowingStateLoss()
            }
            wechatDialog.show(supportFragmentManager, StringCodec.decode("", ""))
        }

    }

    /**
     * The dismiss-notice event is posted with no delay after the default back handling. The
     * on-screen back button calls finish directly and does not post it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .postEvent(
                DismissNoticeEvent::class.java.name,
                DismissNoticeEvent(""),
                0L
            )
    }

    // ---- moved from NewWalletActivity.kt ----

    /**
     * 监听任务完成
     */
    class TaskCompletedAction(
        private val taskCompletedMessage: TaskRewardParams,
        private val activity: NewWalletActivity
    ) {
        fun invoke() {
            // The coin dialog opens only when the task position equals one looked-up value; other
            // positions are ignored.
            if (taskCompletedMessage.taskPosition == StringLookup.lookup("","")) {
                activity.showCoinDialog(taskCompletedMessage.taskReward)
            }
        }
    }
    /**
     * Shows the withdraw dialog that fits the user's state.
     */
    class ShowWithdrawDialogAction(private val activity: NewWalletActivity) {
        fun invoke() {
            // From day 7 on, logged-in users get the remit dialog, while the rest get an empower
            // dialog that reports an event, sends the WeChat auth request and closes. Before day 7
            // the remind dialog shows instead.
            if (UserSession.getDayCount() >= 7) {
                if (UserSession.isLoggedIn()) {
                    val allWithDrawRemitDialog =
                        AllWithDrawRemitDialog()
                    allWithDrawRemitDialog.show(activity.supportFragmentManager, StringLookup.lookup("",""))
                } else {
                    val empowerDialog = WechatEmpowerDialog()
                    empowerDialog.setEmpowerListener(object : WechatEmpowerDialog.EmpowerListener {
                        override fun onEmpower() {
                            TimingReporter.reportEvent(StringLookup.lookup("",""))
                            WechatLoginHelper.sendAuthRequest(empowerDialog.requireActivity() as BaseActivity)
                            empowerDialog.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            empowerDialog.dismissAllowingStateLoss()
                        }
                    })
                    empowerDialog.show(activity.supportFragmentManager, StringLookup.lookup("",""))
                }
            } else {
                val allWithRemindDialog =
                    AllWithDrawRemindDialog()
                allWithRemindDialog.activityHandler = object : ActivityHandler {
                    @RequiresApi(26)
                    override fun attachToActivity(fragmentActivity: FragmentActivity) {
                        // Pinning is requested only while the switch is off; requestPinWidget
                        // turns it on, so later remind dialogs skip the request.
                        if (!WalletManager.isSwitchEnabled()) {
                            activity.requestPinWidget()
                        }
                    }
                }
                allWithRemindDialog.show(activity.supportFragmentManager, StringLookup.lookup("",""))
            }
        }
    }

    class WechatEmpowerBindCallback(private val dialog: WechatEmpowerDialog) : WechatEmpowerDialog.EmpowerListener {
        /**
         * Reports an event, starts WeChat auth from the dialog's host and closes the dialog; the
         * host must be a BaseActivity or the cast throws. Cancel only closes.
         */
        override fun onEmpower() {
            TimingReporter.reportEvent(StringLookup.lookup("",""))
            WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Success and failure do the same thing: open the brand settings screen and show a toast.
     * Cancel and denied do nothing.
     */
    class WithdrawDialogListener(private val activity: NewWalletActivity) : LoginCallback {
        override fun onCancel() {
        }

        override fun onDenied() {
        }

        override fun onSuccess() {
            BrandHelper.startBrandSettings(activity, StringLookup.lookup("",""))
            Notifier.sendMessage("", "", ToastUtils)
        }

        override fun onFailure() {
            BrandHelper.startBrandSettings(activity, StringLookup.lookup("",""))
            Notifier.sendMessage("", "", ToastUtils)
        }
    }

    /**
     * 余额收集器
     */
    class BalanceAnimationCollector(private val activity: NewWalletActivity) : FlowCollector<Int> {

        /**
         * Every balance emission goes straight to the animated update below.
         */
        override suspend fun emit(value: Int) {
            updateBalanceText(value)
        }

        // update balance text with animation
        suspend fun updateBalanceText(value: Int) {
            if (activity.binding.balanceText.text.isEmpty()) {
                // text is empty, so set the value directly
                activity.binding.balanceText.text = "${value / TaskHub.getScale()}"
            } else {
                val tv = activity.binding.balanceText
                // The current text, after one looked-up substring is replaced, is the animation's
                // start value; toFloat throws if the result is not a number.
                var startValue = tv.text.toString()
                if (startValue.contains(StringLookup.lookup("","")))
                    startValue = startValue.replace(
                        StringLookup.lookup("",""),
                        StringLookup.lookup("","")
                    )
                // Animates from the shown value to the scaled new balance over 400 ms with an
                // accelerating curve; FormattedUpdateListener writes each frame to the text view
                // using the joined format.
                ValueAnimator.ofFloat(
                    startValue.toFloat(),
                    RatioUtil.scaleValue(TaskHub, value.toFloat())
                ).setDuration(400).apply {
                    val toValue = Joiner.join("", "", StringBuilder(), "", "", 'f')
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(FormattedUpdateListener(tv, toValue))
                    start()
                }
            }
        }
    }

    class ItemsCollector(private val activity: NewWalletActivity) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            onItemsLoaded(value)
        }
        /**
         * sortedBy is stable, so items with equal weight keep their database order.
         */
        suspend fun onItemsLoaded(items: List<WithdrawItem>) {
            // sort items in ascending order
            val orderedItems = items.sortedBy { it.weight }
            activity.adapter.setItems(orderedItems, true)
            // The lowest-weight item sets the tag state through onWithdraw; an empty list leaves
            // the tag as it was.
            if (orderedItems.isNotEmpty())
                activity.onWithdraw(orderedItems.first())
        }
    }

    // ---- moved from NewWalletActivity.2.kt ----

    /**
     * 显示奖励东西dialog
     */
    private fun showCoinDialog(coinNum: Int) {
        // Building and showing the reward dialog runs in the activity's scope, so it is dropped if
        // the activity is destroyed first.
        lifecycleScope.launch {
            val dialog = createCoinDialog(coinNum)
            val manager = supportFragmentManager
            showDialog("", "", manager, "", "", dialog, manager)
        }
    }

    /**
     * 微信登陆监听
     */
    class EmpowerClickHandler(private val dialog: WechatEmpowerDialog) :
        WechatEmpowerDialog.OnEmpowerClickListener {
        /**
         * Reports a timed action, sends the WeChat auth request from the dialog's host (cast to
         * BaseActivity) and closes the dialog; cancel only closes it.
         */
        override fun onEmpower() {

            ActionReporter.reportTimedAction(
                LookupStrings.lookup(
                    "",
                    ""
                )
            )
            dialog.requireActivity().let {
                WechatLoginHelper.sendAuthRequest(it as BaseActivity)
            }
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * 执行Ad请求回调
     */
    class ShowAdLoadCallback(
        private val activity: NewWalletActivity
    ) : AdLoadListener {
        /**
         * Closes the loading indicator and shows the ad in adContainer; ShowAdListener handles
         * what follows. On timeout a toast shows before the indicator closes.
         */
        override fun onAdLoaded(adFlyweight: Ad) {
            activity.dismissLoading()
            adFlyweight.show(
                activity, activity.binding.adContainer,
                ShowAdListener(activity)
            )
        }

        override fun onTimeout() {
            showToastLong("", "", AppUtils)
            activity.dismissLoading()
        }

        /**
         * 展示Ad监听
         */
        class ShowAdListener(
            private val activity: NewWalletActivity
        ) : AdEventListener {
            override fun onAdImpression() = Unit
            override fun onAdError(adError: AdErrors) {
                showToastLong("", "", AppUtils)
            }

            override fun onAdClicked() = Unit
            override fun reportAdEvent(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                // When the ad reports its event, the video is reported, the loading indicator is
                // replaced with a new loading dialog, and a task is started with the ad's details;
                // requestId goes only to the report and is not kept in the AdRecord.
                reportVideo("", "", uuid, "", "", adId, "", "", requestId)
                activity.dismissLoading()
                activity.showLoadingDialog(
                    LookupStrings.lookup(
                        "",
                        ""
                    )
                )

                // 记录任务信息
                TaskHub.startTask(
                    LookupStrings.lookup(
                        "",
                        ""
                    ),
                    AdRecord(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                )
                // 发送总线事件
                val event = EmptyMarker()
                // An EmptyMarker is posted on the application-scope bus with no delay, keyed by
                // its class name.
                val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
                val name = EmptyMarker::class.java.name
                postToBus("", "", name, core, name, event, 0L)
            }
        }
    }

    /**
     * Dismissing Ad listener
     *
     * @property dismissOnReward 奖励之后展示抽奖
     */
    class DismissingAdListener(
        private val activity: NewWalletActivity,
        private val dismissOnReward: Boolean
    ) : AdEventListener {
        override fun onAdImpression() = Unit
        override fun onAdError(adError: AdErrors) = Unit
        /**
         * A click on the ad closes the novice dialog; impressions and errors are ignored.
         */
        override fun onAdClicked() {
            activity.noviceAdDialog.dismissAllowingStateLoss()
        }

        /**
         * 广告事件回调
         */
        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // Reports the video event and, when dismissOnReward is true, opens the lucky draw
            // flow.
            reportVideo("", "", uuid, "", "", adId, "", "", requestId)
            if (dismissOnReward) {
                activity.showLuckyDraw()
            }
        }

    }
}
