package BriroVex

import ad.config.AdInfo2
import ad.config.BiddingConfig
import ad.config.BiddingConfigJson
import ad.config.MediationJsonCodec
import ad.config.ParallelConfig
import ad.config.WaterfallConfig
import ad.config.WaterfallConfigJson
import ad.strategy.StrategyLoader
import app.ad.report.AdEventReporter
import app.ad.report.DeviceInfoProvider
import app.ad.report.EventForwarder
import app.ads4.AdFixture
import app.ads4.AdSlotManager
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mediation SDK as the app's start sets it up, and the strategy it is given. */
@RunWith(RobolectricTestRunner::class)
class SdkFacadeTest {
    @Test
    fun appStartInitialisesTheSdkAndRegistersThePlatforms() {
        val workshops = mapOf(
            2 to "ad.gdt.GdtAdLoader", 3 to "ads.baidu.adapter.BaiduAdPlatform", 5 to "ad.kuaishou.bridge.KsAdProvider",
            1001 to "ads.mediation.video.VideoAdFactory", 1002 to "ads.adapter.MediationSdkInitializer",
        )
        workshops.forEach { (id, name) -> assertEquals(name, SdkFacade.getAdWorkshop(id)!!.javaClass.name) }
        val config = DeviceHelper.clusterConfig
        assertTrue(config.trackListener is AdEventReporter)
        assertTrue(config.privacyConfig is DeviceInfoProvider)
        assertTrue(config.isEnabled())
        assertTrue(AdSlotManager.getInstance().getAdEventCallback() is EventForwarder)
        val (activity, _) = AdFixture.screen()
        assertSame(activity, config.activityProvider!!.getCurrentActivity())
    }

    @Test
    fun strategyIsParsedIntoSlotsAndKeptInTheStore() {
        AdFixture.place()
        val manager = StrategyManager.instance
        // every key is hidden (""), so the platform list and the slot list are read from the one key
        SdkFacade.setStrategy("""{"": [{"": 3100}]}""")
        val parsed = manager.loadStrategy()!!
        assertEquals(3100, parsed.adList!!.single()!!.slotId)
        assertEquals(listOf(0), parsed.contents)
        assertNull(parsed.platformInfo)
        // the local copy: without the memory copy, the strategy is read back from the local store
        StrategyManager::class.java.getDeclaredField("cachedStrategy").apply { isAccessible = true }.set(manager, null)
        assertEquals(parsed, manager.loadStrategy())
        // a strategy that does not parse leaves the one in place
        SdkFacade.setStrategy("not json")
        assertEquals(parsed, manager.loadStrategy())
        // a slot's bidding and bottom lists are written as JSON objects and read back
        val entries = listOf(AdInfo2(1, "1", "1", 1, 1)) // one value in every field: the keys are hidden, so they collide
        assertEquals(entries, BiddingConfigJson.fromJson(BiddingConfigJson.toJson(BiddingConfig(0, entries)).toString())!!.waterfall)
        assertEquals(entries, WaterfallConfigJson.fromJson(WaterfallConfigJson.toJson(WaterfallConfig(entries)).toString())!!.waterfall)
        assertEquals(entries, MediationJsonCodec.fromJson(with(MediationJsonCodec) { ParallelConfig(1, 1, entries).toJson() }.toString())!!.waterfall)
        // the slot has no parallel list: loading it times out
        app.ads3.AdCache.instance.session = null
        assertTrue(AdFixture.load(3100).timedOut)
    }

    @Test
    fun strategyRequestReportsFailureWhenTheServerCannotBeReached() {
        AppRunner().createProviders()
        var failed = 0
        var succeeded = 0
        StrategyLoader.loadAdStrategy({ succeeded++ }, { failed++ })
        AdFixture.idleUntil { failed + succeeded > 0 }
        assertEquals(listOf(0, 1), listOf(succeeded, failed))
    }
}
