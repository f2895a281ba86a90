package settings

import app.storage.LocalStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification, bullet-screen and vibrate switches kept in the local store. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    @Before
    fun emptyStore() = LocalStore.getStore().clear()

    @Test
    fun switchesStartOnAndKeepWhatIsSet() {
        assertTrue(NotificationSettings.isNotificationOn())
        assertTrue(NotificationSettings.isBulletScreensOn())
        assertTrue(NotificationSettings.isVibrateOn())
        NotificationSettings.setVibrateOn(false)
        assertFalse(NotificationSettings.isVibrateOn())
        // the three keys are one hidden string: turning one switch off turns them all off (reported)
        assertFalse(NotificationSettings.isNotificationOn())
        NotificationSettings.setNotificationOn(true)
        assertTrue(NotificationSettings.isVibrateOn())
    }
}
