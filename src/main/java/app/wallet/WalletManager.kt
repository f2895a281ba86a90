/*
 * Keeps the wallet's gold, cash and ad counters in state flows that start from the local store,
 * and reads and writes task switches and an update timestamp there. startSubscriptions runs once,
 * guarded by an atomic flag. It launches the start-up reports, the policy fetch and the cash
 * reporting on the process lifecycle scope, and subscribes to bus events that re-run them.
 * PolicyCollector handles the payment-policy answer and sets the cash flow and the sorted
 * walletConfigs that buildWalletItems reads. Withdraw requests post prepay messages, and nested
 * collectors pass the outcome to the caller's listener and may delete the item from the withdraw
 * database.
 */
package app.wallet

import app.api.CommonParams as CommonInfoHolder
import app.api.ApiRequestSigner as ProtoApi
import app.callbacks.TrackerState as DeviceManager
import app.address.RequestFlows as HttpFlows
import http.ApiService as HttpRequest
import app.callbacks.DeviceIds as DeviceIdentity
import app.log.LogSink as EventLogger
import androidx.core.app.proto.Response as CommonProto
import app.reward.hub.TaskHub
import app.reward.task.CompletionRewardEvent as TaskRewardConfig
import app.reward.task.TaskRewardParams
import app.storage.LocalStore
import app.ad.report.StringLookup as StringDecoder
import app.tasks.TaskInfo
import app.text.RatioUtil
import app.json.TimeSync as ServerClock
import Eddd844Ed9d.UserSession
import app.util.AppContext as AppContextProvider
import app.ad.report.StringLookup
import app.address.ScopeProvider as LifecycleScopes
import app.api.ApiRequestSigner
import app.log.LogSink
import androidx.core.app.proto.Response as ProtoMessages
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.wallet.WithdrawItemDB

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore

import app.address.typeOf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 钱包与提现管理单例
 *
 * 负责管理应用内的钱包数据、提现逻辑、功能开关等业务功能
 */
object WalletManager {
    // 持久化存储键名
    private val K_UNUSED_A = StringDecoder.decode("", "")
    /**
     * Each key is computed once, when the object is first initialised, so its value is fixed for
     * the rest of the process.
     */
    private val K_LAST_UPDATE = StringDecoder.decode("", "")
    private val K_FLAG_A = StringDecoder.decode("", "")
    private val K_FLAG_B = StringDecoder.decode("", "")
    private val K_FLAG_C = StringDecoder.decode("", "")
    private val K_FLAG_D = StringDecoder.decode("", "")
    private val K_FLAG_E = StringDecoder.decode("", "")
    private val K_UNUSED_B = StringDecoder.decode("", "")
    private val K_UNUSED_C = StringDecoder.decode("", "")
    /**
     * Read by getAdCount, lowered by resetAdCount, and sent as the ad count in requestWithdrawAll.
     */
    private val K_AD_COUNT = StringDecoder.decode("", "")
    private val K_UNUSED_D = StringDecoder.decode("", "")
    /**
     * Read by isSwitchEnabled with a default of false; enableSwitch is the only writer here, and
     * it only ever stores true.
     */
    private val K_FLAG_KK = StringDecoder.decode("", "")

    // 数据状态流，初始值取自本地存储
    val goldAmountFlow = MutableStateFlow(LocalStore.instance().getInt(StringDecoder.decode("", ""), 0))
    /**
     * Set by PolicyCollector and CountParser, written back to the store by StateCounterSink, and
     * reported by reportLocalCash on every distinct value once startSubscriptions has run.
     */
    val cashAmountFlow = MutableStateFlow(LocalStore.instance().getInt(StringDecoder.decode("", ""), 0))
    /**
     * Incremented and stored through the editor when a single withdraw succeeds.
     */
    val adCountFlow = MutableStateFlow(LocalStore.instance().getInt(StringDecoder.decode("", ""), 0))

    /**
     * compareAndSet in startSubscriptions flips this from false to true, so only the first caller
     * performs the start-up work.
     */
    var initialized = AtomicBoolean(false)

