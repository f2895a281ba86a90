package app.ad.report

import BriroVex.PrivacyConfig
import android.annotation.SuppressLint
import android.provider.Settings
import app.util.AppContext
import com.app.mobile.ui.core.launcher.LauncherViewModel
import app.storage.LocalStore

/**
 * What the ad SDKs may know of the device: they load only once the privacy agreement is
 * accepted, and get the Android id; there is no IMEI, MAC or OAID to give.
 */
class DeviceInfoProvider : PrivacyConfig() {
    override val isEnabled: Boolean
        get() = LocalStore.getInstance().getBoolean(LauncherViewModel.KEY_PRIVACY_AGREED, true)

    override val androidId: String
        @SuppressLint("HardwareIds")
        get() = AppContext.getInstance().getContext()?.let {
            Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
        } ?: ""
}
