/*
 * Shows loaded ads and checks what the screen hears back. Before each test, AdFixture.place puts
 * the fixture strategy in place. The main test walks AdFixture.kinds, loading each slot and
 * showing it into a FrameLayout on a FragmentActivity. Embedded kinds are checked by the
 * container's children, and full-screen kinds by a dialog that is played and then closed. The
 * other tests cover the rewarded slot through AdSlotManager, the novice splash screen, a show on a
 * finishing activity, and ActivityTracker.
 */
package app.ads2

import adstub.PlaceholderAd
import androidx.test.core.app.ApplicationProvider
import app.ads4.AdFixture
import app.ads4.AdSlotManager
import com.b.w.mobile.ui.core.novice.NoviceSplashActivity
import com.baidu.mobads.sdk.api.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Showing a loaded ad of each kind through its network's adapter, on the SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdShowTest {
    @Before
    fun strategy() = AdFixture.place()

    @Test
    fun eachKindShowsThroughItsNetworkAdapter() {
        val (activity, container) = AdFixture.screen()
        for ((platform, model) in AdFixture.kinds) {
            val case = "platform $platform model $model"
            val ad = AdFixture.load(AdFixture.kindSlot(platform, model)).ad
            // Once loaded, an ad reports adType 2. A failed show changes this to 5, as the
            // finishing-screen test shows.
            assertTrue(case, ad is BaseAd && ad.adType == 2)
            var rewarded = false
            (ad as? RewardAd)?.show2(object : OnRewardVerifyCallback { override fun onRewardVerified() { rewarded = true } })
            val events = AdFixture.Events()
            // The same container is reused on every pass, so it is cleared to make childCount
            // count only this ad's view.
            container.removeAllViews()
            ad!!.show(activity, container, events)
            AdFixture.idle(200)
            if (model == 100 || model == 500) {
                // splash and feed: the network's view goes into the screen's container
                assertEquals(case, 1, container.childCount)
                // Events records onAdClicked as "show", following BaseAd's crossed names.
                assertEquals(case, listOf("show"), events.list)
                continue
            }
            // interstitial, full-screen and rewarded video play full screen (Baidu's video in its own screen)
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity?.let {
                assertEquals(case, AppActivity::class.java.name, it.component!!.className)
                Robolectric.buildActivity(AppActivity::class.java, it).setup()
            }
            val player = AdFixture.player()
            assertNotNull(case, player)
            // Idling past PLAY_MS lets playback finish before Close is pressed.
            AdFixture.idle(PlaceholderAd.PLAY_MS + 200)
            AdFixture.button(player!!, "Close")!!.performClick()
            AdFixture.idle(200)
            assertEquals(case, "show", events.list.first())
            // "close" comes from reportAdEvent, so it has to be the last event heard.
            assertEquals(case, "close", events.list.last())
            // Only model 400 is expected to reward.
            assertEquals(case, model == 400, rewarded)
        }
    }

    @Test
    fun rewardedSlotIsShownOverTheCurrentScreenAndRewardsOnVerification() {
        AdFixture.screen()
        var rewards = 0
        // In the fixture, slot 3005 is a single KS entry of model 400.
        AdSlotManager.getInstance().showRewardAd(3005, onReward = { rewards++ })
        assertTrue(AdFixture.idleUntil { AdFixture.player() != null })
        // The reward is counted after playback alone; Close is never pressed.
        AdFixture.idle(PlaceholderAd.PLAY_MS + 200)
        assertEquals(1, rewards)
    }

    // the novice splash (slot 1012) shows its ad once, also when the user comes back to it
    @Test
    fun theNoviceSplashShowsItsAdOnceThoughItResumesAgain() {
        val splash = Robolectric.buildActivity(NoviceSplashActivity::class.java).setup()
        val layout = splash.get().getViewBinding().adLayout
        assertTrue(AdFixture.idleUntil { layout.childCount > 0 })
        // Pausing and resuming must not add a second ad view to the layout.
        splash.pause().resume()
        AdFixture.idle(200)
        assertEquals(1, layout.childCount)
    }

    @Test
    fun showOnAFinishingScreenFails() {
        val ad = AdFixture.load(AdFixture.kindSlot(AdFixture.KS, 500)).ad!!
        val (activity, container) = AdFixture.screen()
        // The ad was loaded before the screen existed, and the screen is finished before show is
        // called.
        activity.finish()
        val events = AdFixture.Events()
        ad.show(activity, container, events)
        assertEquals(listOf("error -7006"), events.list)
        assertEquals(5, ad.adType)
        assertEquals(0, container.childCount)
    }

    @Test
    fun clickWithoutPriceAndTheScreenAfterAFinishedOneAreReported() {
        val ad = AdFixture.load(AdFixture.kindSlot(AdFixture.KS, 500)).ad as BaseAd
        // A click reported with no price must not throw.
        ad.reportClick(null) // an adapter that knows no price
        // a screen opens the next and finishes: the next one stays the screen the ad is reported over
        val tracker = ActivityTracker()
        val (first, _) = AdFixture.screen()
        val (next, _) = AdFixture.screen()
        tracker.onActivityStarted(first)
        tracker.onActivityStarted(next)
        // When the first screen is destroyed after the second started, reportData stays on the
        // second.
        tracker.onActivityDestroyed(first)
        assertSame(next, tracker.reportData)
    }
}