    // 钱包配置列表
    var walletConfigs: List<WalletItemData>? = null

    /**
     * Changed only through startWithdrawing and stopWithdrawing; no code in this object reads it.
     */
    var withdrawing = false
        private set

    /**
     * 获取本地存储的广告次数
     */
    fun getAdCount(): Int {
        // Returns 0 when the key has never been written.
        return LocalStore.instance().getInt(K_AD_COUNT, 0)
    }

    /**
     * 获取广告次数限制
     */
    fun getAdCountLimit(): Int {
        // Matches the 5 that resetAdCount subtracts and the needViewCount fallback in
        // buildWalletItems.
        return 5
    }

    /** 获取钱包配置的第一项，列表为null时返回null */
    fun getFirstWalletConfig(): WalletItemData? = walletConfigs?.firstOrNull()

    /**
     * 广告次数扣除5次，最少为0
     */
    fun resetAdCount() {
        // Clamped at zero: a stored count of 7 becomes 2, and a count of 3 becomes 0 rather than
        // -2.
        LocalStore.instance().putInt(K_AD_COUNT, (getAdCount() - 5).coerceAtLeast(0))
    }

    /**
     * 构建钱包展示列表
     * @return 钱包项列表
     */
    fun buildWalletItems(): List<WithdrawItem> {
        // The flag is null when walletConfigs is null or empty, because getFirstWalletConfig
        // returns null in both cases.
        val type = getFirstWalletConfig()?.additional?.flag
        // Three fixed tiers of 100, 500 and 1000, all with id 0 and marked novice. Only flag and
        // needViewCount come from the first policy item, and needViewCount falls back to 5 when
        // there is no item.
        return arrayListOf(
            WithdrawItem(id = 0, cash = 100, cashVisible = 100, flag = type, weight = 1, needViewCount = getFirstWalletConfig()?.additional?.needViewCount ?: 5, isNovice = true, isHuge = false, isMirage = false, isFakeNovice = false),
            WithdrawItem(id = 0, cash = 500, cashVisible = 500, flag = type, weight = 1, needViewCount = getFirstWalletConfig()?.additional?.needViewCount ?: 5, isNovice = true, isHuge = false, isMirage = false, isFakeNovice = false),
            WithdrawItem(id = 0, cash = 1000, cashVisible = 1000, flag = type, weight = 1, needViewCount = getFirstWalletConfig()?.additional?.needViewCount ?: 5, isNovice = true, isHuge = false, isMirage = false, isFakeNovice = false),
        )
    }

    /** 获取上次更新时间戳 */
    fun getLastUpdateTime() = LocalStore.instance().getLong(K_LAST_UPDATE, 0L)

    /** 禁用任务A开关 */
    fun disableTaskA() {
        // The isTask*Enabled readers default to true, so a task stays enabled until its disable
        // call stores false; no code here sets these flags back to true.
        LocalStore.instance().putBoolean(K_FLAG_A, false)
    }

    /** 禁用任务C开关 */
    fun disableTaskC() {
        LocalStore.instance().putBoolean(K_FLAG_C, false)
    }

    /** 禁用任务D开关 */
    fun disableTaskD() {
        LocalStore.instance().putBoolean(K_FLAG_D, false)
    }

    /** 禁用任务E开关 */
    fun disableTaskE() {
        LocalStore.instance().putBoolean(K_FLAG_E, false)
    }

    /** Adds reward coins to the gold count (the task handler has already credited the cash balance). */
    fun addCoins(coins: Int) {
        // Only the in-memory flow changes, so collectors see the new total, but nothing here
        // writes the gold total to the local store.
        goldAmountFlow.value += coins
    }

    /** The coins a watched ad earns at [level]: the reward policy's reward for that level. */
    fun getAwardForLevel(ad: app.ads2.Ad, level: Int): Int = TaskHub.getGoldConfig().getTaskRewardFor(level)

    /** 打开开关 */
    fun enableSwitch() {
        LocalStore.instance().putBoolean(K_FLAG_KK, true)
    }

