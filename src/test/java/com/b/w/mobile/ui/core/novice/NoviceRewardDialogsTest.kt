package com.b.w.mobile.ui.core.novice

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads3.AdCache
import app.ads3.AdSlotSession
import app.config.ConfigManager
import app.reward.task.CompletionRewardEvent
import app.reward.task.TaskRewardParams
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createNoviceRewardDialog
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer

/**
 * The novice reward dialogs as the app opens them, on the ad manager of the app (which, with no ad
 * strategy from the server, times out) or, past that point, on an ad handed in as the ad manager does.
 */
@RunWith(RobolectricTestRunner::class)
class NoviceRewardDialogsTest {
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted
        AppRunner().createProviders()
        AdCache.instance.session = null // no ad session left from another test
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets real time pass with the main looper's: launchWhenResumed delays and the ad manager's IO work run on it. */
    private fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun <T : BaseDialog<*>> show(dialog: T): T {
        dialog.showNow(host.supportFragmentManager, "novice")
        return dialog
    }

    private fun text(view: TextView) = view.text.toString()

    private fun bus() = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)

    private fun <T : Any> received(type: Class<T>): List<T> = ArrayList<T>().also { list ->
        bus().observeEvent<T>(host, type.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { list.add(it) }
    }

    /** A rewarded ad as the networks hand it: shown in the given container, it reports its impression and reward. */
    private class RewardedAd : Ad {
        var shownIn: ViewGroup? = null
        var listener: AdEventListener? = null
        override fun load() {}
        override fun show(activity: Activity, container: ViewGroup, callback: AdEventListener?) {
            shownIn = container
            listener = callback
            callback?.onAdImpression()
            callback?.reportAdEvent("uuid-1", 2001, 1, "ad-1", 1200L, 30L, "req-1")
        }
        override val adType = 0
        override val loadTime = 0L
        override fun destroy() {}
    }

    // the channel's dialog as the home screen creates and shows it, through to the reward
    @Test
    fun homeDialogCountsDownToTheRewardAdWhichRecordsTheRewardThenCloses() {
        val dialog = show(createNoviceRewardDialog()) as NoviceRewardDialog
        // the amount handed in is the configured novice reward (666 cents): the normal look, not the 8888 special
        assertEquals(ConfigManager.retryPolicy.coins, dialog.requireArguments().getInt(""))
        assertEquals(R.drawable.ic_novice_reward_normal, shadowOf(dialog.binding.rewardButton.drawable).createdFromResId)
        run(300)
        assertTrue(dialog.binding.rewardButton.isClickable)
        val session = AdCache.instance.session
        // the countdown (3..0) clicks: the reward ad is asked of the ad manager (with no ad strategy it times
        // out, which gives the button back)
        idle(4000)
        assertNotSame(session, AdCache.instance.session)
        // the ad, as the ad manager hands it, shows in the dialog and reports the reward
        val rewards = received(TaskRewardParams::class.java)
        val cash = WalletManager.cashAmountFlow.value
        idle(2000)
        val ad = RewardedAd()
        dialog.onAdLoaded(ad)
        idle()
        assertSame(dialog.binding.contentLayout, ad.shownIn)
        assertSame(dialog, ad.listener)
        // the local task hub pays the dialog's task (position "") and posts it
        assertEquals("", rewards.single().taskPosition)
        assertEquals(cash + rewards[0].taskReward, WalletManager.cashAmountFlow.value)
        // which turns the dialog to "claimed"; a second countdown then closes it
        run(1500)
        assertTrue(dialog.claimed)
        assertTrue(dialog.binding.rewardButton.isClickable)
        assertEquals(R.drawable.ic_novice_reward_opened, shadowOf(dialog.binding.rewardButton.drawable).createdFromResId)
        run(1500)
        idle(4500)
        assertFalse(dialog.isAdded)
    }

    // a tap before the countdown asks for the ad once: the countdown then clicks no more; the ad that
    // does not come leaves the button for the user to tap again
    @Test
    fun aTapBeforeTheCountdownAsksForTheAdOnce() {
        val dialog = show(createNoviceRewardDialog()) as NoviceRewardDialog
        run(300)
        dialog.binding.rewardButton.performClick()
        val session = AdCache.instance.session!!
        // its strategy request ends (with no strategy it fails): a second ask would start a new one
        val end = System.currentTimeMillis() + 5000
        while (session.state == AdSlotSession.STATE_IDLE && System.currentTimeMillis() < end) Thread.sleep(20)
        idle(4000)
        assertSame(session, AdCache.instance.session)
        assertTrue(dialog.binding.rewardButton.isClickable)
    }

    // only the reward of the dialog's own task (position "") turns it to "claimed", not another task's
    @Test
    fun anotherTasksRewardLeavesTheDialogUnclaimed() {
        val dialog = show(createNoviceRewardDialog()) as NoviceRewardDialog
        idle()
        bus().postEvent(TaskRewardParams::class.java.name, TaskRewardParams("crossword", 50), 0L)
        run(1000)
        assertFalse(dialog.claimed)
        bus().postEvent(TaskRewardParams::class.java.name, TaskRewardParams("", 50), 0L)
        run(1000)
        assertTrue(dialog.claimed)
    }

    // channel G: the guide counts down, then hands over to the G reward dialog
    @Test
    fun guideCountsDownThenOpensTheRewardDialog() {
        val guide = show(NoviceGGuideDialog())
        assertEquals("7", text(guide.binding.countText))
        // each tick waits for the next frame (AppRunner draws one every 250 ms): 7 ticks take about 8.8 s
        idle(9000)
        assertEquals("0", text(guide.binding.countText))
        assertTrue(guide.isAdded)
        idle(1500)
        assertFalse(guide.isAdded)
        val reward = host.supportFragmentManager.fragments.single() as NoviceGRewardDialog
        assertTrue(reward.binding.icon.hasOnClickListeners())
    }

    // "credited to account": amount, a 4 s countdown that closes it, and the completion posted
    @Test
    fun accountDialogsShowTheAmountThenCloseAndPostCompletion() {
        val posted = received(EmptyMarker::class.java)
        val account = show(NoviceRewardAccountDialog())
        assertEquals("6.66", text(account.binding.countView))
        assertEquals("4", text(account.binding.countText))
        idle(4500)
        assertTrue(account.isAdded)
        idle(1000)
        assertFalse(account.isAdded)
        idle()
        // NoviceCompletedEvent and QuitDialogEvent (both the empty marker)
        assertEquals(2, posted.size)

        val claim = show(NoviceERewardAccountDialog())
        assertEquals("6.66", text(claim.binding.amountView))
        claim.binding.rewardButton.performClick()
        idle()
        assertFalse(claim.isAdded)
        assertEquals(4, posted.size)
    }

    // the red-pack "credited" screen shows the amount until its loading dialog stops it
    @Test
    fun redPackRewardScreenShowsTheAmountUntilItsLoadingDialogStops() {
        val screen = Robolectric.buildActivity(NoviceRedPackRewardActivity::class.java)
        // reported stop: NoviceAdLoadingDialog inflates with getSystemService("") as LayoutInflater
        assertThrows(NullPointerException::class.java) { screen.setup() }
        assertEquals("6.66", text(screen.get().binding.amountText))
    }

    // the red packet shows the amount and starts its countdown; its Lottie asset name is hidden ("")
    @Test
    fun redPacketShowsAmountAndCountdownUntilItsLottieStops() {
        val packet = NoviceRpDialog()
        // reported stop: LottieAnimationView.setAnimation("") fails, at once or when Lottie's loader answers
        assertThrows(IllegalStateException::class.java) {
            show(packet)
            run(300)
        }
        assertEquals("6.66", text(packet.binding.rewardText))
        assertEquals(host.getString(R.string.novice_rp_countdown, 3), text(packet.binding.countdownText))
    }

    /**
     * The ad layer as after a strategy load that brought no ads: each request is answered at once with a time-out.
     */
    private fun adsAnswerWithTimeOuts() {
        val session = AdSlotSession()
        session.state = AdSlotSession.STATE_LOADED
        AdCache.instance.session = session
    }

    // the interstitial splash as NoviceE opens it when its ads (1023, then 2002) do not come:
    // it finishes with 1012, which closes NoviceE
    @Test
    fun claimWithoutAdsOpensTheSplashWhichFinishesWith1012() {
        adsAnswerWithTimeOuts()
        val e = show(NoviceERewardDialog())
        e.binding.claimButton.performClick()
        assertFalse(e.binding.claimButton.isClickable)
        idle()
        assertTrue(e.binding.claimButton.isClickable)
        // presenting its result, NoviceE closes the current screen when it is not one of the app's (an ad's)
        assertTrue(host.isFinishing)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(NoviceSplashActivity::class.java.name, started.intent.component!!.className)
        val splash = Robolectric.buildActivity(NoviceSplashActivity::class.java, started.intent).setup().get()
        idle()
        assertTrue(splash.isFinishing)
        assertEquals(1012, shadowOf(splash).resultCode)
        // the result comes back to NoviceE, which then closes
        assertTrue(e.isAdded)
        shadowOf(host).receiveResult(started.intent, shadowOf(splash).resultCode, null)
        idle(500)
        assertFalse(e.isAdded)
    }

    // on resume the home screen tells the shown dialog that the reward was collected
    @Test
    fun rewardCollectedRefreshesTheTaskHubShowsTheTipAndCloses() {
        val dialog = show(NoviceDRewardDialog())
        val refreshed = received(CompletionRewardEvent::class.java)
        val decor = host.window.decorView as ViewGroup
        val children = decor.childCount
        WalletManager.setLastUpdateTime(0L)
        idle()
        dialog.onRewardCollected()
        idle()
        assertEquals(listOf(CompletionRewardEvent(0)), refreshed)
        assertTrue(WalletManager.getLastUpdateTime() > 0L)
        idle(500)
        assertFalse(dialog.isAdded)
        // the "collected" tip shows on the screen for 3 s
        idle(1000)
        assertEquals(children + 1, decor.childCount)
        idle(3000)
        assertEquals(children, decor.childCount)
    }
}
