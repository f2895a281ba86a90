package app.identity

import android.annotation.SuppressLint
import android.provider.Settings
import app.util.AppContext

/** The device's id as the wallet reports it to the server: the Android id, read once. */
object DeviceIdentity {

    @Volatile
    private var cachedId: String? = null

    /** Reads the Android id into the cache (DeviceManager.prepare). */
    @SuppressLint("HardwareIds")
    fun load(): String {
        val id = Settings.Secure.getString(AppContext.context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        cachedId = id
        return id
    }

    fun deviceId(): String = cachedId ?: load()
}
