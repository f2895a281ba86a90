/*
 * Exercises the home pages: the reward home with its popup choice and daily reward views, the
 * charging home, the battery info screen, the function grid adapter and the coin animation dialog.
 * Pages are hosted in a bare FragmentActivity after AppRunner creates providers, and the main
 * looper runs their startup work when idle() advances it. Popups are then read from the page's
 * child fragment manager. State is shared through TaskHub (the daily task and the reset time) and
 * through LocalStore, which is cleared before each test. Pages that fail are checked by the root
 * cause or the stack of the exception they raise.
 */
package com.b.w.mob.ui.home

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ad.banner.FuncItem
import app.json.TimeSync
import app.storage.LocalStore
import app.reward.hub.TaskHub
import app.util.startOfDay
import com.b.w.mob.ui.home.battery.BatteryInfoActivity
import com.b.w.mob.ui.home.normal.ChargeHomeFragment
import com.b.w.mob.ui.home.pure.PureChargeHomeFragment
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.security.NoSuchAlgorithmException
import java.time.Duration

/** The reward home and its popups, the charging home, the battery screen, the function grid and the coin animation. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    // endless animations: frames only as the clock moves
    @Before
    fun framesFollowTheClock() {
        LocalStore.getStore().clear() // the store outlives a test
        // At 16 ms per frame, idle(1500) lets roughly 93 frames run.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * Runs every main-looper task due within ms; 0 runs only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Hosts a home page as MainActivity's pager does (its tab codes are hidden, so no tab reaches it). */
    private fun host(page: Fragment): FragmentActivity {
        // Providers are created on every call, before the activity and the page exist.
        AppRunner().createProviders()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // 1.5 s of looper time covers the pages' delayed startup work, such as showing the first
        // popup.
        idle(1500)
        return activity
    }

    /**
     * Lists child fragments by simple class name, which is how the page's popups are identified.
     */
    private fun dialogs(page: Fragment) = page.childFragmentManager.fragments.map { it.javaClass.simpleName }

    @Test
    fun rewardHomeShowsNoviceRewardWhileTheDailyTaskIsOpenElseARedPacket() {
        val first = ChargeHomeFragment()
        host(first)
        // With a fresh store the daily task is open, so the first home shows only the novice
        // reward.
        assertEquals(listOf("NoviceRewardDialog"), dialogs(first))

        // A second home is then hosted over this same TaskHub state.
        TaskHub.getTaskManager().updateDialog(false, false, null) // the daily task is done
        // the first-entry red packet (core's CommonProgressRPDialog) colours its text with Color.parseColor("")
        val e = assertThrows(Throwable::class.java) { host(ChargeHomeFragment()) }
        // Matched by method name in the stack, since the exception type alone does not show which
        // call failed.
        assertTrue(e.toString(), e.stackTrace.any { it.methodName == "parseColor" })
    }

    @Test
    fun dailyRewardViewFollowsTheResetTimeAndTheBatteryBroadcast() {
        val home = ChargeHomeFragment()
        host(home)
        // Before any reset time is set, the daily reward is offered.
        assertEquals(View.VISIBLE, home.binding.rewardAvailableView.visibility)
        assertEquals(View.GONE, home.binding.rewardClaimedView.visibility)

        // Sets the reset time to the start of tomorrow by TimeSync's clock; 86400000 ms is one
        // day.
        TaskHub.setZeroTime(startOfDay(TimeSync.getElapsedMillis()) + 86400000)
        // The home re-reads its reward views when a battery broadcast arrives, so this broadcast
        // applies the new reset time.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
        // 100 ms lets the receiver and the view model update run.
        idle(100)
        // level and scale are read under one hidden key: any broadcast gives 100 %
        assertEquals(100, home.viewModel.batteryLevel.value)
        assertEquals(View.VISIBLE, home.binding.rewardClaimedView.visibility)
        assertEquals(View.GONE, home.binding.rewardAvailableView.visibility)

        // With the reset time back at 0, a tap on the available view moves it to pending.
        TaskHub.setZeroTime(0)
        home.binding.rewardAvailableView.performClick()
        assertEquals(View.VISIBLE, home.binding.rewardPendingView.visibility)
    }

    @Test
    fun chargingHomeStopsAtItsDailyTextAsset() {
        // Creating the charging home fails; only the deepest cause of the chain is checked.
        val e = assertThrows(Throwable::class.java) { host(PureChargeHomeFragment()) }
        assertTrue(generateSequence(e) { it.cause }.last() is NoSuchAlgorithmException)
    }

    @Test
    fun batteryInfoReadsTheStickyBatteryBroadcast() {
        // Sent as sticky so the screen's receiver gets it as soon as it registers.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
        val runner = AppRunner()
        val screen = runner.start(Intent(app, BatteryInfoActivity::class.java))!!
        idle(100)
        // visibleTexts collects the texts shown under the decor view, and the list is printed if
        // the check fails.
        val texts = runner.visibleTexts(screen.window.decorView)
        // Level 42 of 100 is sent, yet the screen shows 100%.
        assertTrue(texts.toString(), "Level 100%" in texts && "Not charging" in texts)
    }

    @Test
    fun functionGridCardHandsOnItsAlias() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = ArrayList<String>()
        // The callback receives each item's first argument, for example "battery" for the second
        // card.
        val adapter = HomeFuncAdapter(activity) { chosen.add(it) }
        adapter.setItems(listOf(
            FuncItem("wod", android.R.drawable.star_on, 0, "Almanac", "Today", Color.YELLOW),
            FuncItem("battery", android.R.drawable.star_off, android.R.drawable.star_on, "Battery", "Level", Color.CYAN),
        ))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        idle(100)
        // Clicking the second card passes its alias to the callback.
        list.getChildAt(1).performClick()
        assertEquals(listOf("battery"), chosen)
        // A zero adornment resource hides the adorn view, and a non-zero one shows it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.adorn)!!.visibility)
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.adorn)!!.visibility)
    }

    @Test
    fun coinAnimationStopsAtItsHiddenAssetName() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val e = assertThrows(Throwable::class.java) {
            CoinAnimDialog().show(activity.supportFragmentManager, "")
            // Thread.sleep gives work outside the looper real time to finish and post back; 20
            // rounds make 2 s of looper time and 0.4 s of real waiting.
            repeat(20) { idle(100); Thread.sleep(20) }
        }
        // The failure is matched by "composition" in any message along the cause chain.
        assertTrue(e.toString(), generateSequence(e) { it.cause }.any { "composition" in it.message.orEmpty() })
    }
}