    /** 获取开关标志，默认关闭 */
    fun isSwitchEnabled(): Boolean {
        // Stays false until enableSwitch has run at least once.
        return LocalStore.instance().getBoolean(K_FLAG_KK, false)
    }

    /** 获取任务A的开关标志 */
    fun isTaskAEnabled(): Boolean {
        // Defaults to true when the key is absent, as do the C, D and E readers.
        return LocalStore.instance().getBoolean(K_FLAG_A, true)
    }

    /** 获取任务D的开关标志 */
    fun isTaskDEnabled(): Boolean {
        return LocalStore.instance().getBoolean(K_FLAG_D, true)
    }

    /** 获取任务E的开关标志 */
    fun isTaskEEnabled(): Boolean {
        return LocalStore.instance().getBoolean(K_FLAG_E, true)
    }

    /** 获取任务C的开关标志 */
    fun isTaskCEnabled(): Boolean {
        return LocalStore.instance().getBoolean(K_FLAG_C, true)
    }

    /**
     * 打开功能开关
     */
    fun enableFeatureFlag() {
        // The counterpart reader is isFeatureEnabled, which defaults to false; no code here clears
        // this flag.
        LocalStore.instance().putBoolean(K_FLAG_B, true)
    }

    /** 获取功能的开关标志，默认关闭 */
    fun isFeatureEnabled(): Boolean {
        return LocalStore.instance().getBoolean(K_FLAG_B, false)
    }

    /**
     * 保存更新时间戳
     */
    fun setLastUpdateTime(timestamp: Long) {
        // The value is stored as given, with no unit conversion; getLastUpdateTime returns 0 until
        // this has run.
        LocalStore.instance().putLong(K_LAST_UPDATE, timestamp)
    }

    /**
     * 清除提现状态标志
     */
    fun stopWithdrawing() {
        withdrawing = false
    }

    /**
     * 设置提现状态标志
     */
    fun startWithdrawing() {
        withdrawing = true
    }

    /**
     * 启动后台任务并订阅事件，只执行一次
     */
    /** The launcher's start-up report (logged-in start): the wallet's app-info report and its listeners. */
    fun reportAppInfoOnStart() = startSubscriptions()

