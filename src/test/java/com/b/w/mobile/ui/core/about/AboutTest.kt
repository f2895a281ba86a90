/*
 * Opens the about page the way a user reaches it: SettingFragment is committed into a bare host,
 * its about row is clicked, and the queued intent is started with AppRunner to get a running
 * AboutActivity. The test then checks the name and version texts, that the agreement and privacy
 * buttons each start WebActivity, the diagnostics dialog behind repeated icon taps, and that the
 * title bar's back child finishes the page.
 */
package com.b.w.mobile.ui.core.about

import androidx.appcompat.app.AlertDialog
import com.b.w.mobile.ui.core.CoreHosts
import com.b.w.mobile.ui.core.web.WebActivity
import neo.android.ctscroge.tjb.AppRunner
import neo.android.ctscroge.tjb.main.SettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The about page, opened from the settings page's "about" row. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val hosts = CoreHosts()

    @After fun close() = hosts.close()

    @Test
    fun aboutPageShowsTheAppAndOpensItsLinks() {
        val host = hosts.host()
        val settings = SettingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        settings.binding.llAbout.performClick()
        // nextStartedActivity takes the intent the settings click queued on the host's shadow, and
        // AppRunner turns it into the page under test.
        val page = AppRunner().start(shadowOf(host).nextStartedActivity) as AboutActivity
        assertEquals("Charging Helper", page.binding.appNameText.text.toString())
        assertEquals("Version 1.0", page.binding.versionText.text.toString())

        page.binding.agreementButton.performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        page.binding.privacyButton.performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // the ninth tap on the icon shows the diagnostics (copying them stops at the hidden clipboard service name)
        repeat(8) { page.binding.iconImage.performClick() }
        hosts.idle()
        // After eight taps no AlertDialog is showing yet, so the threshold is exactly the ninth
        // tap and not earlier.
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
        page.binding.iconImage.performClick()
        hosts.idle()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)

        // Relies on the back control being child index 1 of the title bar, so a change to that
        // layout's order breaks this step.
        page.binding.titleBar.getChildAt(1).performClick() // back
        assertTrue(page.isFinishing)
    }
}
