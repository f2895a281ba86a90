/*
 * Loads and shows ads through AdFixture, then reads back what TrackerLog recorded and checks event
 * names, their order and their fields for each slot. Each log line is an event name, a space, then
 * comma-separated key=value pairs. fields() parses that form, and adEvents() keeps only ad_ events
 * for one slot, so events from other slots cannot disturb a test. The @Before step places the
 * fixture and empties the log, so each test sees only its own events.
 */
package app.markers

import RenreLia.TimingReporter
import app.ads4.AdFixture
import app.ads2.BaseAd
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.baidu.mobads.sdk.api.AppActivity
import core.TrackerLog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What reaches the tracking SDK: each ad's life (request, fill, show, click, close, errors) and the timed events. */
@RunWith(RobolectricTestRunner::class)
class TrackingFacadeTest {
    @Before
    fun strategy() {
        AdFixture.place()
        TrackerLog.clear()
    }

    /**
     * Splits at each first '=' of a pair, so "ad_fill slotId=5001, result=1" gives {slotId=5001,
     * result=1}; a value holding ", " would be cut into two entries.
     */
    private fun fields(line: String) = line.substringAfter(' ').split(", ").associate { it.substringBefore('=') to it.substringAfter('=') }

    private fun adEvents(slotId: Int) = TrackerLog.events().filter { it.startsWith("ad_") && fields(it)["slotId"] == "$slotId" }

    @Test
    fun anAdsLifeIsReportedUnderOneId() {
        val ad = AdFixture.load(5001).ad as BaseAd
        val (activity, container) = AdFixture.screen()
        ad.show(activity, container, null)
        AdFixture.idle(200)
        AdFixture.button(AdFixture.player()!!, "Close")!!.let { close ->
            // a tap on the ad is a click
            (close.parent as android.view.ViewGroup).getChildAt(1).performClick()
            close.performClick()
        }
        AdFixture.idle(200)
        val events = adEvents(5001)
        // An exact list fixes both which events fire and their order; an extra or repeated event
        // for this slot fails the test.
        assertEquals(listOf("ad_request_start", "ad_fill", "ad_price", "ad_show", "ad_click", "ad_close"), events.map { it.substringBefore(' ') })
        // ad_price is left out of this check; every other event of the ad must carry its
        // instanceId.
        assertEquals(setOf(ad.instanceId), events.filter { !it.startsWith("ad_price") }.map { fields(it)["uuid"] }.toSet())
        val fill = fields(events[1])
        assertEquals(listOf("200", "5", "55001", "1", "${ad.price}"), listOf(fill["adType"], fill["platformId"], fill["platformAdId"], fill["result"], fill["price"]))
        assertEquals("${ad.price}", fields(events[3])["price"])
    }

    @Test
    fun aFullScreenAdReportsTheScreenItOpens() {
        val slot = AdFixture.kindSlot(AdFixture.BAIDU, 400)
        val ad = AdFixture.load(slot).ad!!
        val (activity, container) = AdFixture.screen()
        ad.show(activity, container, null)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // Building the activity from the captured intent is what produces the ad_activity event,
        // and single() demands exactly one.
        Robolectric.buildActivity(AppActivity::class.java, intent).setup()
        val opened = adEvents(slot).filter { it.startsWith("ad_activity") }.map(::fields).single()
        assertEquals(listOf("400", AppActivity::class.java.name), listOf(opened["adType"], opened["platformAdId"]))
    }

    @Test
    fun aFailedRequestIsReportedWithItsErrorCode() {
        AdFixture.load(3002)
        // the KS stand-in's no-fill code 40003, as the failure status 2 followed by the code
        val fill = adEvents(3002).map(::fields).first { it["platformId"] == "5" && it.containsKey("result") }
        assertEquals("240003", fill["result"])
    }

    @Test
    fun timedEventsAndTheLaunchSlotStagesAreReported() {
        TimingReporter.reportTimedEvent("home_open", 120, mapOf("tab" to 2))
        val event = fields(TrackerLog.events().single())
        assertEquals(listOf("home_open", "120", "2"), listOf(event["action"], event["takeTime"], event["tab"]))
        // the launch slot's load reports its stages through the app's EventForwarder
        TrackerLog.clear()
        AdFixture.load(1010)
        // The test checks at least three events, not an exact count, so it does not depend on how
        // many stages the launch slot reports.
        assertTrue(TrackerLog.events().count { it.startsWith("event ") } >= 3)
    }
}
