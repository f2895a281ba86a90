package app.device

import app.identity.DeviceIdentity

/** Readies the device identity before a report reads it. */
object DeviceManager {

    fun instance(): DeviceManager = this

    fun prepare() {
        DeviceIdentity.deviceId()
    }
}
