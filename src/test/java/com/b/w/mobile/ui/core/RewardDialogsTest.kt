/*
 * Drives the reward dialogs through the app-wide FlowBusCore event bus, on activities from
 * CoreHosts whose teardown after each test keeps a dialog from observing the bus in the next one.
 * A posted TaskRewardParams stands for a finished task, and a dialog acts only on the one whose
 * position matches its own. The tests check which class each factory returns before and after
 * ConfigKeys picks a channel, the coins paid when a dialog closes, a tip view that is added to and
 * then removed from the window's decor, and the hand-over from the progress red packet to the coin
 * dialog.
 */
package com.b.w.mobile.ui.core

import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.channel.ConfigKeys
import app.reward.task.TaskRewardParams
import app.storage.LocalStore
import app.wallet.Coin
import app.wallet.WalletManager
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogAgainRewardBinding
import com.b.w.mobile.ui.core.databinding.DialogCommonProgressRpBinding
import com.b.w.mobile.ui.core.dialog.AgainRewardBDialog
import com.b.w.mobile.ui.core.dialog.AgainRewardDialog
import com.b.w.mobile.ui.core.dialog.CommonProgressRPBDialog
import com.b.w.mobile.ui.core.dialog.CommonProgressRPDialog
import E8bbbbbE773.RewardListener
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The reward dialogs as their callers make them, through the factories of RewardDialogsKt. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {
    private val hosts = CoreHosts()
    /**
     * A getter, so each use asks the provider again instead of holding one bus instance in a field
     * of the test.
     */
    private val bus get() = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)

    @After fun close() = hosts.close()

    @Test
    fun againRewardTakesItsTaskRewardAndPaysItOnClose() {
        val host = hosts.host()
        val coins = ArrayList<Int>()
        // Records the coin number of every Coin event the host sees while it is at least CREATED,
        // delivered at once on the main thread, so the list shows exactly what the dialog paid.
        bus.observeEvent<Coin>(host, Coin::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { coins.add(it.coinNum) }
        var rewarded = 0
        // as the wallet's reward tip does: createRewardDialog(coins), a reward listener, shown
        val dialog = createRewardDialog(100, "sign")
        dialog.setOnRewardListener(object : RewardListener { override fun onReward() { rewarded++ } })
        hosts.show(dialog, host)
        assertTrue(dialog is AgainRewardDialog)

        // The first event carries another task's position, so only the 250 for "sign" may become
        // the dialog's reward. The final [250] shows the 999 was ignored.
        bus.postEvent(TaskRewardParams::class.java.name, TaskRewardParams("other", 999), 0L)
        bus.postEvent(TaskRewardParams::class.java.name, TaskRewardParams("sign", 250), 0L)
        hosts.idle()
        (dialog.getBinding() as DialogAgainRewardBinding).closeButton.performClick()
        // The close finishes on delays outside the main looper's clock, so this waits in real time
        // for the dialog to leave before checking that the listener ran once.
        hosts.waitUntil { !dialog.isAdded }
        assertEquals(1, rewarded)
        assertEquals(listOf(250), coins)
    }

    @Test
    fun channelChoosesTheVariant() {
        // Before any channel is set, the Int factory gives AgainRewardDialog and the String
        // factory gives CommonProgressRPDialog. After init with "b", the same calls give the B
        // variants.
        assertTrue(createRewardDialog(10) is AgainRewardDialog)
        assertTrue(createRewardDialog("task") is CommonProgressRPDialog)
        ConfigKeys.init(ApplicationProvider.getApplicationContext(), "b")
        // These are shown as well, so the B variants are checked to be added, not only built.
        val again = hosts.show(createRewardDialog(10))
        val progress = hosts.show(createRewardDialog("task"))
        assertTrue(again is AgainRewardBDialog && again.isAdded)
        assertTrue(progress is CommonProgressRPBDialog && progress.isAdded)
    }

    // the channel whose tip is a plain text view (its name is the hidden "")
    @Test
    fun rewardTipLeavesTheScreenAfterThreeSeconds() {
        ConfigKeys.init(ApplicationProvider.getApplicationContext(), "")
        val host = hosts.host()
        val decor = host.window.decorView as FrameLayout
        val before = decor.childCount
        showRewardTip(host)
        // Worked times: at 1.1 s the decor holds one more child than before. After a further 3.1
        // s, 4.2 s in all, it is back to the starting count, so the tip leaves between those
        // points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(before + 1, decor.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(before, decor.childCount)
    }

    @Test
    fun progressRedPacketAtFiveAdsOpensTheCoinDialogOfItsTask() {
        // the ad count is kept under its (hidden) key; below five the hint's colours stop the dialog (hidden strings)
        val host = hosts.host()
        // Waits two seconds of real time so the app's start work has written before the test
        // writes its own value.
        hosts.settle()
        LocalStore.instance().putInt("", 5)
        assertEquals(5, WalletManager.adCount)
        val dialog = hosts.show(createRewardDialog(positionText = "quiz"), host) as CommonProgressRPDialog
        val binding = dialog.getBinding() as DialogCommonProgressRpBinding
        // With 5 of 5 ads the bar is full at 100 and the counter reads "5/5".
        assertEquals(100, binding.progressBar.progress)
        assertEquals("5/5", binding.tvCount.text.toString())

        // its argument keys collide (hidden), so its task position is the default one
        bus.postEvent(TaskRewardParams::class.java.name, TaskRewardParams("quiz", 300), 0L)
        hosts.idle()
        // Still added after the "quiz" event, which shows that the dialog's taskPosition is not
        // the one passed to the factory.
        assertTrue(dialog.isAdded)
        bus.postEvent(TaskRewardParams::class.java.name, TaskRewardParams(dialog.taskPosition, 300), 0L)
        // Waits first for the coin dialog to appear and then for the progress dialog to leave. The
        // contains check shows it is gone from the fragment manager, not only detached.
        assertTrue(hosts.waitUntil { host.supportFragmentManager.fragments.any { it is AgainRewardDialog } })
        assertTrue(hosts.waitUntil { !dialog.isAdded })
        assertFalse(host.supportFragmentManager.fragments.contains(dialog))
    }
}
