/*
 * Keeps the user's session in memory and in a local key-value store. The login flag, the ecpm
 * level and the parsed user info each live in a MutableStateFlow that is seeded from storage when
 * the object loads. Each network action builds a protobuf request and sends it through a request
 * flow. On a 200 response it parses the payload and writes the result back to storage and to the
 * flows. A collector started at init watches the login flow, so every change to true triggers a
 * user info refresh. Day and click counters exist only in storage and are read and written
 * directly.
 */
package Eddd844Ed9d

import app.ads4.AdSlotManager as AdManager
import RenreLia.TimingReporter
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLogin
import androidx.core.app.proto.Load.LoadReq
import androidx.core.app.proto.Load.LoadResp
import androidx.core.app.proto.Response
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.api.ApiRequestSigner as ApiService
import app.api.ApiRequestSigner as buildApiRequestBody
import app.address.RequestFlows
import app.address.TypeTokens as TypeUtils
import app.address.createRequestFlow
import app.address.inline as toKType
import app.reward.hub.TaskHub
import app.util.AppContext
import network.NetworkUtils
import RenreLia.TimingReporter as ActionTracker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import app.util.startOfDay
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.log.LogSink as Logger
import app.api.CommonParams as CommonHeader
import app.storage.LocalStore
import app.storage.LocalStore as MMKVPlus
import app.ad.report.StringLookup as CleanupChecker
import app.log.LogSink
import app.ad.report.StringLookup as LookupStrings
import app.ad.report.StringLookup
import app.api.CommonParams
import BriroVex.QueryBuilder as TextConcat

@Suppress("UNUSED")
object UserSession {

    /**
     * Storage keys are resolved once when the object loads. The counter, ecpm and login methods
     * below read and write values under them.
     */
    @JvmField
    val ecpmReportedKey = LookupStrings.decode("", "")
    @JvmField
    val loginFlagKey = LookupStrings.decode("", "")
    @JvmField
    val ecpmCacheKey = LookupStrings.decode("", "")
    @JvmField
    val ecpmLevelKey = LookupStrings.decode("", "")
    @JvmField
    val ecpmValueKey = LookupStrings.decode("", "")
    @JvmField
    val lastOpenTimeKey = LookupStrings.decode("", "")
    @JvmField
    val dayCountKey = LookupStrings.decode("", "")
    @JvmField
    val clickCountKey = LookupStrings.decode("", "")

    /**
     * Set to true by a successful login, or by an ecpm report reply whose logined field is 1. Set
     * to false by clearLoginState and loginOut.
     */
    @JvmField
    val loggedInFlow: MutableStateFlow<Boolean>
    /**
     * Holds 0 unless a stored level exists. It changes only through computeEcpmLevel's local path
     * or ecpmLevelAction, and loginOut resets it to 0.
     */
    @JvmField
    val levelFlow: MutableStateFlow<Int>
    /**
     * Holds null until user info is stored or fetched. Its openid goes into later requests, and an
     * empty string is sent when it is absent.
     */
    @JvmField
    val userInfoFlow: MutableStateFlow<GetUinfo.GetUserInfoResp?>


    /**
     * The three flows are assigned before the collector is launched, because the collector can
     * call refreshUserInfo, which reads userInfoFlow.
     */
    init {
        loggedInFlow = MutableStateFlow(LocalStore.getInstance().getBoolean(LookupStrings.decode("", ""), false))
        levelFlow = MutableStateFlow(LocalStore.getInstance().getInt(LookupStrings.decode("", ""), 0))
        // Stored bytes are parsed at load time. A corrupt payload makes protobuf's parseFrom throw
        // during object initialization.
        userInfoFlow =
            MutableStateFlow(LocalStore.getInstance().getBytes(LookupStrings.decode("", ""), null)?.let {
                GetUinfo.GetUserInfoResp.parseFrom(
                    it
                )
            })

        // A StateFlow hands its current value to a new collector, so a stored true starts a user
        // info refresh right at startup. The collector never finishes, so it keeps running in
        // GlobalScope for the life of the process.
        GlobalScope.launch {
            loggedInFlow.collect(LoginStateCollector)
        }
    }

