/*
 * Tests DeviceStateReceiver against the config set in ConfigManager. configure wraps the given
 * styles in a ConfigBundle. style builds one style with an alias, a single scene action, and a
 * title and text. close clears the config after each test. Shown notifications are read from the
 * shadow NotificationManager, and the tests poll through CoreHosts because the notification may
 * not appear at once.
 */
package com.b.w.mobile.ui.recall

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.config.ConfigBundle
import app.config.ConfigManager
import app.config.IntervalStyles
import app.config.PlacementConfig
import app.recall.DeviceStateReceiver
import com.b.w.mobile.ui.core.CoreHosts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recallstate.RecallConnection

/** The recall notification, shown when a device event that the remote config names as a scene arrives. */
@RunWith(RobolectricTestRunner::class)
class RecallNotificationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val hosts = CoreHosts()
    /**
     * This is a getter, so it is read again on each call, which lets waitUntil see notifications
     * posted later.
     */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun configure(vararg styles: PlacementConfig) =
        ConfigManager.setConfig(ConfigBundle(false, false, "", "", 0, null, IntervalStyles(0, styles.toList()), null))

    private fun style(alias: String?, scene: String) =
        PlacementConfig(alias, null, 0, 1, "home", listOf(scene), listOf("Come back"), listOf("Coins are waiting"))

    @After fun close() = ConfigManager.setConfig(null)

    @Test
    fun configuredDeviceEventShowsTheRecallNotification() {
        configure(style("charge", Intent.ACTION_POWER_CONNECTED))
        // as the system delivers the broadcast to the receiver the app's start registers
        DeviceStateReceiver().onReceive(app, Intent(Intent.ACTION_POWER_CONNECTED))
        // waitUntil's result is asserted, so a wait that runs out fails the test.
        assertTrue(hosts.waitUntil { shown.isNotEmpty() })
        val n = shown.single()
        assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Coins are waiting", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(n.contentView != null)
        val open = shadowOf(n.fullScreenIntent).savedIntent
        // The full-screen PendingIntent wraps an intent whose action is the app's package name.
        assertEquals(app.packageName, open.action)
        // The style's alias is recorded as the key in sceneTimes.
        assertTrue(RecallConnection.sceneTimes.containsKey("charge"))
    }

    @Test
    fun otherScenesAndStylesWithoutANameShowNothing() {
        configure(style("screen", Intent.ACTION_SCREEN_ON))
        // Power connected does not match the configured screen-on scene.
        DeviceStateReceiver().onReceive(app, Intent(Intent.ACTION_POWER_CONNECTED))
        configure(style(null, Intent.ACTION_POWER_DISCONNECTED))
        // The scene matches, but the style has no alias.
        DeviceStateReceiver().onReceive(app, Intent(Intent.ACTION_POWER_DISCONNECTED))
        // A condition that never holds makes waitUntil wait its whole limit, which gives a late
        // notification time to appear.
        hosts.waitUntil(2) { false }
        assertTrue(shown.isEmpty())
    }
}
