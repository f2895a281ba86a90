package app.util

import android.os.Build
import app.ad.report.StringLookup
import device.info.DeviceIdentifiers

/**
 * Which vendor ROM the device runs (the launcher picks its shortcut icon by it): vivo's grey and
 * white launcher themes, Huawei, OPPO. The property and brand names are hidden strings.
 */
object RomDetector {

    private fun property(key: String): String = DeviceIdentifiers.getSystemProperty(key).orEmpty()

    /** vivo, grey theme: a ROM property holds the theme's name. */
    @JvmStatic
    fun isPropertyContaining(): Boolean {
        val value = property(StringLookup.lookup("", ""))
        return value.isNotEmpty() && value.contains(StringLookup.lookup("", ""), ignoreCase = true)
    }

    /** vivo, white theme. */
    @JvmStatic
    fun isVivoWhite(): Boolean {
        val value = property(StringLookup.lookup("", ""))
        return value.isNotEmpty() && value.equals(StringLookup.lookup("", ""), ignoreCase = true)
    }

    @JvmStatic
    fun isHuaweiRom(): Boolean = Build.MANUFACTURER.equals(StringLookup.lookup("", ""), ignoreCase = true)

    /** OPPO: its ROM property is set and the brand matches. */
    @JvmStatic
    fun isPropertyAndNameMatched(): Boolean =
        property(StringLookup.lookup("", "")).isNotEmpty() &&
            Build.BRAND.equals(StringLookup.lookup("", ""), ignoreCase = true)
}