    /**
     * Each background job runs in its own coroutine on the process lifecycle scope, so a slow
     * report does not hold up the others or the bus subscriptions below.
     */
    fun startSubscriptions() {
        // A second call, including one through reportAppInfoOnStart, returns here without
        // launching anything or subscribing again.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            reportAppInfo()
        }
        EventLogger.log(StringDecoder.decode("", ""))
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            getPaymentPolicy()
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            reportCurrentAdAction()
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // A StateFlow gives its current value to a new collector first, so this reports the
            // start-up cash at once and then each later distinct value. The collect call never
            // returns.
            cashAmountFlow.collect { localCash ->
                reportLocalCash(localCash)
            }
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Together with the collector above, this means the start-up cash is reported twice.
            reportLocalCash(cashAmountFlow.value)
        }
        // keep the balance in the local store, where the flow reads its first value from
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Suspends for the life of the scope, writing every cash value to the store through
            // StateCounterSink.
            collectStateCounter()
        }

        // 在主线程订阅事件总线
        val state = Lifecycle.State.STARTED
        // Every observer below is tied to the process lifecycle at the STARTED state and runs on
        // Dispatchers.Main.immediate, so each handler launches a coroutine rather than doing
        // network work itself.
        val provider = ApplicationScopeViewModelProvider
        provider.getViewModel(FlowBusCore::class.java)
            .observeEvent(ProcessLifecycleOwner.get(), TaskRewardParams::class.java.name, state, Dispatchers.Main.immediate, false) { _: TaskRewardParams ->
                ProcessLifecycleOwner.get().lifecycleScope.launch { reportAppInfo() }
            }
        // A completion reward event refreshes the policy, which in turn replaces walletConfigs and
        // the cash value.
        provider.getViewModel(FlowBusCore::class.java)
            .observeEvent(ProcessLifecycleOwner.get(), TaskRewardConfig::class.java.name, state, Dispatchers.Main.immediate, false) { _: TaskRewardConfig ->
                ProcessLifecycleOwner.get().lifecycleScope.launch { getPaymentPolicy() }
            }
        // Each TaskInfo event reports the current cash. LifecycleWithdrawObserver, registered
        // below, receives the same event.
        provider.getViewModel(FlowBusCore::class.java)
            .observeEvent(ProcessLifecycleOwner.get(), TaskInfo::class.java.name, state, Dispatchers.Main.immediate, false) { _: TaskInfo ->
                ProcessLifecycleOwner.get().lifecycleScope.launch { reportLocalCash(cashAmountFlow.value) }
            }
        // the ad counter that unlocks the novice withdrawal (+1 per rewarded task) and the tier seeding on task events
        provider.getViewModel(FlowBusCore::class.java)
            .observeEvent(ProcessLifecycleOwner.get(), TaskRewardParams::class.java.name, state, Dispatchers.Main.immediate, false, InputTextHandler)
        provider.getViewModel(FlowBusCore::class.java)
            .observeEvent(ProcessLifecycleOwner.get(), TaskInfo::class.java.name, state, Dispatchers.Main.immediate, false, LifecycleWithdrawObserver)
    }

    /**
     * 请求单项提现（Pre-Pay）
     */
    fun requestWithdraw(walletItemData: WithdrawItem, withdrawCallback: WithdrawResultListener?) {
        // The two non-null assertions throw if AppContextProvider has no context yet. The package
        // info is needed only for the app label used in the description.
        val packageManager = AppContextProvider.context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppContextProvider.context!!.packageName, 0)
        // The amount is the task manager's scale times the item amount, truncated to an integer.
        val builder = PrePay.PrePayReq
            .newBuilder()
            .setCommon(CommonInfoHolder.commonInfo())
            .setOpenid(UserSession.userInfoFlow.value?.openid.orEmpty())
            .setWithdrawalType(1)
            .setFlag(walletItemData.icon)
            .setAmount((TaskHub.getTaskManager().getScale() * walletItemData.amount).toInt())
        // The gold amount is this product divided by 10000 and truncated. For example, a scale of
        // 2 and an amount of 50000 give an amount of 100000 and a gold amount of 10.
        val scaledAmount = TaskHub.getTaskManager().getScale() * walletItemData.amount
        TaskHub.getGoldConfig()
        val preparePayRequest = builder
            .setGoldAmount((scaledAmount / 10000f).toInt())
            .setTaskId(StringDecoder.decode("", ""))
            .setDesc(AppContextProvider.context!!.resources.getString(packageInfo.applicationInfo!!.labelRes) + StringDecoder.decode("", ""))
            .setPayMode(1)
            .build()

        // Any error from the post reaches WithdrawFailureHandler, which reports FAILED. A response
        // reaches ResponseCollector, which decides between success and failure from the response
        // code.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            HttpFlows.toFlow(ProtoApi.post(StringDecoder.decode("", ""), preparePayRequest), typeOf<Response.CommonResponse>())
                .catch(WithdrawFailureHandler(withdrawCallback, walletItemData))
                .collect(ResponseCollector(withdrawCallback, walletItemData))
        }
    }

    /**
     * 请求全部提现（Pre-Pay-All）
     *
     * @param withdrawCallback 结果回调
     */
    fun requestWithdrawAll(withdrawCallback: ErrorCallback?) {
        val packageManager = AppContextProvider.context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppContextProvider.context!!.packageName, 0)
        val builder = PrePayAll.PrePayAllReq
            .newBuilder()
            .setCommon(CommonInfoHolder.commonInfo())
            .setOpenid(UserSession.userInfoFlow.value?.openid.orEmpty())
            .setWithdrawalType(1)
        // 余额按比例换算
        val scaledCash = RatioUtil.scaleValue(TaskHub, cashAmountFlow.value.toFloat())
        TaskHub.getGoldConfig()
        val preparePayAllRequest = builder
            .setAmount((scaledCash * 10000f).toInt())
            .setDesc(AppContextProvider.context!!.resources.getString(packageInfo.applicationInfo!!.labelRes) + StringDecoder.decode("", ""))
            .setPayMode(1)
            .setAdCnt(getAdCount())
            .build()
        // Errors go to WithdrawErrorHandler and responses to WithdrawAllResponseCollector, both
        // built around the same callback.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            HttpFlows.toFlow(ProtoApi.post(StringDecoder.decode("", ""), preparePayAllRequest), typeOf<Response.CommonResponse>())
                .catch { WithdrawErrorHandler(withdrawCallback).handle(it) }
                .collect(WithdrawAllResponseCollector(withdrawCallback))
        }
    }

    /**
     * 获取支付策略
     */
    suspend fun getPaymentPolicy(walletConfigCallback: PolicyCallback? = null) {
        // The request carries the user's openid, or an empty string when no user info is loaded,
        // and a fixed type of 3.
        val request = GetPaymentPolicy.GetPaymentPolicyReq
            .newBuilder()
            .setCommon(CommonInfoHolder.commonInfo())
            .setOpenid(UserSession.userInfoFlow.value?.openid.orEmpty())
            .setTaskId(StringDecoder.decode("", ""))
            .setType(3)
            .build()

        val call = ProtoApi.post(StringDecoder.decode("", ""), request)

        // Because the catch is empty, a transport or decode error calls neither onSuccess nor
        // onFailed; the callback runs only when a response reaches PolicyCollector.
        HttpFlows.toFlow(call, typeOf<Response.CommonResponse>())
            .catch { }
            .collect(PolicyCollector(walletConfigCallback))
    }

    /**
     * 上报本地余额
     */
    private suspend fun reportLocalCash(localCash: Int) {
        val extMap = JSONObject()
        extMap.put(StringDecoder.decode("", ""), AppContextProvider.context!!.packageName)
        extMap.put(StringDecoder.decode("", ""), UserSession.userInfoFlow.value?.openid.orEmpty())
        val deviceKey = StringDecoder.decode("", "")
        DeviceManager.instance().prepare()
        extMap.put(deviceKey, DeviceIdentity.deviceId())
        // The cash goes out as a JSON object serialised to a string under a single key.
        extMap.put(StringDecoder.decode("", ""), JSONObject().put(StringDecoder.decode("", ""), localCash).toString())

        // The request that is actually sent carries the package name, the openid, the server time
        // and the cash JSON.
        val request = HttpRequest
            .create(StringDecoder.decode("", ""))
            .add(StringDecoder.decode("", ""), AppContextProvider.context!!.packageName)
            .add(StringDecoder.decode("", ""), UserSession.userInfoFlow.value?.openid.orEmpty())
        val timeKey = StringDecoder.decode("", "")
        // prepare() is called on the tracker state before the server time is read and added.
        DeviceManager.instance().prepare()
        val params = request
            .add(timeKey, ServerClock.currentTime())
            .add(StringDecoder.decode("", ""), JSONObject().put(StringDecoder.decode("", ""), localCash).toString())

        // The string reply is discarded and errors are swallowed, so a failed report is neither
        // retried nor reported.
        HttpFlows.toFlow(params, typeOf<String>())
            .catch { }
            .collect { }
    }

    /**
     * 发送通用请求
     */
    suspend fun reportCurrentAdAction() {
        // Posts a request that holds only the common parameters; the reply and any error are
        // ignored.
        val req = CommonProto.CommonRequest.newBuilder().setCommon(CommonInfoHolder.commonInfo()).build()
        val call = ProtoApi.post(StringDecoder.decode("", ""), req)
        HttpFlows.toFlow(call, typeOf<Response.CommonResponse>())
            .catch { }
            .collect { }
    }

    /**
     * 上报应用信息
     */
    private suspend fun reportAppInfo() {
        val extMap = JSONObject()
        extMap.put(StringDecoder.decode("", ""), AppContextProvider.context!!.packageName)
        extMap.put(StringDecoder.decode("", ""), UserSession.userInfoFlow.value?.openid.orEmpty())
        val deviceKey = StringDecoder.decode("", "")
        DeviceManager.instance().prepare()
        extMap.put(deviceKey, DeviceIdentity.deviceId())

        // Built the same way as the request in reportLocalCash but without the cash field.
        val request = HttpRequest
            .create(StringDecoder.decode("", ""))
            .add(StringDecoder.decode("", ""), AppContextProvider.context!!.packageName)
            .add(StringDecoder.decode("", ""), UserSession.userInfoFlow.value?.openid.orEmpty())
        val timeKey = StringDecoder.decode("", "")
        DeviceManager.instance().prepare()
        val params = request.add(timeKey, ServerClock.currentTime())

        // As in reportLocalCash, the reply and any errors are dropped.
        HttpFlows.toFlow(params, typeOf<String>())
            .catch { }
            .collect { }
    }

    // ---- from WalletManager.kt ----

    // Errors from the response flow are swallowed.
     suspend fun handleFlowError(collector: FlowCollector<in Response.CommonResponse>, e: Throwable) {
    }

    /**
     * A default MutableSharedFlow has no replay and no buffer, so a value emitted while nothing
     * collects is lost. collectSharedCounter is what writes received values to the store.
     */
    val sharedCounterFlow = MutableSharedFlow<Int>()
    object ResponseContentSaver : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // The response payload bytes are parsed as a ContentMessage, and a null or empty
            // content field ends processing without writing anything.
            ProtoMessages.ContentMessage.parseFrom(value.data.value.toByteArray()).takeIf { it.content.isNullOrEmpty().not() == true }?.content
                ?.let { content ->
                    // Invalid Base64 yields null, which is still stored and passed on
                    val decoded = content.decodeBase64()?.utf8()
                    LocalStore.instance().putString(StringLookup.lookup("",""), decoded)
                    // The item parser receives the same decoded string that was just stored.
                    JsonItemParser.parseItems(decoded)
                }
        }

    }


    object CountParser : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // When the response cannot be parsed or has no data content, the cash flow is set to 0
            // rather than left unchanged.
            val json = JsonParser.parseResponse(value)?.data?.content?.let(::JSONObject)
            cashAmountFlow.value = json?.getInt(StringLookup.lookup("","")) ?: 0
        }
    }

    object SharedCounterSink : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Writes each received value under its lookup key and emits nothing further.
            LocalStore.instance().putInt(StringLookup.lookup("",""), value)
        }
    }

    object StateCounterSink : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Receives every cash value from collectStateCounter and writes it to the store.
            LocalStore.instance().putInt(StringLookup.lookup("",""), value)
        }
    }



    /**
     * Only delegates to loadCashBalance.
     */
    private suspend fun syncCashBalance() {
        loadCashBalance()
    }

    /**
     * The emitted value is ignored; each emission simply triggers a full refresh.
     */
    object RefreshTrigger : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            refreshBalances()
        }
    }

    private suspend fun refreshIfStale() {
        // Refreshes only while TaskHub reports no active task.
        if (TaskHub.hasActiveTask().not()) {
            refreshBalances()
        }
    }

    private suspend fun collectSharedCounter() {
        // Never returns while the scope lives, so it must run in a coroutine of its own.
        sharedCounterFlow.collect(SharedCounterSink)
    }

    private suspend fun collectStateCounter() {
        // Never returns while the scope lives; startSubscriptions launches it in its own
        // coroutine.
        cashAmountFlow.collect(StateCounterSink)
    }

    /** Asks the server for the cash count (JSON answer read by [CountParser]). */
    private suspend fun loadCashBalance() {
        // The query carries only the package name and the openid.
        val request = HttpRequest
            .create(StringDecoder.decode("", ""))
            .add(StringDecoder.decode("", ""), AppContextProvider.context!!.packageName)
            .add(StringDecoder.decode("", ""), UserSession.userInfoFlow.value?.openid.orEmpty())
        // Errors are swallowed, so on failure the cash flow keeps its previous value.
        HttpFlows.toFlow(request, typeOf<String>())
            .catch { }
            .collect(CountParser)
    }

    /** Reloads the cash count and the payment policy (tiers and coin). */
    private suspend fun refreshBalances() {
        // Both steps run one after the other. The policy also sets cashAmountFlow from its coin,
        // so when both succeed the cash value left afterwards is the policy's.
        loadCashBalance()
        getPaymentPolicy()
    }

    // ---- from WalletManager.2.kt ----

    class WithdrawFailureHandler(
        private val withdrawCallback: WithdrawResultListener?,
        private val walletItemData: WithdrawItem
    ) : suspend (FlowCollector<Response.CommonResponse>, Throwable) -> Unit {
        /**
         * Every failure, whatever its cause, is reported as FAILED for the same item; the
         * collector is not used, so nothing further is emitted.
         */
        override suspend fun invoke(collector: FlowCollector<Response.CommonResponse>, cause: Throwable) {
            withdrawCallback?.onWithdrawResult(
                WithdrawErrorCode.FAILED,
                walletItemData
            )
        }
    }

    class ResponseCollector(
        private val withdrawCallback: WithdrawResultListener?,
        private val walletItemData: WithdrawItem
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleResponse(value)
        }

        suspend fun handleResponse(response: Response.CommonResponse) {
            // Both of these codes take the success path; any other code is treated as a failure.
            if (response.code == 200 || response.code == 600076) {
                // 提现成功
                adCountFlow.value += 1
                // The new count is stored through the editor right away, so it outlasts the
                // process.
                LocalStore.editor().putCount(StringLookup.lookup("", ""), adCountFlow.value)
                withdrawCallback?.onWithdrawResult(WithdrawErrorCode.SUCCESS, walletItemData)
                // The deletion rule is the same in both branches: the item is removed when the
                // channel key differs from the lookup value, or when it is a novice item at level
                // 30.
                val channel = readChannelKey()
                if (channel != StringLookup.lookup("", "") || (walletItemData.novice && walletItemData.level == 30)) {
                    LifecycleScopes.scopeOf(
                        "",
                        "",
                        ProcessLifecycleOwner.get(),
                        ProcessLifecycleOwner.get()
                    ).launch(Dispatchers.IO) {
                        // The database delete runs on Dispatchers.IO in a lifecycle-bound scope,
                        // apart from the listener call.
                        WithdrawItemDB.dao().delete(walletItemData)
                    }
                }
            } else {
                // The listener hears of the failure before any deletion is started.
                withdrawCallback?.onWithdrawResult(WithdrawErrorCode.FAILED, walletItemData)
                val channel = readChannelKey()
                if (channel != StringLookup.lookup("", "") || (walletItemData.novice && walletItemData.level == 30)) {
                    LifecycleScopes.scopeOf(
                        "",
                        "",
                        ProcessLifecycleOwner.get(),
                        ProcessLifecycleOwner.get()
                    ).launch(Dispatchers.IO) {
                        WithdrawItemDB.dao().delete(walletItemData)
                    }
                }
            }
        }
    }

    object LifecycleWithdrawObserver : (TaskInfo) -> Unit {
        override fun invoke(taskInfo: TaskInfo) {
            // Each branch compares taskPosition with a lookup value. Positions that match neither
            // do nothing, and if both lookups gave the same value, only the first branch would
            // run.
            when (taskInfo.taskPosition) {
                StringLookup.lookup("", "") -> {
                    LifecycleScopes.scopeOf(
                        "",
                        "",
                        ProcessLifecycleOwner.get(),
                        ProcessLifecycleOwner.get()
                    ).launch(
                        Dispatchers.IO
                    ) {
                        // Runs on Dispatchers.IO through processNewWithdrawItem.
                        processNewWithdrawItem()

                    }
                }
                StringLookup.lookup("", "") -> {
                    LifecycleScopes.scopeOf(
                        "",
                        "",
                        ProcessLifecycleOwner.get(),
                        ProcessLifecycleOwner.get()
                    ).launch(Dispatchers.IO) {
                        // The tiers are seeded only from onSuccess, so a policy response with
                        // empty content, or a failed request, leaves the database untouched.
                        fetchPaymentPolicy { processWithdrawItems() }
                    }
                }
            }
        }
    }

    /** Loads the policy and seeds the novice withdraw tier (and the channel's extra tiers) into the DB. */
    private suspend fun processNewWithdrawItem() = LaunchWithdrawItems()

    /** Seeds the withdraw tiers once the policy has loaded (the AltWithdrawItemsLauncher step). */
    private fun processWithdrawItems() = AltWithdrawItemsLauncher().onSuccess()

    // ---- from WalletManager.3.kt ----

    class PolicyCollector(private val callback: PolicyCallback?) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleResponse(value)
        }

            suspend fun handleResponse(response: Response.CommonResponse) {
                // The response data bytes are parsed as a payment-policy reply before the content
                // check.
                val responseData = response.data.value.toByteArray()
                val policyResp = GetPaymentPolicy.GetPaymentPolicyResp.parseFrom(responseData)

                // Empty or missing content calls onFailed and leaves both cashAmountFlow and
                // walletConfigs unchanged.
                if (policyResp.content?.isNotEmpty() == true) {
                    val decodedContent = ApiRequestSigner.decodeContent(policyResp.content)
                    LogSink.log(StringLookup.lookup("", "") + decodedContent)
                    val walletInfo = WithdrawJsonUtils.parseWallet(decodedContent)
                    // When the decoded wallet fails to parse, the cash is set to 0.
                    cashAmountFlow.value = walletInfo?.coin ?: 0

                    // Null items count as having nothing left and are dropped
                    val activeItems = walletInfo?.items?.filter { (it?.remain ?: 0) > 0 }?.sortedWith(SuffixNumberComparator())

                    // The list is replaced on every successful response. It becomes null when the
                    // wallet or its item list is null, and empty when no item has any remaining.
                    // For example, remaining subs of 1, 3 and 2 are stored as 3, 2, 1.
                    walletConfigs = activeItems

                    // onSuccess runs even when the filtered list is null or empty.
                    callback?.onSuccess()
                } else {
                    callback?.onFailed()
                }

            }

        private class SuffixNumberComparator : Comparator<WalletItemData> {

            /**
             * Orders by sub, largest first, by comparing the second item against the first.
             */
            override fun compare(item1: WalletItemData, item2: WalletItemData): Int {

                val suffixNumber1 = item1.sub
                val suffixNumber2 = item2.sub
                // The non-null assertions throw if either item has a null sub.
                val compare = suffixNumber2!!.compareTo(suffixNumber1!!)
                return compare
            }
        }

    }

    // ---- the call forms the callers use ----

    val instance: WalletManager get() = this
    /**
     * Both instance and walletManager return this same object.
     */
    val walletManager: WalletManager get() = this

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getFirstWalletConfig()
     * function; adCountValue does the same for getAdCount().
     */
    @get:JvmName("firstWalletConfigValue")
    val firstWalletConfig: WalletItemData? get() = getFirstWalletConfig()

    @get:JvmName("adCountValue")
    val adCount: Int get() = getAdCount()

    /**
     * Passes the callback straight through, so the null and error behaviour of getPaymentPolicy
     * applies.
     */
    suspend fun fetchPaymentPolicy(walletConfigCallback: PolicyCallback?) = getPaymentPolicy(walletConfigCallback)

    /** Fetches the payment policy and runs [onLoaded] once it has loaded. */
    suspend fun fetchPaymentPolicy(onLoaded: () -> Unit) = getPaymentPolicy(object : PolicyCallback {
        // onLoaded runs only on the success path of PolicyCollector.
        override fun onSuccess() = onLoaded()
        // A failed policy load calls this empty body, so the caller is never told about it.
        override fun onFailed() {}
    })

}