    object LoginStateCollector : FlowCollector<Boolean> {
        /**
         * A false value is only logged. StateFlow drops repeated equal values, so setting true
         * while already true does not fetch again.
         */
        override suspend fun emit(value: Boolean) {
            Logger.log(LookupStrings.decode("", "") + value)
            if (value) {
                refreshUserInfo(GlobalScope)
            }
        }
    }

    /**
     * Counts distinct days on which the app was opened, not days elapsed. Example: last open
     * stored as Monday 00:00, now Wednesday 00:00, gives a span of 2 days, but the count rises by
     * one and Wednesday becomes the new last open.
     */
    fun updateDayCount() {
        val now = System.currentTimeMillis().startOfDay()
        val lastOpenTime = getLastOpenTime()
        // Zero means nothing has been stored yet, so this first open starts the count at 1.
        if (lastOpenTime == 0L) {
            LocalStore.getInstance().putInt(dayCountKey,1)
            LocalStore.getInstance().putLong(lastOpenTimeKey, now)
        }else {
            // Whole days elapsed since the last recorded open
            val spanDays = (now - Date(lastOpenTime).time) / (24*60*60*1000)
            // A second open on the same day gives a span of 0 and changes nothing.
            if (spanDays > 0L) {
                LocalStore.getInstance().putInt(dayCountKey,getDayCount()+1)
                LocalStore.getInstance().putLong(lastOpenTimeKey, now)
            }
        }
    }

    /**
     * Unlike loginOut, this keeps the level and the user info, and it writes false instead of
     * removing the login flag.
     */
    fun clearLoginState() {
        LocalStore.getInstance().putBoolean(loginFlagKey, false)
        LocalStore.getInstance().remove(ecpmCacheKey)
        loggedInFlow.value = false
    }

    fun clearClickCount() {
        LocalStore.getInstance().remove(clickCountKey)
    }

    /**
     * Returns 0 when nothing is stored, which updateDayCount treats as a first open.
     */
    fun getLastOpenTime() = LocalStore.getInstance().getLong(lastOpenTimeKey, 0L)

    fun isLoggedIn() = loggedInFlow.value

    fun getLoggedInFlow() = loggedInFlow

    fun getClickCount() = LocalStore.getInstance().getInt(clickCountKey, 0)

    fun getDayCount() = LocalStore.getInstance().getInt(dayCountKey, 0)

    fun getEcpmValue() = LocalStore.getInstance().getInt(ecpmValueKey, 0)

    fun getLevel(): Int = levelFlow.value

    fun getLevelFlow() = levelFlow

    fun getUserInfo() = userInfoFlow.value

    fun getUserInfoFlow() = userInfoFlow

    fun clearEcpmCache() {
        LocalStore.getInstance().remove(ecpmCacheKey)
    }

    /**
     * Reads the stored count, using 0 if none exists, and writes it back plus one.
     */
    fun incrementClickCount() {
        LocalStore.getInstance().putInt(clickCountKey, getClickCount() + 1)
    }

    /**
     * Reports only while the flag is unset. The flag is written before the request starts, so
     * later calls skip even while the first report is still in flight. The value is stored locally
     * even if the send fails.
     */
    fun reportEcpm(ecpm: Int) {
        if (!LocalStore.getInstance().getBoolean(ecpmReportedKey, false)) {
            LocalStore.getInstance().putBoolean(ecpmReportedKey, true)
            LocalStore.getInstance().putInt(ecpmValueKey, ecpm)
            GlobalScope.launch(Dispatchers.IO) {
                reportEcpmAction(ecpm)
            }
        }
    }

