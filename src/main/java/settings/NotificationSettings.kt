/*
 * Stores three on/off user switches in LocalStore: notifications, bullet screens and vibration.
 * Each reader defaults to true, so a switch reads as on until its setter stores false.
 */
package settings

import app.storage.LocalStore
import app.ad.report.StringLookup

object NotificationSettings {
    /**
     * Each key is resolved once, when the object is first loaded, and is shared by its getter and
     * setter pair.
     */
    @JvmField val notificationKey = StringLookup.lookup(
        "",
        ""
    )
    @JvmField val bulletScreensKey = StringLookup.lookup(
        "",
        ""
    )
    @JvmField val vibrateKey = StringLookup.lookup(
        "",
        ""
    )

    fun isNotificationOn(): Boolean = LocalStore.getInstance().getBoolean(notificationKey, true)
    fun setNotificationOn(notificationSwitch: Boolean) = LocalStore.getInstance().putBoolean(notificationKey, notificationSwitch)

    fun isBulletScreensOn(): Boolean = LocalStore.getInstance().getBoolean(bulletScreensKey, true)
    fun setBulletScreensOn(bulletScreensSwitch: Boolean) = LocalStore.getInstance().putBoolean(bulletScreensKey, bulletScreensSwitch)

    fun isVibrateOn(): Boolean = LocalStore.getInstance().getBoolean(vibrateKey, true)
    fun setVibrateOn(vibrateSwitch: Boolean) = LocalStore.getInstance().putBoolean(vibrateKey, vibrateSwitch)
}
