package neo.android.ctscroge.tjb.main

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.callbacks.Session
import core.TextAssetReader
import session.LoginHolder
import app.config.FunctionName
import app.reward.task.TaskRewardParams
import app.shortcut.ShortcutHelper
import app.storage.LocalStore
import com.b.w.mobile.ui.core.dialog.BaseRPDialog
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.resident.ResidentService
import com.b.w.mobile.ui.core.wallet.WechatRewardActivity
import com.b.w.mobile.ui.core.web.WebActivity
import neo.android.ctscroge.tjb.AppRunner
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.launch.UninstallLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The main screen as the launcher opens it: tabs, tab-switch ad, routing, quit dialog, wallet popup, service. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun frames() = ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted

    private val runner = AppRunner { }
    private val bus get() = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)

    /** Opens the main screen with the intent the launcher's navigate() builds; [signedIn] as the launcher's token sets it. */
    private fun open(signedIn: Boolean, intent: Intent = Intent(runner.app, MainActivity::class.java).putExtra("", "recall")): MainActivity {
        runner.createProviders()
        LocalStore.getInstance().clear()
        // the tracker signs the device in once per process (its start is kept in statics): as it does
        TextAssetReader.holder.value.initialize()
        LoginHolder.holder().value.onLoggedIn(true)
        Session.setToken(if (signedIn) "recall" else "")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        runner.idle(1)
        return main
    }

    private fun fragmentAt(main: MainActivity, i: Int) = main.supportFragmentManager.findFragmentByTag("f$i")

    @Test
    fun everyTabTheAdapterCreatesOpens() {
        val main = open(signedIn = true)
        val tabs = main.binding.tabLayout
        assertEquals(5, main.binding.viewPager.adapter!!.itemCount)
        assertEquals(5, tabs.tabCount)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            runner.idle(1)
            assertEquals(i, main.binding.viewPager.currentItem)
            assertEquals(i, main.currentTabIndex)
            // the hidden tab codes all map to the settings tab
            val fragment = fragmentAt(main, i) as SettingFragment
            assertTrue(fragment.isResumed && fragment.view!!.isShown)
            val title = tabs.getTabAt(i)!!.customView!!.findViewById<android.widget.TextView>(R.id.Bdd8d527dBd)!!
            assertEquals(main.getString(R.string.Cee130C7eee), title.text.toString())
            assertEquals(main.getColor(R.color.A8nnnAnn309), title.currentTextColor)
        }
        // a guest gets the four-tab set
        main.finish()
        assertEquals(4, open(signedIn = false).binding.viewPager.adapter!!.itemCount)
    }

    @Test
    fun tabSwitchesAskForTheInterstitialWithoutBreakingTheSwitch() {
        val main = open(signedIn = true)
        // every switch: a preload of slot 1020, every second one a show; no ad is configured, so none shows
        for (i in listOf(1, 2, 3, 4, 0, 1)) {
            main.binding.tabLayout.getTabAt(i)!!.select()
            runner.idle(1)
            assertEquals(i, main.binding.viewPager.currentItem)
        }
        assertEquals(0, main.binding.adContainer.childCount)
    }

    @Test
    fun functionNameSwitchesToItsTabAndOtherNamesOpenNothing() {
        val main = open(signedIn = true)
        main.binding.tabLayout.getTabAt(3)!!.select()
        runner.idle(1)
        // every hidden tab code is "", so the name "" finds the first tab
        bus.postEvent(FunctionName::class.java.name, FunctionName(""), 0L)
        runner.idle(1)
        assertEquals(0, main.binding.viewPager.currentItem)
        bus.postEvent(FunctionName::class.java.name, FunctionName("unknown"), 0L)
        runner.idle(1)
        assertEquals(0, main.binding.viewPager.currentItem)
        assertNull(shadowOf(runner.app).nextStartedActivity)
    }

    @Test
    fun backGoesToTheFirstTabThenShowsTheQuitDialogWithItsRewardPath() {
        val main = open(signedIn = true)
        main.binding.tabLayout.getTabAt(2)!!.select()
        runner.idle(1)
        main.onBackPressed()
        assertEquals(0, main.binding.viewPager.currentItem)
        main.onBackPressed()
        runner.idle(1)
        val quit = main.supportFragmentManager.fragments.filterIsInstance<QuitHintDialog>().single()
        assertFalse(main.isFinishing)
        // the close button shows after 3 s
        runner.idle(3)
        assertEquals(View.VISIBLE, quit.binding.closeButton.visibility)
        // the reward ad (slot 2000) finds no ad configured: its timeout keeps the dialog (its toast text is hidden)
        quit.binding.watchAdButton.performClick()
        runner.idle(2)
        assertTrue(quit.isResumed)
        // the reward of the quit task arrives on the bus: the coin dialog replaces the quit dialog
        bus.postEvent(TaskRewardParams::class.java.name, TaskRewardParams("", 30), 0L)
        runner.idle(2)
        assertTrue(main.supportFragmentManager.fragments.any { it is BaseRPDialog<*> })
        assertFalse(quit.isAdded)
    }

    @Test
    fun backOnTheFirstTabOfAGuestLeaves() {
        val main = open(signedIn = false)
        main.onBackPressed()
        runner.idle(1)
        assertTrue(main.supportFragmentManager.fragments.none { it is QuitHintDialog })
        assertTrue(main.isFinishing)
    }

    @Test
    fun walletPopupShowsAfterFiveSecondsAndOpensTheReward() {
        val main = open(signedIn = true)
        runner.idle(4)
        val popup = shadowOf(runner.app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(com.b.w.mobile.ui.core.R.id.Hll965llH7l)!!.performClick()
        assertEquals(WechatRewardActivity::class.java.name, shadowOf(runner.app).nextStartedActivity.component?.className)
        assertFalse(main.isFinishing)
    }

    @Test
    fun residentServiceStartsOnceNotificationsAreGranted() {
        val main = open(signedIn = true)
        main.onRequestPermissionsResult(111, arrayOf(""), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(runner.app).nextStartedService)
        main.onRequestPermissionsResult(111, arrayOf(""), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(ResidentService::class.java.name, shadowOf(runner.app).nextStartedService.component?.className)
    }

    @Test
    fun theUninstallShortcutOpensThePageOnTheMainScreen() {
        // the shortcut's intent, as buildShortcuts() makes it, starts its launcher entry, which keeps it
        val shortcut = ShortcutHelper.instance.createUninstallIntent(UninstallLauncherActivity::class.java, runner.app)
        runner.createProviders()
        Robolectric.buildActivity(UninstallLauncherActivity::class.java, shortcut).create()
        assertTrue(ShortcutHelper.instance.hasPendingClick())
        open(signedIn = true)
        assertEquals(WebActivity::class.java.name, shadowOf(runner.app).nextStartedActivity.component?.className)
        assertFalse(ShortcutHelper.instance.hasPendingClick())
    }

    @Test
    fun aMainScreenThatIsDestroyedNoLongerWatchesTheApp() {
        open(signedIn = true)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val watching = process.observerCount
        // the screen recreated (a rotation): the old one is destroyed
        val recreated = Robolectric.buildActivity(MainActivity::class.java, Intent(runner.app, MainActivity::class.java).putExtra("", "recall")).setup()
        runner.idle(1)
        recreated.pause().stop().destroy()
        assertEquals(watching, process.observerCount)
    }
}
