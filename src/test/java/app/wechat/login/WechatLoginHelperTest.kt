package app.wechat.login

import Eddd844Ed9d.LoginCallback
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.dialog.loading.WechatLoadingDialog
import com.b.w.mobile.ui.core.wallet.WechatEmpowerDialog
import com.b.w.mobile.ui.core.wallet.WechatLoginRetentionDialog
import com.b.w.mobile.ui.core.wallet.WechatRewardActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WeChat login through the WeChat SDK: absent or installed (asked of the package manager); the auth result continues (or ends) the sign-in. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginHelperTest {

    private fun lastToast(): String = (ShadowToast.getLatestToast().view as TextView).text.toString()

    private inline fun <reified T> FragmentActivity.shows(): Boolean =
        supportFragmentManager.fragments.any { it is T && it.isAdded }

    @Test
    fun loginScreenAsksWechatThenContinuesOnTheAuthResult() {
        val runner = AppRunner().apply { createProviders() }
        val activity = runner.start(Intent(runner.app, WechatRewardActivity::class.java).putExtra("login", true))
            as WechatRewardActivity
        runner.idle(1)
        val empower = activity.supportFragmentManager.fragments.filterIsInstance<WechatEmpowerDialog>().single()
        val toasts = ShadowToast.shownToastCount()
        empower.binding.empowerButton.performClick()
        runner.idle(1)
        // WeChat is not installed: no loading dialog, nothing sent, and the notice text is hidden (blank: no toast)
        assertFalse(WechatLoginHelper.getWxApi()!!.isWXAppInstalled)
        assertFalse(activity.shows<WechatLoadingDialog>())
        assertEquals(toasts, ShadowToast.shownToastCount())

        // the WeChat callback's result arrives on the bus: a cancel tells the user and offers the retention dialog
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .postEvent(AuthResult::class.java.name, AuthResult(BaseResp.ErrCode.ERR_USER_CANCEL, null, WechatLoginHelper.state), 0L)
        runner.idle(1)
        assertEquals("WeChat sign-in was cancelled", lastToast())
        assertTrue(activity.shows<WechatLoginRetentionDialog>())
    }

    @Test
    fun installedWechatGetsTheSignInRequestBehindTheLoadingDialog() {
        val runner = AppRunner().apply { createProviders() }
        shadowOf(runner.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val activity = runner.start(Intent(runner.app, WechatRewardActivity::class.java).putExtra("login", true))
            as WechatRewardActivity
        runner.idle(1)
        while (shadowOf(runner.app).nextStartedActivity != null) Unit
        activity.supportFragmentManager.fragments.filterIsInstance<WechatEmpowerDialog>().single()
            .binding.empowerButton.performClick()
        runner.idle(1)
        // the SDK finds WeChat through the package manager: the loading dialog shows and the request goes to the
        // SDK, which refuses its hidden (blank) scope, so WeChat is not opened
        assertTrue(WechatLoginHelper.getWxApi()!!.isWXAppInstalled)
        assertTrue(activity.shows<WechatLoadingDialog>())
        assertNull(shadowOf(runner.app).nextStartedActivity)
    }

    @Test
    fun authResultBranches() {
        val runner = AppRunner().apply { createProviders() }
        val activity = runner.start(Intent(runner.app, WechatRewardActivity::class.java).putExtra("login", true))
            as WechatRewardActivity
        val outcomes = ArrayList<String>()
        val callback = object : LoginCallback {
            override fun onSuccess() { outcomes.add("success") }
            override fun onFailure() { outcomes.add("failure") }
            override fun onCancel() { outcomes.add("cancel") }
            override fun onDenied() { outcomes.add("denied") }
        }
        fun result(code: Int, state: String? = WechatLoginHelper.state, authCode: String? = "c") {
            WechatLoginHelper.onAuthResult(activity, AuthResult(code, authCode, state), callback)
            runner.idle(2)
        }
        result(BaseResp.ErrCode.ERR_AUTH_DENIED)
        assertEquals("WeChat sign-in was refused", lastToast())
        result(BaseResp.ErrCode.ERR_OK, state = "someone else's")
        result(-99)
        // a granted auth code goes on to the server login, which fails without a server
        result(BaseResp.ErrCode.ERR_OK)
        assertEquals("WeChat sign-in failed", lastToast())
        // a granted result without a code stops with the failure toast and no callback
        result(BaseResp.ErrCode.ERR_OK, authCode = null)
        assertEquals(listOf("denied", "failure", "failure", "failure"), outcomes)
    }
}
