package app.ads4

import app.ads2.Ad
import app.ads2.AdCache
import app.ads2.AdLoadListener
import app.ads2.BaseAd
import app.ads2.FailedAd
import app.error.AdError
import app.storage.LocalStore
import com.app.mobile.ui.core.launcher.LauncherViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Loading a slot: every network of its parallel list at once, the highest price wins, else a timeout. */
@RunWith(RobolectricTestRunner::class)
class AdSlotManagerTest {
    @Before
    fun strategy() = AdFixture.place()

    @Test
    fun slotLoadsItsNetworksInParallelAndKeepsTheHighestPrice() {
        val result = AdFixture.load(3001)
        val winner = result.ad as BaseAd
        val prices = listOf("53001", "b3001", "p3001").map { AdCache.instance.getCachedPrice(it, 0, 0)!! }
        // all three networks filled (each is in the ad cache, loaded), at different prices
        listOf("53001", "b3001", "p3001").forEach { assertTrue(it, AdCache.instance.isLoaded(it, 0, 0)) }
        assertEquals(3, prices.toSet().size)
        assertEquals(prices.max(), winner.price)
        assertEquals(3001, winner.adInfo.slotId)
        assertFalse(result.timedOut)
    }

    @Test
    fun slotTimesOutWhenItCannotBeFilled() {
        // not in the strategy
        assertTrue(AdFixture.load(3999).timedOut)
        // every network fails: no fill (KS placement 0, Baidu without placement), a platform with no workshop
        val failed = AdFixture.load(3002)
        assertTrue(failed.timedOut)
        assertNull(failed.ad)
        // the privacy agreement not accepted: the master switch is off, nothing is requested
        LocalStore.getInstance().putBoolean(LauncherViewModel.KEY_PRIVACY_AGREED, false)
        try {
            assertTrue(AdFixture.load(3004).timedOut)
            assertFalse(AdCache.instance.isLoading("53004", 0, 0) || AdCache.instance.isLoaded("53004", 0, 0))
        } finally {
            LocalStore.getInstance().putBoolean(LauncherViewModel.KEY_PRIVACY_AGREED, true)
        }
        // a request timed out from outside: an ad that loads after it is not handed on as well
        val outcomes = ArrayList<String>()
        val timer = object : AdTimeoutTimer() {
            override fun onTimeoutFired() { outcomes.add("timeout") }
            override fun onAdReady(adFlyweight: Ad) { outcomes.add("ready") }
        }
        timer.onTimeout()
        timer.onAdLoaded(FailedAd(AdError(0, null)))
        assertEquals(listOf("timeout"), outcomes)
    }

    @Test
    fun preloadFillsTheCacheThatTheQueriesAndTheNextLoadUse() {
        val manager = AdSlotManager.getInstance()
        assertFalse(manager.hasSlotAdSized(3003, 0, 0))
        manager.preloadAd(3003)
        assertTrue(AdFixture.idleUntil { manager.hasSlotAdSized(3003, 0, 0) })
        val cached = AdCache.instance.getCachedPrice("53003", 0, 0)
        assertEquals(cached, manager.getFirstAdValue(3003))
        // a slot whose first network cannot fill: the next network's cached ad counts
        manager.preloadAd(3006)
        assertTrue(AdFixture.idleUntil { manager.hasSlotAdSized(3006, 0, 0) })
        // a loaded ad is handed out again from the cache; once shown, the next load makes a new one
        val first = AdFixture.load(3003).ad as BaseAd
        assertEquals(cached, first.price)
        assertSame(first, AdFixture.load(3003).ad)
        val (activity, container) = AdFixture.screen()
        first.show(activity, container, null)
        AdFixture.idle(500)
        assertFalse(manager.isAdReady(3003))
        assertNotSame(first, AdFixture.load(3003).ad)
    }

    @Test
    fun batchLoadForwardsTheFirstFillOnlyOrOneFailureWhenAllFail() {
        val strategy = AdFixture.strategy.adList!!.associateBy { it!!.slotId }
        val got = ArrayList<Ad?>()
        val listener = object : AdLoadListener { override fun onAdLoaded(adFlyweight: Ad?) { got.add(adFlyweight) } }
        AdSlotManager.getInstance().loadAdBatch(3001, 0, strategy[3001]!!.priceAd!!.waterfall!!, listener, 1, 1)
        AdFixture.idle(2000)
        assertEquals(1, got.size)
        assertTrue(got[0] is BaseAd)
        got.clear()
        AdSlotManager.getInstance().loadAdBatch(3002, 0, strategy[3002]!!.priceAd!!.waterfall!!, listener, 1, 1)
        AdFixture.idle(2000)
        assertEquals(-8001, (got.single() as FailedAd).adError.errorCode)
    }
}