    /**
     * The request, with its common header, is built on the caller's thread. The callback then runs
     * from the coroutine started in the given scope.
     */
    fun login(scope: CoroutineScope, platform: Int, code: String, loginCallback: LoginCallback? = null) {
        val req = UserLogin.UserLoginReq.newBuilder()
            .setCommon(CommonHeader.create())
            .setPlatform(platform)
            .setCode(code)
            .build()
        scope.launch {
            loginCoroutine(req, loginCallback)
        }
    }

    fun refreshMarketingRisk() {
        // Does nothing until user info with an openid is known. Errors and the parsed reply stay
        // inside fetchMarketingRisk.
        if (userInfoFlow.value?.openid != null) {
            val req = GetMarketingRisk.GetMarketingReq.newBuilder()
                .setCommon(CommonHeader.create())
                .setOpenid(userInfoFlow.value?.openid!!)
                .build()
            GlobalScope.launch {
                fetchMarketingRisk(req)
            }
        }
    }

    /**
     * When local is true, the level is computed on the spot and onResult runs synchronously on the
     * caller's thread. Otherwise the server decides the level and onResult may run later on a
     * background coroutine, or never.
     */
    fun computeEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        Logger.log(TextConcat.concat("", "", StringBuilder(), price))
        TimingReporter.report(LookupStrings.decode("", ""))
        if (local) {
            TimingReporter.report(LookupStrings.decode("", ""))
            // Map the price bucket to a level from 1 to 4
            val ecpmTier = price / 10000
            // Example: a price of 5,000,000 gives a tier of 500, which is level 2. A price of
            // 2,999,999 gives 299, which is level 1. Zero or negative prices also give level 1.
            val level = when {
                ecpmTier < 300 -> 1
                ecpmTier < 800 -> 2
                ecpmTier < 1500 -> 3
                else -> 4
            }
            LocalStore.getInstance().putInt(ecpmLevelKey, level)
            levelFlow.value = level
            Logger.log(TextConcat.concat("", "", StringBuilder(), level))
            // Ads are released after every level change, before the caller is notified.
            AdManager.getInstance().releaseAds()
            onResult(level)
            return
        }
        // On this path onResult is never called if the user is not logged in or the server answers
        // with anything but 200.
        val req = El.GetEcpmLevelReq.newBuilder()
            .setCommon(CommonHeader.create())
            .setOpenid(userInfoFlow.value?.openid ?: "")
            .setPr(price)
            .build()
        GlobalScope.launch {
            ecpmLevelAction(req, onResult)
        }
    }

    /**
     * Called automatically by LoginStateCollector on every change to true. Callers can also pass a
     * callback to hear the outcome.
     */
    fun refreshUserInfo(scope: CoroutineScope, userInfoCallback: UserInfoCallback? = null) {
        Logger.log(LookupStrings.decode("", ""))
        val req = GetUinfo.GetUserInfoReq.newBuilder()
            .setCommon(CommonHeader.create())
            .setOpenid(userInfoFlow.value?.openid ?: "")
            .build()
        scope.launch {
            userInfoFetcher(req, userInfoCallback)
        }
    }

    // The forms the callers use
    val instance: UserSession @JvmName("instance") get() = this
    /**
     * The JvmName annotations give these getters JVM names that differ from the get and is
     * functions above. Without them the two would clash on the same JVM signature.
     */
    val isLoggedIn: Boolean @JvmName("isLoggedInValue") get() = isLoggedIn()
    val dayCount: Int @JvmName("dayCountValue") get() = getDayCount()
    val clickCount: Int @JvmName("clickCountValue") get() = getClickCount()
    val userInfo: GetUinfo.GetUserInfoResp? @JvmName("userInfoValue") get() = getUserInfo()

    /**
     * Builds a fresh request on each call, reading the openid as it is at that moment.
     */
    private fun getUinfoReq(): GetUinfo.GetUserInfoReq = GetUinfo.GetUserInfoReq.newBuilder()
        .setCommon(CommonHeader.create())
        .setOpenid(userInfoFlow.value?.openid ?: "")
        .build()

    /**
     * Wraps the caller's callback. A received response goes through UserInfoCollector, which
     * stores and publishes the user info. An error becomes onFailure.
     */
    private suspend fun userInfoFetcher(body: GetUinfo.GetUserInfoReq, userInfoCallback: UserInfoCallback?) {
        fetchUserInfo(body, object : UserInfoCallback {
            override fun onUserInfoReceived(response: Response.CommonResponse) {
                UserInfoCollector(userInfoCallback).handleUserInfoResponse(response)
            }

            override fun onUserInfoError(e: Throwable) {
                userInfoCallback?.onFailure()
            }
        })
    }

    // region login and ecpm report

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Handles the reply to the ecpm report. On 200 it stores true under a looked-up key and takes
     * the login state from the parsed LoadResp. Otherwise it stores false.
     */
    private class LoadResponseCollector : FlowCollector<CommonResponse> {
        override suspend fun emit(value: CommonResponse) {
            if (value.getCode() == 200) {
                LocalStore.instance().put(StringLookup.lookup("", ""), true)
                val resp = LoadResp.parseFrom(value.getData().getValue().toByteArray())
                LogSink.log(StringLookup.lookup("", "") + resp)
                // Setting this to true flows through LoginStateCollector and starts a user info
                // refresh.
                loggedInFlow.value = (resp.getLogined() == 1)
            } else {
                LogSink.log(StringLookup.lookup("", ""))
                LocalStore.instance().put(StringLookup.lookup("", ""), false)
            }
        }
    }

    /**
     * The catch operator covers only the upstream request. An exception thrown inside the
     * collector propagates to the launching scope instead of reaching onFailure.
     */
    private suspend fun loginCoroutine(body: UserLoginReq, loginCallback: LoginCallback?) {
        run {
            val al = ApiService.postSigned(StringLookup.lookup("", ""), body)
            RequestFlows.createRequestFlow<CommonResponse>(
                "",
                "",
                TypeUtils.toKType(CommonResponse::class.java),
                al,
                TypeUtils.toKType(CommonResponse::class.java)
            )
                .catch { e -> loginCallback?.onFailure() }
                .collect(object : FlowCollector<CommonResponse> {
                    override suspend fun emit(value: CommonResponse) {
                        if (value.getCode() == 200) {
                            Logger.log(StringLookup.lookup("", ""))
                            LocalStore.instance().put(StringLookup.lookup("", ""), true)
                            // Setting the login flow to true triggers refreshUserInfo through
                            // LoginStateCollector before onSuccess runs.
                            loggedInFlow.value = true
                            loginCallback?.onSuccess()
                        } else {
                            Logger.log(StringLookup.lookup("", "") + value.getCode())
                            loginCallback?.onFailure()
                        }
                    }
                })
        }
    }

    /**
     * Runs on Dispatchers.IO, launched by reportEcpm. A transport error stores false under a
     * looked-up key, and a reply is handled by LoadResponseCollector.
     */
    private suspend fun reportEcpmAction(ecpm: Int) {
        run {
            val req = LoadReq.newBuilder().setCommon(CommonParams.create()).setEcpm(ecpm).build()
            val al = ApiService.postSigned(StringLookup.lookup("", ""), req)
            RequestFlows.createRequestFlow<CommonResponse>(
                "",
                "",
                TypeUtils.toKType(CommonResponse::class.java),
                al,
                TypeUtils.toKType(CommonResponse::class.java)
            )
                .catch { e ->
                    LocalStore.instance().put(StringLookup.lookup("", ""), false)
                }
                .collect(LoadResponseCollector())
        }
    }

    // endregion

    // region 用户状态管理 - 用户信息的状态管理和回调处理

    /**
     * 用户信息响应数据收集器 - 处理用户信息请求的响应数据
     * @param userInfoCallback 用户信息回调接口，用于通知操作结果
     */
    class UserInfoCollector(private val userInfoCallback: UserInfoCallback?) : FlowCollector<Response.CommonResponse> {
            
            /**
             * 处理用户信息响应数据
             * @param value 服务器返回的响应数据
             */
            override suspend fun emit(value: Response.CommonResponse) {
                handleUserInfoResponse(value)
            }
            
            /**
             * 处理用户信息响应结果
             * @param response 服务器返回的响应数据，包含用户信息或错误信息
             */
            fun handleUserInfoResponse(response: Response.CommonResponse) {
                // On 200 the raw payload bytes are persisted and the same bytes are parsed into
                // userInfoFlow. On any other code only the callback's onFailure runs.
                if (response.code == 200) {
                    Logger.info(LookupStrings.A1nAn313nnn("", ""))

                    MMKVPlus.instance.putBytes(LookupStrings.A1nAn313nnn("", ""), response.data.value.toByteArray())

                    userInfoFlow.value = GetUinfo.GetUserInfoResp.parseFrom(response.data.value.toByteArray())

                    // The value was assigned just before this line, so the non-null assertion
                    // reads the freshly parsed response.
                    userInfoCallback?.onSuccess(userInfoFlow.value!!)
                } else {
                    Logger.info(LookupStrings.A1nAn313nnn("", ""))
                    userInfoCallback?.onFailure()
                }
            }
        }

    /**
     * 营销风险响应数据收集器 - 处理营销风险检查响应
     */
    private object MarketingResponseCollector : FlowCollector<Response.CommonResponse> {
            
            /**
             * 处理营销风险检查响应数据
             * @param value 服务器返回的响应数据
             */
            override suspend fun emit(value: Response.CommonResponse) {
                handleMarketingResponse(value)
            }
            
            /**
             * 处理营销风险检查响应结果
             * @param response 服务器返回的响应数据，包含营销风险检查结果
             */
            private fun handleMarketingResponse(response: Response.CommonResponse) {
                // Only a 200 reply is parsed. Other codes are ignored without any callback.
                if (response.code == 200) {
                    val marketingRiskResponse = GetMarketingRisk.GetMarketingResp.parseFrom(response.data.value.toByteArray())
                }
            }
        }

    // endregion

    // region 用户操作 - 用户信息更新、退出登录等操作

    /**
     * 更新用户信息（不使用回调）
     */
    fun updateUserInfo() {
        updateUserInfoCallback(null)
    }

    /**
     * 更新用户信息（支持自定义回调）
     * @param callback 用户信息更新结果回调
     */
    fun updateUserInfoCallback(callback: UserInfoCallback?) {
        // A logged-out user gets onFailure immediately and no request is sent.
        if (!isLoggedIn()) {
            callback?.onFailure()
            return
        }
        // Without a network connection nothing happens and the callback is not invoked. A null
        // AppContext.context throws here.
        if (NetworkUtils.isNetworkConnected(AppContext.context!!)) {
            CoroutineScope(Dispatchers.IO).launch {
                val url = LookupStrings.decode("", "")
                val request = buildApiRequestBody.buildApiRequest(url, getUinfoReq())
                val responseClass = Response.CommonResponse::class.java
                // The error handler sits before collect, so it covers only request failures. A
                // parse error inside UserInfoCollector is not turned into onFailure.
                createRequestFlow<Response.CommonResponse>("", "", toKType(responseClass), request, toKType(responseClass)).catch(UserInfoErrorHandler(callback)).collect(UserInfoCollector(callback))
            }
        }
    }

    /**
     * 用户信息错误处理器 - 处理用户信息请求过程中的错误
     * @param userInfoCallback 用户信息回调接口
     * @return 错误处理的闭包函数
     */
    private fun UserInfoErrorHandler(userInfoCallback: UserInfoCallback?): suspend FlowCollector<Response.CommonResponse>.(Throwable) -> Unit = {
        userInfoCallback?.onFailure()
    }

    /**
     * 记录用户进度 - 记录用户完成任务的状态
     */
    fun userProgressRecord() {
        // Does nothing when logged out or offline.
        if (!isLoggedIn()) {
            return
        }
        if (NetworkUtils.isNetworkConnected(AppContext.context!!)) {
            // Copies the current task count into local storage before sending. The reply is
            // collected and discarded, and errors are only logged.
            MMKVPlus.instance.putInt("onFinish", MMKVPlus.instance.getInt(TaskHub.taskManager.taskCountKey, 0))
            CoroutineScope(Dispatchers.IO).launch {
                val url = LookupStrings.decode("", "")
                val request = buildApiRequestBody.buildApiRequest(url, getUinfoReq())
                val responseClass = Response.CommonResponse::class.java
                createRequestFlow<Response.CommonResponse>("", "", toKType(responseClass), request, toKType(responseClass)).catch { e ->
                    Logger.warn("onFinish" + e)
                }.collect()
            }
        }
    }

    /**
     * 退出登录 - 清除用户登录状态和相关数据
     */
    fun loginOut() {
        // Clears the stored login data, including every key returned by the lookup. It then resets
        // all three flows, so the next launch starts logged out with level 0 and no user info.
        MMKVPlus.instance.remove(loginFlagKey)
        MMKVPlus.instance.remove(LookupStrings.decode("", ""))

        CleanupChecker.verify("", "").forEach { MMKVPlus.instance.remove(it) }
        loggedInFlow.value = false
        levelFlow.value = 0
        userInfoFlow.value = null
    }

    /**
     * 发送营销风险信息
     * @param body 营销风险请求数据
     */
    suspend fun fetchMarketingRisk(body: GetMarketingRisk.GetMarketingReq) {
        // coroutineScope suspends the caller until the request flow has completed. Failures are
        // swallowed by the empty catch.
        coroutineScope {
            val url = LookupStrings.A1nAn313nnn("", "")
            val request = buildApiRequestBody.buildApiRequest(url, body)
            val responseClass = Response.CommonResponse::class.java
            val responseType = toKType(responseClass)
            createRequestFlow<Response.CommonResponse>("", "", responseType, request, responseType).catch { }.collect(MarketingResponseCollector)
        }
    }

    // endregion

    // region 数据存储 - 用户数据的本地存储管理

    /**
     * 更新用户等级
     * @param onResult 获取等级成功后的回调，参数为用户等级
     */
    suspend fun ecpmLevelAction(body: El.GetEcpmLevelReq, onResult: (Int) -> Unit) {
        // Returns without calling onResult when logged out, so a caller waiting on the result
        // hears nothing.
        if (!isLoggedIn()) return
        coroutineScope {
            val url = LookupStrings.A1nAn313nnn("", "")
            val request = buildApiRequestBody.buildApiRequest(url, body)
            val responseClass = Response.CommonResponse::class.java
            val responseType = toKType(responseClass)
            // A transport error is only logged, and a non-200 reply logs the server message. In
            // both cases onResult is skipped.
            createRequestFlow<Response.CommonResponse>("", "", responseType, request, responseType).catch { e -> Logger.warn(LookupStrings.A1nAn313nnn("", "") + e) }.collect { response ->
                if (response.code == 200) {
                    ActionTracker.timedAction(LookupStrings.A1nAn313nnn("", ""))
                    val ecpmLevelResponse = El.GetEcpmLevelResp.parseFrom(response.data.value.toByteArray())
                    MMKVPlus.instance.putInt(LookupStrings.A1nAn313nnn("", ""), ecpmLevelResponse.level)
                    levelFlow.value = ecpmLevelResponse.level
                    Logger.info(LookupStrings.A1nAn313nnn("", "") + ecpmLevelResponse.level)
                    // As in the local path of computeEcpmLevel, ads are released after the new
                    // level is stored and published, and before onResult.
                    AdManager.getInstanceLazy().releaseAds()
                    onResult(ecpmLevelResponse.level)

                } else {
                    Logger.error(LookupStrings.A1nAn313nnn("", "") + response.msg)
                }
            }
        }
    }



    // endregion
}
