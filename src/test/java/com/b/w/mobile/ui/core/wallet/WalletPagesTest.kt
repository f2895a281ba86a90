package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.UserSession
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.app.proto.Response.CommonResponse
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.reward.task.TaskRewardParams
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import app.config.ActivityHandler
import app.wallet.InputTextHandler
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.databinding.ItemDWalletNewWithdrawBinding
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.web.WebActivity
import kotlinx.coroutines.runBlocking
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The wallet page in its skins: balance, tiers, withdrawing, records, rules, the daily red packet, videos for coins. */
@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {
    private val runner = AppRunner {}

    private inline fun <reified A : Activity> open(): A =
        (runner.start(Intent(runner.app, A::class.java)) as A).also { runner.idle(1) }

    private inline fun <reified F : Fragment> FragmentActivity.shown(): List<F> =
        supportFragmentManager.fragments.filterIsInstance<F>()

    private fun texts(a: Activity) = runner.visibleTexts(a.window.decorView)

    private fun tier(cash: Int, weight: Int, novice: Boolean = false) =
        WithdrawItem(weight, cash, cash, "tier$weight", weight, 5, novice, false, false, false)

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted
        runner.createProviders()
        UserSession.getLoggedInFlow().value = false
        WalletManager.cashAmountFlow.value = 0
    }

    @Test
    fun everySkinShowsTheBalanceAndFollowsIt() {
        WalletManager.cashAmountFlow.value = 2500
        val skins = listOf(WalletActivity::class.java, WalletActivityV2::class.java, CWalletActivity::class.java,
            DWalletActivity::class.java, NewWalletActivity::class.java)
        val pages = skins.map { runner.start(Intent(runner.app, it))!!.also { runner.idle(1) } }
        for (page in pages) assertTrue(page.javaClass.simpleName + texts(page), texts(page).any { it.startsWith("2500") })
        // a new balance is shown (V2 animates it in a format made of hidden strings, so it is left out)
        WalletManager.cashAmountFlow.value = 4000
        runner.idle(1)
        for (page in pages - pages[1]) assertTrue(page.javaClass.simpleName + texts(page), texts(page).any { it.startsWith("4000") })
    }

    @Test
    fun rewardVideosUnlockTheNoviceWithdrawal() {
        WalletManager.startWithdrawing()
        val page = open<DWalletActivity>()
        page.listAdapter.setItems(listOf(tier(30, 1, novice = true)), true)
        val progress = page.shown<DefaultWithdrawAdProgressDialog>().single()
        assertEquals("/5", progress.binding.maxText.text.toString())
        assertFalse(WalletManager.withdrawing)
        val bus = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
        assertEquals("0", progress.binding.countText.text.toString())
        repeat(5) {
            val reward = TaskRewardParams("wallet_video", 0)
            // the counter WalletManager.startSubscriptions registers for each rewarded task (nothing starts it yet),
            // then the task's event the dialog refreshes on
            InputTextHandler(reward)
            bus.postEvent(TaskRewardParams::class.java.name, reward, 0L)
            runner.idle(0)
        }
        assertEquals("5", progress.binding.countText.text.toString())
        assertEquals(5, WalletManager.getAdCount())
        assertEquals(100, progress.binding.progressBar.progress)
        progress.binding.confirmButton.performClick()
        runner.idle(0)
        assertFalse(progress.isAdded)
    }

    @Test
    fun tiersShowTheirAmountsAndAVideoWithNoTierListedEndsQuietly() {
        val page = open<DWalletActivity>()
        page.listAdapter.setItems(listOf(tier(3000, 2)), true)
        runner.idle(0)
        val row = ItemDWalletNewWithdrawBinding.bind(page.binding.withdrawList.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("30", row.valueText.text.toString())
        // the video's reward when no tier is listed and none is selected: no withdrawal, no stop
        page.listAdapter.setItems(emptyList(), true)
        page.listAdapter.selectedPosition = -1
        WithdrawAdListener(page).reportAdEvent("uuid", 2000, 1, "ad", 10L, 1L, "req")
        runner.idle(0)
    }

    @Test
    fun theV2PagesEndlessAnimationsStopWhenItCloses() {
        ShadowChoreographer.setPaused(true) // animations step on the clock's frames
        val page = Robolectric.buildActivity(WalletActivityV2::class.java).setup()
        val button = page.get().binding.cashButton
        fun frames() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(130)) }
        frames()
        val open = button.scaleX
        frames()
        assertNotEquals(open, button.scaleX, 0f)
        page.pause().stop().destroy()
        val closed = button.scaleX
        frames()
        assertEquals(closed, button.scaleX, 0f)
    }

    @Test
    fun withdrawingATierWaitsThenEndsInTheFailurePathOrTheSuccessDialog() {
        UserSession.getLoggedInFlow().value = true
        WalletManager.cashAmountFlow.value = 5000
        val page = open<WalletActivityV2>()
        // the tier table's answer, handed to the page's collector (the table itself does not open: its SQL is hidden)
        runBlocking { SortedItemsCollector(page).emit(listOf(tier(3000, 2), tier(1000, 1))) }
        assertEquals(listOf(1000, 3000), page.adapter.items.map { it.cash })
        // withdraw() stops at its loading dialog (a hidden service name); the wait it shows next, as it shows it
        var waited = false
        WithdrawWaitDialog().apply {
            dismissListener = object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) { waited = true }
            }
        }.show(page.supportFragmentManager, "wait")
        runner.idle(5)
        assertTrue(waited)
        assertTrue(page.shown<WithdrawWaitDialog>().isEmpty())
        // the video's reward sends the withdrawal request; the server call fails: nothing is counted or shown
        val withdrawn = WalletManager.adCountFlow.value
        WithdrawRewardAdCallback(page).reportAdEvent("uuid", 2000, 1, "ad", 10L, 1L, "req")
        runner.idle(2)
        assertEquals(withdrawn, WalletManager.adCountFlow.value)
        assertTrue(page.shown<WithdrawSuccessV2Dialog>().isEmpty())
        // a successful answer shows the success dialog with the amount, and counts the withdrawal
        runBlocking {
            WalletManager.ResponseCollector(WithdrawResultCallback(page), page.adapter.items[0])
                .emit(CommonResponse.newBuilder().setCode(200).build())
        }
        runner.idle(1)
        val success = page.shown<WithdrawSuccessV2Dialog>().single()
        assertTrue(runner.visibleTexts(success.dialog!!.window!!.decorView).contains("1000.0"))
        assertEquals(withdrawn + 1, WalletManager.adCountFlow.value)
    }

    // the success dialog's button pulses until the dialog is closed
    @Test
    fun successDialogsPulseStopsWhenItCloses() {
        ShadowChoreographer.setPaused(true) // animations step on the clock's frames
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val success = WithdrawSuccessV2Dialog.newInstance("10.0")
        success.showNow(host.supportFragmentManager, "success")
        val button = success.binding.confirmButton
        fun pulses() = (1..8).map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(130)); button.scaleX }.toSet().size
        runner.idle(1) // the badge pops in, then the loops start
        assertTrue(pulses() > 1)
        success.binding.closeButton.performClick()
        runner.idle(0)
        assertEquals(1, pulses())
    }

    @Test
    fun recordsOpenFromThePageAndStayEmptyWhenTheServerFails() {
        open<WalletActivityV2>().binding.recordButton.performClick()
        val next = shadowOf(runner.app).nextStartedActivity
        assertEquals(WithdrawRecordActivity::class.java.name, next.component!!.className)
        val records = runner.start(next) as WithdrawRecordActivity
        runner.idle(2)
        assertNull(records.viewModel.withdrawRecords.value)
        assertEquals(0, records.adapter.itemCount)
        records.binding.backButton.performClick()
        assertTrue(records.isFinishing)
    }

    @Test
    fun rulesShowFromTheExplainButtonAndTheRulePage() {
        val page = open<WalletActivity>()
        page.binding.explainButton.performClick()
        runner.idle(0)
        val explain = page.shown<WalletExplainDialog>().single()
        assertTrue(runner.visibleTexts(explain.dialog!!.window!!.decorView).any { it.startsWith("Withdrawal rules") })
        open<WalletActivityV2>().binding.ruleButton.performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(runner.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun dailyRedPacketIsClaimedOnceADay() {
        val page = open<WalletActivityV2>()
        assertTrue(page.binding.refreshButton.isEnabled)
        page.onBackPressed()
        runner.idle(0)
        val packet = page.shown<Reward5RpDialog>().single()
        // the video's reward
        packet.reportAdEvent("uuid", 2000, 1, "ad", 10L, 1L, "req")
        runner.idle(0)
        page.shown<Reward5CompleteDialog>().single().binding.okButton.performClick()
        runner.idle(1)
        assertFalse(packet.isAdded)
        assertFalse(open<WalletActivityV2>().binding.refreshButton.isEnabled)
    }

    @Test
    fun aRewardedVideoAddsItsCoinsToThePage() {
        WalletManager.cashAmountFlow.value = 100
        val page = open<DWalletActivity>()
        // what a rewarded video's report runs: the task hub records it and hands its reward on
        TaskHub.startTask("wallet_video", AdRecord("uuid", 2000, 1, "ad", 10L, 1L))
        runner.idle(1)
        assertTrue(WalletManager.cashAmountFlow.value > 100)
        assertEquals("${WalletManager.cashAmountFlow.value.toFloat()}", page.binding.balance.text.toString())
    }
}
