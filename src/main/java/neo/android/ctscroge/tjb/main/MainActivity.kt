/*
 * Runs the main tabbed screen: a ViewPager2 whose pages come from the view model's tab list,
 * joined to a TabLayout with custom tab views, plus a delayed wallet popup, ads and sounds on tab
 * switches, shortcut handling and permission results. initView builds the UI, collects
 * viewModel.tabs into the adapter and then calls loadTabs. It also subscribes to FunctionName bus
 * events, which either move the pager or start another activity, and it registers a process-wide
 * lifecycle observer. onResume posts the wallet popup message 5000 ms ahead on a main-looper
 * Handler, and the process observer cancels that message when the whole app goes to the
 * background.
 */
package neo.android.ctscroge.tjb.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.calendar.CalendarHelper
import app.callbacks.Session as AccessPolicy
import app.config.ActivityTracker
import app.config.FunctionName
import feature.FeatureFlags
import app.markers.TrackingFacade
import app.reward.hub.TaskHub
import app.shortcut.ShortcutHelper
import app.shortcut.ShortcutListener
import app.ui.nav.FunctionType
import app.util.gone
import app.util.show
import app.webpage.UserInfoSigner as WebPageLauncher
import com.b.w.mob.ui.home.battery.BatteryInfoActivity
import com.b.w.mob.ui.wod.WodActivity
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.hundred.HundredCashActivity
import com.b.w.mobile.ui.core.resident.ResidentService
import com.b.w.mobile.ui.core.wallet.WalletPopup
import com.b.w.mobile.ui.core.wallet.WechatRewardActivity
import com.b.w.mobile.ui.flop.FlopActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import helper.ActivityHelper
import RenreLia.TimingReporter
import sound.SoundPlayer as AudioHelper
import app.log.LogSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.databinding.ActivityMainBinding
import neo.android.ctscroge.tjb.databinding.TabMainBinding
import java.lang.ref.WeakReference

/**
 * 应用主界面
 * 提供应用主要功能模块的访问入口，包含底部导航栏和Tab页面容器
 */
class MainActivity : BaseActivity(), TabLayout.OnTabSelectedListener, ShortcutListener {

    /**
     * 当前选中的Tab位置
     */
    var currentTabIndex = 0
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val mainViewModel: MainActivityViewModel by viewModels()
    /**
     * Tab页面适配器，管理ViewPager的Fragment
     */
    private val pagerAdapter by lazy { MainViewPagerAdapter(this) }

