package Eddd844Ed9d

import ads.AdManager
import RenreLia.TimingReporter
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLogin
import datetime.DateUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.log.LogSink as Logger
import network.CommonHeader
import app.storage.LocalStore
import app.ad.report.StringLookup as LookupStrings
import BriroVex.QueryBuilder as TextConcat

@Suppress("UNUSED")
object UserSession {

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

    @JvmField
    val loggedInFlow: MutableStateFlow<Boolean>
    @JvmField
    val levelFlow: MutableStateFlow<Int>
    @JvmField
    val userInfoFlow: MutableStateFlow<GetUinfo.GetUserInfoResp?>


    init {
        loggedInFlow = MutableStateFlow(LocalStore.getInstance().getBoolean(LookupStrings.decode("", ""), false))
        levelFlow = MutableStateFlow(LocalStore.getInstance().getInt(LookupStrings.decode("", ""), 0))
        userInfoFlow =
            MutableStateFlow(LocalStore.getInstance().getBytes(LookupStrings.decode("", ""), null)?.let {
                GetUinfo.GetUserInfoResp.parseFrom(
                    it
                )
            })

        GlobalScope.launch {
            loggedInFlow.collect(LoginStateCollector)
        }
    }

    object LoginStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            Logger.log(LookupStrings.decode("", "") + value)
            if (value) {
                refreshUserInfo(GlobalScope)
            }
        }
    }

    fun updateDayCount() {
        val now = DateUtils.toDayStart(System.currentTimeMillis())
        val lastOpenTime = getLastOpenTime()
        if (lastOpenTime == 0L) {
            LocalStore.getInstance().putInt(dayCountKey,1)
            LocalStore.getInstance().putLong(lastOpenTimeKey, now)
        }else {
            // Whole days elapsed since the last recorded open
            val spanDays = (now - Date(lastOpenTime).time) / (24*60*60*1000)
            if (spanDays > 0L) {
                LocalStore.getInstance().putInt(dayCountKey,getDayCount()+1)
                LocalStore.getInstance().putLong(lastOpenTimeKey, now)
            }
        }
    }

    fun clearLoginState() {
        LocalStore.getInstance().putBoolean(loginFlagKey, false)
        LocalStore.getInstance().remove(ecpmCacheKey)
    }

    fun clearClickCount() {
        LocalStore.getInstance().remove(clickCountKey)
    }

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

    fun incrementClickCount() {
        LocalStore.getInstance().putInt(clickCountKey, getClickCount() + 1)
    }

    fun reportEcpm(ecpm: Int) {
        if (!LocalStore.getInstance().getBoolean(ecpmReportedKey, false)) {
            LocalStore.getInstance().putBoolean(ecpmReportedKey, true)
            LocalStore.getInstance().putInt(ecpmValueKey, ecpm)
            GlobalScope.launch(Dispatchers.IO) {
                reportEcpmAction(ecpm)
            }
        }
    }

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

    fun computeEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        Logger.log(TextConcat.concat("", "", StringBuilder(), price))
        TimingReporter.report(LookupStrings.decode("", ""))
        if (local) {
            TimingReporter.report(LookupStrings.decode("", ""))
            // Map the price bucket to a level from 1 to 4
            val ecpmTier = price / 10000
            val level = when {
                ecpmTier < 300 -> 1
                ecpmTier < 800 -> 2
                ecpmTier < 1500 -> 3
                else -> 4
            }
            LocalStore.getInstance().putInt(ecpmLevelKey, level)
            levelFlow.value = level
            Logger.log(TextConcat.concat("", "", StringBuilder(), level))
            AdManager.getInstance().releaseAds()
            onResult(level)
            return
        }
        val req = El.GetEcpmLevelReq.newBuilder()
            .setCommon(CommonHeader.create())
            .setOpenid(userInfoFlow.value?.openid ?: "")
            .setPr(price)
            .build()
        GlobalScope.launch {
            ecpmLevelAction(req, onResult)
        }
    }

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
}
