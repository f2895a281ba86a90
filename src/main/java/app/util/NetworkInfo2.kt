/*
 * Reports the device brand and model from Build and reads the current IP and MAC address from the
 * WifiManager connection info; each call fetches the service again and keeps no state.
 */
package app.util

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import app.ad.report.StringLookup as LookupStrings

class NetworkInfo2 {
    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getIpAddress(context: Context): String {
        val wifiManager = context.applicationContext
            .getSystemService(LookupStrings.lookup("", "")) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // For example, 0x0101A8C0 gives the octets 192, 168, 1, 1 in that order.
        val int = wifiInfo.ipAddress
        // The address is stored little-endian: the lowest byte is the first octet
        val ipString = String.format(
            LookupStrings.lookup("", ""),
            int and 0xff,
            int shr 8 and 0xff,
            int shr 16 and 0xff,
            int shr 24 and 0xff
        )
        return ipString
    }

    /**
     * Returns the MAC string exactly as WifiManager reports it, with no formatting.
     */
    fun getMacAddress2(context: Context): String {
        val wifiManager = context.applicationContext
            .getSystemService(LookupStrings.lookup("", "")) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        return wifiInfo.macAddress
    }
}
