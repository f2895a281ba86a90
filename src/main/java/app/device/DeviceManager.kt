package app.device

import android.provider.Settings
import app.util.AppContext

/** The device's identifier (Android ID), read once by [prepare]. */
object DeviceManager {

    private var deviceId: String? = null

    @JvmStatic
    fun instance(): DeviceManager = this

    fun prepare() {
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(AppContext.context!!.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        }
    }

    fun deviceId(): String {
        prepare()
        return deviceId.orEmpty()
    }
}