    // Tab切换次数，用于决定切换时是否展示广告
    private var tabSwitchCount = 0
    /**
     * Set to true only by the process observer, when the app stops while a popup message is still
     * pending; scheduleDelayedMessage resets it.
     */
    var isStopped = false
    /**
     * Set by the process observer on app ON_START, but only once the first onResume has cleared
     * isFirstResume.
     */
    var hasActivityResumed = false
    /**
     * Stays true until the first onResume, so the process ON_START that comes before that first
     * resume does not set hasActivityResumed.
     */
    var isFirstResume = true
    /**
     * Set on the first call to scheduleDelayedMessage; nothing in this class resets it, so a
     * cancelled popup is not posted again by later onResume calls.
     */
    var isPopupScheduled = false
    /**
     * Set on every second tab switch and cleared only when an ad slot is ready, so a pending show
     * carries over to later switches until an ad is available.
     */
    private var showAdPending = false
    /**
     * Created on first use; onDestroy calls release, which creates the helper there if no sound
     * was played before.
     */
    private val audioHelper: AudioHelper by lazy {
        AudioHelper()
    }
    companion object {
        const val MSG_WALLET_POPUP = 1
        /**
         * Points at this activity from the end of initView until onDestroy sets it to null.
         */
        var instanceRef: WeakReference<MainActivity>? = null
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread; the hasMessages checks
     * keep at most one MSG_WALLET_POPUP queued.
     */
    val handler: Handler = WalletPopupHandler(Looper.getMainLooper())

    /**
     * 延时弹出钱包弹窗的Handler
     */
    private class WalletPopupHandler(looper: Looper) : Handler(looper) {
        // Ignores any other message code. The popup shows on whatever activity is current, and its
        // callback starts WechatRewardActivity from the activity that ActivityTracker reports at
        // the time of the click.
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_WALLET_POPUP) {
                WalletPopup.showOnCurrentActivity(
                    2131492866,
                    0,
                    com.b.w.mobile.ui.core.R.string.Cjj477jCj1j,
                    com.b.w.mobile.ui.core.R.string.Cj371jj8jCj
                ) {
                    WechatRewardActivity.start(
                        ActivityTracker.getInstance().currentActivity ,
                        false,
                        0,
                        StringLookup.lookup("", ""),
                        true
                    )
                }
            }
        }
    }

    /**
     * 获取 ViewBinding 实例
     */
    fun getViewBinding(): ActivityMainBinding {
        return binding
    }

    /**
     * 获取 ViewModel 实例
     */
    override val viewModel: MainActivityViewModel get() {
        return mainViewModel
    }

    /**
     * 是否启用页面统计
     */
    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    /**
     * 获取页面名称
     */
    override fun getPageName(): String {
        return StringLookup.lookup("", "")
    }

    /**
     * 初始化页面UI
     */
    override fun initView() {
        // TaskHub.hasActiveTask is reached only for an active, non-guest, non-blocked session, and
        // every AccessPolicy query comes after an ensureReady call on the tracker state.
        TrackingFacade.trackerState.ensureReady()
        if (AccessPolicy.isActive()) {
            TrackingFacade.trackerState.ensureReady()
            if (!AccessPolicy.isGuest()) {
                TrackingFacade.trackerState.ensureReady()
                if (!AccessPolicy.isBlocked()) {
                    TaskHub.hasActiveTask()
                }
            }
        }
        
        // 设置状态栏透明
        ActivityHelper.setStatusBarTransparent(this, true)
        
        // 设置菜单按钮点击事件
        getViewBinding().menuButton.setOnClickListener {
            // Opens the same web page as the first shortcut case in onShortcutSelected.
            WebPageLauncher.openWebPage(this)
        }

        // 设置Tab选中监听
        getViewBinding().tabLayout.addOnTabSelectedListener(this)

        // 设置Tab 主题
        TrackingFacade.trackerState.ensureReady()
        // The first background is used only when the flag is on and the session is not a guest;
        // every other combination gets the second drawable.
        if (FeatureFlags.isTabThemeEnabled()) {
            TrackingFacade.trackerState.ensureReady()
            if (!AccessPolicy.isGuest()) {
                getViewBinding().tabLayout.background = AppCompatResources.getDrawable(this,R.drawable.Ae499A1eeee)
            }else{
                getViewBinding().tabLayout.background = AppCompatResources.getDrawable(this,R.drawable.Cs1ssC125ss)
            }
        }else{
            getViewBinding().tabLayout.background = AppCompatResources.getDrawable(this,R.drawable.Cs1ssC125ss)
        }

        // 配置ViewPager2
        getViewBinding().viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through tab taps, the bus subscription and
        // onBackPressed.
        getViewBinding().viewPager.isUserInputEnabled = false
        // Keeps up to five pages on each side of the current one alive.
        getViewBinding().viewPager.offscreenPageLimit = 5 // 预加载页面，提升切换速度
        
        // 绑定TabLayout和ViewPager2
        TabLayoutMediator(getViewBinding().tabLayout, getViewBinding().viewPager, true, false) { tab, position ->
            if (tab.customView == null) {
                // Tabs that the mediator creates again after an adapter change come without a
                // custom view, so one is inflated for each new tab.
                val tabBinding = TabMainBinding.inflate(layoutInflater, null, false)
                tab.customView = tabBinding.root
            }
            // Selection follows currentTabIndex, so tabs rebuilt after a data change highlight the
            // tab selected last.
            updateTabView(tab, position == currentTabIndex, position)
        }.attach()

        // Each emission replaces the adapter items, and notifyDataSetChanged makes the mediator
        // (created with autoRefresh true) rebuild every tab.
        lifecycleScope.launchWhenCreated {
            viewModel.tabs.collect { tabs ->
                pagerAdapter.items = tabs
                pagerAdapter.notifyDataSetChanged()
            }
        }

        // Called after the collector is launched; updateTabView and onTabSelected then index
        // tabs.value by tab position.
        viewModel.loadTabs()
        
        // 处理跳转 Fragment
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .subscribe<FunctionName>(this, FunctionName::class.java.name,
                Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { data ->
                val functionName = data.functionName
                // The first tab whose functionName matches is selected without animation; a name
                // matching no tab falls through to the activity launches below, and a name
                // matching none of those does nothing.
                val targetTab = pagerAdapter.items.find { it.functionName == functionName }
                if(targetTab != null){
                    val position = pagerAdapter.items.indexOf(targetTab)
                    getViewBinding().viewPager.setCurrentItem(position, false)
                } else {
                    // 处理特殊页面跳转
                    when (functionName) {
                        StringLookup.lookup("", "") -> {
                            startActivity(Intent(this, BatteryInfoActivity::class.java))
                        }
                        StringLookup.lookup("", "") -> {
                            startActivity(Intent(this, FlopActivity::class.java))
                        }
                        StringLookup.lookup("", "") -> {
                            HundredCashActivity.start(this)
                        }
                        StringLookup.lookup("", "") -> {
                            startActivity(Intent(this, WodActivity::class.java))
                        }
                    }
                }
            }

        // Set only after the UI and subscriptions are ready.
        instanceRef = WeakReference(this)
        setupLifecycleObservers()
    }

    // The process observer that setupLifecycleObservers adds, removed again in onDestroy
    private var processObserver: LifecycleEventObserver? = null

    /**
     * 设置生命周期观察者
     *
     * 职责：监听app前后台切换，记录钱包弹窗相关状态
     */
    private fun setupLifecycleObservers() {
        // Observes the whole process, not this activity: ON_STOP arrives when the app leaves the
        // foreground. A pending popup is then cancelled and isStopped records this. Because
        // isPopupScheduled stays true, onResume does not post the popup again.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    if (handler.hasMessages(MSG_WALLET_POPUP)) {
                        isStopped = true
                        handler.removeMessages(MSG_WALLET_POPUP)
                    }
                }
                Lifecycle.Event.ON_START -> if (!isFirstResume) {
                    hasActivityResumed = true
                }
                else -> { }
            }
        }.also { processObserver = it })
    }

    /**
     * 更新Tab显示效果，大图居中优化
     */
    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean, position: Int) {
        // Logs the position and selected state on every call, even when the tab has no custom view
        // yet.
        LogSink.Logger.info(StringLookup.lookup("", "") + position + StringLookup.lookup("", "") + selected)
        // Tabs without a custom view are left untouched.
        val customView = tab.customView ?: return
        // 优化大图居中显示
        (customView.parent as ViewGroup).apply {
            // Turning off clipping on the tab's parent and grandparent lets an oversized icon draw
            // past the tab's bounds.
            clipChildren = false
            clipToPadding = false
        }
        ((customView.parent as ViewGroup).parent as ViewGroup?)?.apply {
            clipChildren = false
            clipToPadding = false
        }
        // Requires tabs.value to hold at least position + 1 entries, or this throws.
        val tabEntity = viewModel.tabs.value[position]
        customView.findViewById<TextView>(R.id.Bdd8d527dBd)!!.let { textView ->
            textView.setText(tabEntity.tabTextResId)
            // Picks one color for the selected state and another for the unselected state.
            textView.setTextColor(customView.resources.getColor(if (selected) R.color.A8nnnAnn309 else R.color.A8nnAnnn895))
        }
        customView.findViewById<ImageView>(R.id.ApA44ppp0p)!!.setImageResource(if (selected) tabEntity.tabSelectedIconResId else tabEntity.tabNormalIconResId)
        // NORMAL hides the badge. HOT and NEW set their own drawable, and any other value shows
        // the badge with whatever image it already had.
        customView.findViewById<ImageView>(R.id.Ap8pApp165p)!!.let { imageView ->
            if (tabEntity.tabAdorn == FunctionType.NORMAL) {
                imageView.gone()
            } else {
                imageView.show()
                when (tabEntity.tabAdorn) {
                    FunctionType.HOT -> imageView.setImageResource(R.drawable.Adsca6ad96h)
                    FunctionType.NEW -> imageView.setImageResource(R.drawable.Ad2ca6ddac6)
                    else -> {}
                }
            }
        }


    }

    /**
     * 启动钱包弹窗定时器
     */
    fun scheduleDelayedMessage() {
        // Example: the first onResume posts the message, due 5000 ms later; an onResume 2 s after
        // that skips because the message is still queued, and after it fires isPopupScheduled
        // blocks any new post.
        if (!handler.hasMessages(MSG_WALLET_POPUP)) {
            if (!isPopupScheduled) {
                isStopped = false
                isPopupScheduled = true
                handler.sendEmptyMessageDelayed(MSG_WALLET_POPUP, 5000)
            }
        }
    }

    /**
     * 处理返回按钮按下事件
     * 优先切回首个Tab，满足条件时弹出退出提示，否则执行默认返回操作
     */
    override fun onBackPressed() {
        // On any tab but the first, back returns to tab 0 without animation and does not leave the
        // screen.
        if (getViewBinding().viewPager.currentItem != 0) {
            getViewBinding().viewPager.setCurrentItem(0, false)
        } else {
            TrackingFacade.trackerState.ensureReady()
            if (AccessPolicy.isActive()) {
                TrackingFacade.trackerState.ensureReady()
                if (!AccessPolicy.isGuest()) {
                    // An active, non-guest session gets the quit dialog instead of the default
                    // back handling.
                    QuitHintDialog().show(supportFragmentManager, StringLookup.lookup("", ""))
                    return
                }
            }
            super.onBackPressed()
        }
    }

    /**
     * Activity创建时的回调，初始化快捷方式功能
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onResume later asks the same helper to handle the launch intent, and this activity
        // receives shortcut selections through onShortcutSelected.
        ShortcutHelper.getInstance().setListener(this)
    }

    /**
     * Activity销毁时的回调，执行清理操作
     * 释放音频资源并清理WeakReference
     */
    override fun onDestroy() {
        // The process observer must be removed here: ProcessLifecycleOwner lives as long as the
        // app, and the lambda captures this activity through handler and its fields.
        super.onDestroy()
        // 释放音频资源
        audioHelper.release()
        // 清除WeakReference
        instanceRef?.clear()
        instanceRef = null
        processObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
    }

    /**
     * Activity暂停时的回调，执行暂停操作
     * 暂停音频播放
     */
    override fun onPause() {
        super.onPause()
        // Audio pauses whenever the activity leaves the foreground; onDestroy later releases it.
        audioHelper.pause()
    }

    /**
     * 处理权限请求结果
     * 根据不同的请求码处理日历权限和其他权限的请求结果
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The sync runs in the process lifecycle scope on the IO dispatcher, so destroying this
        // activity does not cancel it.
        if (requestCode == 12345 && CalendarHelper.hasPermission(this)) {
            TimingReporter.reportEventOnce(StringLookup.lookup("", ""))
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                
                CalendarHelper.syncReminders(this@MainActivity, true)
            }
        }
        // grantResults can be empty when the request is interrupted, so that case is skipped; only
        // the first result is checked.
        if (requestCode == 111 && grantResults.isNotEmpty()) {
            TimingReporter.reportEvent(StringLookup.lookup("", "") + grantResults[0])
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, ResidentService::class.java)
                // From Android O, a service started while the app may be in the background must be
                // started with startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TimingReporter.reportEvent(getPageName() + StringLookup.lookup("", ""))
                    startForegroundService(intent)
                } else {
                    TimingReporter.reportEvent(getPageName() + StringLookup.lookup("", ""))
                    startService(intent)
                }
            }
        }
    }

    /**
     * Activity恢复时的回调，执行恢复操作
     * 清除首次恢复标记、输出日志并处理快捷方式启动
     */
    override fun onResume() {
        super.onResume()
        // 首次恢复后清除首次标记
        if (this.isFirstResume) {
            this.isFirstResume = false
        }
        // Runs on every resume, but the guards inside let the popup be posted only once; the
        // shortcut launch intent is handled after the resume log line.
        scheduleDelayedMessage()
        // 输出页面恢复日志，便于问题排查
        LogSink.Logger.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
        
        // 处理快捷方式启动
        ShortcutHelper.getInstance().handleLaunchIntent()
    }

    /**
     * Activity开始时的回调，记录Activity开始的日志
     */
    override fun onStart() {
        super.onStart()
        LogSink.Logger.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
    }

    /**
     * Activity停止时的回调，执行停止操作
     * 记录Activity停止的日志，用于调试和追踪
     */
    override fun onStop() {
        super.onStop()
        // 记录Activity停止日志，用于调试和追踪生命周期
        LogSink.Logger.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
    }

    /**
     * Tab重新选中时的回调
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Reselecting a tab only redraws it as selected.
        tab?.let { updateTabView(it, true, it.position) }
    }

    /**
     * Tab选中时的回调，处理Tab切换和广告显示逻辑
     * 包括更新Tab视图、播放切换音效和检查广告显示条件
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // currentTabIndex is updated before the redraw and before the sound lookup below, which
        // indexes tabs.value with it, including when tab is null.
        tab?.let {
            currentTabIndex = it.position
            updateTabView(it, true, it.position)
        }
        // Functions that match none of the cases switch tabs without a sound.
        when (viewModel.tabs.value[currentTabIndex].functionName) {
            StringLookup.lookup("", "") -> {
                audioHelper.playSound(com.b.w.mobile.ui.core.R.raw.AAr96rrr9r, 0)
            }
            StringLookup.lookup("", "") -> {
                audioHelper.playSound(com.b.w.mobile.ui.core.R.raw.B7zzB406zzz, 0)
            }
            StringLookup.lookup("", "") -> {
                audioHelper.playSound(com.b.w.mobile.ui.core.R.raw.A1nAn313nnn, 0)
            }
        }

        // 切换tab广告逻辑
        TrackingFacade.trackerState.ensureReady()
        if (AccessPolicy.isActive()) {
            TrackingFacade.trackerState.ensureReady()
            if (!AccessPolicy.isGuest()) {
                // Example for an active, non-guest session: switch 0 preloads slot 1020 (unless a
                // task is active), switch 1 preloads, switch 2 marks an ad pending, switch 3
                // preloads, and the show check below still runs while the mark from switch 2
                // remains.
                if (tabSwitchCount != 0 && tabSwitchCount % 2 == 0) {
                    showAdPending = true
                } else {
                    if (!TaskHub.hasActiveTask()) {
                        AdManager.getInstance().preloadAd(1020)
                    }
                }

                if (showAdPending) {
                    // The pending mark is cleared before showAd; a timeout does nothing, so an ad
                    // that times out is not retried until the next even switch sets the mark
                    // again.
                    if (AdManager.getInstance().hasSlotAdSized(1020, 0, 0)) {
                        showAdPending = false
                        AdManager.getInstance().showAd(1020, callback = object :
                            AdLoadCallback {
                            override fun onTimeout() {
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // The loaded ad is displayed inside the activity's adContainer
                                // view.
                                ad.show(this@MainActivity, binding.adContainer, null)
                            }
                        }, scope = lifecycleScope)
                    }
                }
            }
        }
        // Counts every selection, including those where the session checks fail and no ad logic
        // runs.
        tabSwitchCount++
    }

    /**
     * Tab取消选中时的回调
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Redraws the tab being left in its unselected state.
        tab?.let { updateTabView(it, false, it.position) }
    }

    /**
     * 处理快捷方式点击事件
     * 根据快捷方式ID执行相应的操作
     */
    override fun onShortcutSelected(shortcutId: String?) {
        // A null id is ignored, and an id that matches none of the cases below does nothing.
        shortcutId ?: return
        when (shortcutId) {
            StringLookup.lookup("", "") -> {
                LogSink.Logger.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
                TimingReporter.reportEvent(StringLookup.lookup("", ""))
                WebPageLauncher.openWebPage(this)
            }
            StringLookup.lookup("", "") -> {
                LogSink.Logger.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
                TimingReporter.reportEvent(StringLookup.lookup("", ""))
                val intent = Intent(
                    this@MainActivity,
                    com.b.w.mobile.ui.core.about.PreventUninstallActivity::class.java
                )
                // NEW_TASK is added to this start even though it is made from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            StringLookup.lookup("", "") -> {
                TimingReporter.reportEvent(StringLookup.lookup("", ""))
                LogSink.Logger.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
            }
        }
    }
}
