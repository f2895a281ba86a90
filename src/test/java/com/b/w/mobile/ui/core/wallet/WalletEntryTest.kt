package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.UserSession
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.channel.ConfigKeys
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wechat.login.AuthResult
import app.wechat.login.WechatLoginHelper
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.tencent.mm.opensdk.modelbase.BaseResp
import neo.android.ctscroge.tjb.AppRunner
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** How the wallet is reached: the main screen's notice, the WeChat login around it, the channel's dialog, the widget. */
@RunWith(RobolectricTestRunner::class)
class WalletEntryTest {
    private val runner = AppRunner {}

    private inline fun <reified F : Fragment> FragmentActivity.shown(): List<F> =
        supportFragmentManager.fragments.filterIsInstance<F>()

    /** Starts the page the way the main screen's notice does, from [host]. */
    private fun openReward(host: FragmentActivity, needLogin: Boolean): WechatRewardActivity {
        WechatRewardActivity.start(host, false, 0, "", needLogin)
        return (runner.start(shadowOf(runner.app).nextStartedActivity) as WechatRewardActivity).also { runner.idle(1) }
    }

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted
        runner.createProviders()
        UserSession.getLoggedInFlow().value = false
    }

    @Test
    fun mainScreenNoticeOpensTheWalletPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the main screen's delayed notice: only its handler is used, over the current activity
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        main.handler.sendEmptyMessage(MainActivity.MSG_WALLET_POPUP)
        runner.idle(0)
        val popup = shadowOf(runner.app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView!!.findViewById<View>(R.id.Hll965llH7l)!!.performClick()
        assertEquals(WechatRewardActivity::class.java.name, shadowOf(runner.app).nextStartedActivity.component!!.className)
        runner.idle(6)
        assertFalse(popup.isShowing)
        assertFalse(host.isFinishing)
    }

    @Test
    fun weChatLoginIsAskedKeptAndContinued() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = openReward(host, needLogin = true)
        page.shown<WechatEmpowerDialog>().single().binding.cancelButton.performClick()
        runner.idle(0)
        page.shown<WechatLoginRetentionDialog>().single().binding.cancelButton.performClick()
        runner.idle(0)
        assertTrue(WalletManager.isFeatureEnabled())
        assertTrue(page.isFinishing)

        // the auth result arrives; the server's login fails, so the page offers the retention again
        val again = openReward(host, needLogin = true)
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).postEvent(
            AuthResult::class.java.name, AuthResult(BaseResp.ErrCode.ERR_OK, "code", WechatLoginHelper.state), 0L)
        runner.idle(2)
        assertEquals(1, again.shown<WechatLoginRetentionDialog>().size)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun theChannelPicksTheWalletDialog() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = openReward(host, needLogin = false)
        val wallet = page.shown<WalletFragment>().single()
        wallet.dismissAllowingStateLoss()
        runner.idle(0)
        assertTrue(page.isFinishing)
        ConfigKeys.init(runner.app, "other")
        try {
            val dialog = openReward(host, needLogin = false).shown<DWalletFragment>().single()
            // the video's reward when no tier is listed and none is selected: no withdrawal, no stop
            dialog.listAdapter.setItems(emptyList(), true)
            dialog.listAdapter.selectedPosition = -1
            AdEventHandler(dialog).reportAdEvent("uuid", 2000, 1, "ad", 10L, 1L, "req")
            // a withdrawal that succeeds once the dialog has closed shows nothing more, and the app goes on
            val item = WithdrawItem(1, 3000, 3000, "tier1", 1, 5, false, false, false, false)
            dialog.listAdapter.setItems(listOf(item), true)
            dialog.dismissAllowingStateLoss()
            runner.idle(0)
            DWalletFragment.WithdrawResultCallback(dialog).onWithdrawResult(WithdrawErrorCode.SUCCESS, item)
        } finally {
            ConfigKeys.init(runner.app, "")
        }
    }

    @Test
    fun theWalletWidgetIsPinned() {
        val widgets = shadowOf(AppWidgetManager.getInstance(runner.app))
        widgets.setRequestPinAppWidgetSupported(true)
        val page = runner.start(Intent(runner.app, DWalletActivity::class.java)) as DWalletActivity
        runner.idle(1)
        // what the withdraw-remind dialog's close runs on the page
        page.requestPinWidget()
        assertTrue(WalletManager.isSwitchEnabled())
    }
}
