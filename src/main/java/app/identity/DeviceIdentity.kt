package app.identity

import app.device.DeviceManager

/** The device id the reports carry. */
object DeviceIdentity {
    @JvmStatic
    fun deviceId(): String = DeviceManager.instance().deviceId()
}
