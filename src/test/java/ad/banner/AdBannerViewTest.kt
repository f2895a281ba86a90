/*
 * Robolectric tests of AdBannerView's timing. Each test first places the shared ad strategy and
 * then sets ConfigManager's switch. It attaches a banner to a screen container, calls resume, and
 * then drives the main looper with AdFixture to check two things: the window's keep-screen-on flag
 * and the banner's child count. The @After step sets the config back to null, so a switch left on
 * by one test is not read by the next.
 */
package ad.banner

import android.view.WindowManager
import app.ads4.AdFixture
import app.config.ConfigBundle
import app.config.ConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's banner keeps the screen on and, after ten idle seconds, shows the slot 1020 ad in itself. */
@RunWith(RobolectricTestRunner::class)
class AdBannerViewTest {
    @Before
    fun strategy() = AdFixture.place()

    @After
    fun switchesOff() = ConfigManager.setConfig(null)

    private fun switches(on: Boolean) =
        ConfigManager.setConfig(ConfigBundle(on, false, "", "", 0, null, null, null))

    @Test
    fun keepsTheScreenOnAndShowsTheSlotAdAfterTheIdleDelay() {
        switches(true)
        val (activity, container) = AdFixture.screen()
        val banner = AdBannerView(activity)
        container.addView(banner)
        banner.resume()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // Idling to one second short of HIDE_DELAY_MS must still leave the banner empty. idleUntil
        // then allows up to 5000 ms more of app time for the ad view to be added.
        AdFixture.idle(AdBannerView.HIDE_DELAY_MS - 1000)
        assertEquals(0, banner.childCount)
        assertTrue(AdFixture.idleUntil(5000) { banner.childCount == 1 })
        assertEquals(4, banner.ad!!.adType) // shown
    }

    @Test
    fun pausedOrSwitchedOffBannerDoesNothing() {
        val (activity, container) = AdFixture.screen()
        val banner = AdBannerView(activity)
        container.addView(banner)
        switches(false)
        banner.resume()
        assertFalse(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        switches(true)
        banner.resume()
        banner.pause()
        AdFixture.idle(AdBannerView.HIDE_DELAY_MS + 3000)
        assertEquals(0, banner.childCount)
    }
}
