package Eddd844Ed9d

import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import app.json.TimeSync
import app.storage.LocalStore
import com.google.protobuf.Any
import kotlinx.coroutines.runBlocking
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user session (login, user info, ecpm level, counters, logout) and the VIP state. */
@RunWith(RobolectricTestRunner::class)
class UserSessionTest {

    @Before @After
    fun clean() {
        LocalStore.getStore().clear()
    }

    @Test
    fun loginAndUserInfoWithoutServerEndInTheirFailureCallbacks() {
        val outcomes = ArrayList<String>()
        runBlocking {
            UserSession.login(this, 1, "code", object : LoginCallback {
                override fun onSuccess() { outcomes.add("login ok") }
                override fun onFailure() { outcomes.add("login failed") }
            })
            UserSession.refreshUserInfo(this, object : UserInfoCallback {
                override fun onFailure() { outcomes.add("info failed") }
            })
        }
        assertEquals(listOf("info failed", "login failed"), outcomes.sorted())
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun userInfoAnswerIsKeptAndPublished() {
        val info = GetUinfo.GetUserInfoResp.newBuilder().setOpenid("o1").setNickname("Ann").setTaskGold(30).build()
        val answer = Response.CommonResponse.newBuilder().setCode(200).setData(Any.newBuilder().setValue(info.toByteString())).build()
        var received: GetUinfo.GetUserInfoResp? = null
        UserSession.UserInfoCollector(object : UserInfoCallback {
            override fun onSuccess(userInfo: GetUinfo.GetUserInfoResp) { received = userInfo }
        }).handleUserInfoResponse(answer)
        assertEquals(info, received)
        assertEquals("Ann", UserSession.getUserInfo()!!.nickname)
        assertEquals(info.toByteArray().toList(), LocalStore.getStore().getBytes("", null)!!.toList())
        // any other code leaves the info as it is and reports the failure
        var failed = false
        UserSession.UserInfoCollector(object : UserInfoCallback {
            override fun onFailure() { failed = true }
        }).handleUserInfoResponse(answer.toBuilder().setCode(500).build())
        assertTrue(failed)
        assertEquals("o1", UserSession.userInfo!!.openid)
    }

    @Test
    fun localEcpmLevelFollowsThePriceBuckets() {
        val levels = ArrayList<Int>()
        for (price in listOf(0, 2_999_999, 3_000_000, 7_999_999, 8_000_000, 14_999_999, 15_000_000)) {
            UserSession.computeEcpmLevel(price, local = true) { levels.add(it) }
        }
        assertEquals(listOf(1, 1, 2, 2, 3, 3, 4), levels)
        assertEquals(4, UserSession.getLevel())
        assertEquals(4, LocalStore.getStore().getInt(UserSession.ecpmLevelKey, 0))
    }

    @Test
    fun clicksCountUpAndLogoutClearsTheKeptLogin() {
        UserSession.clearClickCount()
        UserSession.incrementClickCount()
        UserSession.incrementClickCount()
        assertEquals(2, UserSession.clickCount)
        LocalStore.getStore().putBoolean(UserSession.loginFlagKey, true)
        UserSession.loggedInFlow.value = true
        UserSession.levelFlow.value = 3
        UserSession.userInfoFlow.value = GetUinfo.GetUserInfoResp.newBuilder().setOpenid("o1").build()
        UserSession.loginOut()
        assertFalse(LocalStore.getStore().contains(UserSession.loginFlagKey))
        // the running app sees the logout too
        assertEquals(listOf(false, 0, null), listOf(UserSession.isLoggedIn(), UserSession.getLevel(), UserSession.getUserInfo()))
    }

    @Test
    fun vipActivationLastsItsTermAndSurvivesAFailedFetch() {
        AppRunner().createProviders()
        val before = System.currentTimeMillis()
        val expire = VipManager.activateVip(VipManager.VIP_TYPE_H)
        assertTrue(expire - before in 24 * 3600_000L..24 * 3600_000L + 5_000)
        assertTrue(VipManager.isVip())
        assertEquals(VipManager.VIP_TYPE_H, VipManager.currentUserType())
        assertEquals(expire / 1000, VipManager.getExpireTime())
        // no server: the fetch fails and the local state stays
        VipManager.fetchVipInfo()
        AppRunner().idle(2)
        assertTrue(VipManager.vipStateFlow().value.isVip())
        // a ten-year term, and the "none" type that is never VIP
        assertTrue(VipManager.activateVip(VipManager.VIP_TYPE_L) / 1000 > TimeSync.getElapsedMillis() / 1000 + 9 * 365 * 86400L)
        VipManager.activateVip(VipManager.VIP_TYPE_NONE)
        assertFalse(VipManager.isVip())
        assertFalse(null.isVip())
    }
}
