/*
 * Reports the device's network state and local addresses. The active connection is classed as
 * cellular, Wi-Fi or none: on API 23 and up this uses NetworkCapabilities, with the older
 * NetworkInfo path used below that or when the newer method is missing. Other helpers scan
 * NetworkInterface for the first non-loopback address of a chosen family, format hardware
 * addresses, read Wi-Fi info and map mobile subtypes to a generation number. Every system service
 * name and format pattern comes from StringLookup, and the object keeps no state, so each call
 * queries the platform afresh.
 */
package network

import app.ad.report.StringLookup
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import app.util.AppContext as AppContextHolder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import kotlin.text.Charsets

object NetworkUtils {
    /**
     * Builds an uppercase hex string with two hex digits' worth of output per byte: values below
     * 0x10 get a string from StringLookup before their single digit. An empty array gives "", and
     * the result is never null despite the nullable return type.
     */
    fun bytesToHex(bytes: ByteArray): String? {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking turns a signed byte such as -1 into 255, so toHexString yields "FF" rather
            // than "FFFFFFFF".
            val i = b.toInt() and 0xff
            if (i < 0x10) {
                sb.append(StringLookup.lookup("", ""))
            }
            sb.append(Integer.toHexString(i).uppercase(Locale.getDefault()))
        }
        return sb.toString()
    }

    /**
     * Uses the legacy activeNetworkInfo: no active network gives NONE, and so does any type other
     * than mobile or Wi-Fi, such as ethernet. getActiveNetworkType falls back to this method.
     */
    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager =
            context.getSystemService(StringLookup.lookup("", "")) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
            ?: return NetworkType.NONE
        return when (activeNetwork.type) {
            ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR
            ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
            else -> NetworkType.NONE
        }
    }

    /**
     * Goes through the global application context, so AppContextHolder.appContext must be set
     * first or the !! throws NullPointerException. Returns null when connectionInfo or its bssid
     * is null.
     */
    fun getWifiBssid(): String? =
        AppContextHolder.appContext!!.applicationContext
            .getSystemService(StringLookup.lookup("", "")).let {
                val wifiInfo = (it as WifiManager).connectionInfo
                wifiInfo?.bssid
            }

    /**
     * Returns the first non-loopback address of the requested family, in interface enumeration
     * order, without checking whether the interface is up. Returns "" when nothing matches or on
     * any exception.
     */
    fun getLocalIpAddress(useIPv4: Boolean): String? { return try {
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
        for (intf in interfaces) {
            val addrs = Collections.list(intf.inetAddresses)
            for (addr in addrs) {
                if (!addr.isLoopbackAddress) {
                    val sAddr = addr.hostAddress
                    val isIPv4 = sAddr.indexOf(':') < 0
                    if (useIPv4) {
                        if (isIPv4)
                            return sAddr
                    } else {
                        if (!isIPv4) {
                            val delim = sAddr.indexOf('%') // drop IPv6 zone suffix
                            return if ((delim < 0)) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(0, delim)
                                .uppercase(Locale.getDefault())
                        }
                    }
                }
            }
        }
        ""
    } catch (ignored: Exception) {
        ""
    } }

    /**
     * Unlike getLocalIpAddress, this skips interfaces that are down or loopback and uppercases
     * with Locale.ROOT, so the result does not vary with the device language. Only SocketException
     * is turned into "".
     */
    fun getLocalIpAddressRoot(useIPv4: Boolean = true): String = try {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        val addrs: LinkedList<InetAddress> = LinkedList()
        while (interfaces!!.hasMoreElements()) {
            val iface = interfaces.nextElement()
            // filters out 127.0.0.1 and inactive interfaces
            if (!iface.isUp || iface.isLoopback)
                continue

            val addresses = iface.inetAddresses
            while (addresses.hasMoreElements()) {
                // addFirst reverses the collection order, so later addresses are tried first. With
                // interfaces A(a1, a2) then B(b1), the list is b1, a2, a1.
                addrs.addFirst(addresses.nextElement())
            }
        }
        for (addr in addrs) {
            if (!addr.isLoopbackAddress) {
                addr.hostAddress?.let {
                    val isIPv4 = it.indexOf(':') < 0
                    if (useIPv4) {
                        if (isIPv4)
                            return it
                    } else {
                        if (!isIPv4) {
                            val delim = it.indexOf('%') // drop IPv6 zone suffix
                            return if (delim < 0) it.uppercase(Locale.ROOT) else it.substring(0, delim)
                                .uppercase(Locale.ROOT)
                        }
                    }
                }
            }
        }
        ""
    } catch (ex: SocketException) {
        ex.printStackTrace()
        ""
    }

    /**
     * Picks the first interface whose name matches case-insensitively, or the first enumerated
     * interface when interfaceName is null. Each hardware-address byte is formatted with a pattern
     * from StringLookup, and the last character of the joined text is dropped. Returns "" when
     * nothing matches or on any exception.
     */
    fun getMacAddress(interfaceName: String?): String? {
        try {
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                if (interfaceName != null) {
                    if (!intf.name.equals(interfaceName, true)) continue
                }
                // This returns at once instead of trying later interfaces, so a first match
                // without a hardware address yields "".
                val mac = intf.hardwareAddress ?: return ""
                val buf = StringBuilder()
                for (aMac in mac) buf.append(String.format(StringLookup.lookup("", ""), aMac))
                if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                return buf.toString()
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    // 4 for LTE, 3 for UMTS/HSDPA/EVDO_0, 2 otherwise; roaming lowers LTE and EVDO_0 to 2
    fun getNetworkClass(context: Context, networkInfo: NetworkInfo): Int {
        val networkType: Int
        val subType = networkInfo.subtype
        // The telephony service is consulted only for isNetworkRoaming. The subtype comes from the
        // caller's NetworkInfo, so the two are combined as read at call time.
        val telephonyManager =
            context.getSystemService(StringLookup.lookup("", "")) as TelephonyManager
        networkType = when (subType) {
            TelephonyManager.NETWORK_TYPE_LTE -> if (telephonyManager.isNetworkRoaming) 2 else 4
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA -> 3
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> if (telephonyManager.isNetworkRoaming) 2 else 3
            TelephonyManager.NETWORK_TYPE_CDMA -> {
                // roaming state is queried but does not change the result
                telephonyManager.isNetworkRoaming
                2
            }
            else -> 2
        }
        return networkType
    }

    /**
     * On API 23 and up, cellular is tested before Wi-Fi, so a network reporting both transports
     * counts as CELLULAR. Null capabilities or other transports give NONE. A NoSuchMethodError, or
     * an older API level, falls back to getNetworkType.
     */
    fun getActiveNetworkType(context: Context): NetworkType {
        val connectivityManager = context.getSystemService(StringLookup.lookup("", "")) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return try {
                if (connectivityManager.activeNetwork == null) NetworkType.NONE else {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    when {
                        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> NetworkType.CELLULAR
                        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> NetworkType.WIFI
                        else -> NetworkType.NONE
                    }
                }
            } catch (e: NoSuchMethodError) {
                e.printStackTrace()
                getNetworkType(context)
            }
        }
        return getNetworkType(context)
    }

    /**
     * The charset name comes from StringLookup. An unknown or unsupported name makes charset()
     * throw, and that is returned as null.
     */
    fun toBytes(str: String): ByteArray? {
        return try {
            str.toByteArray(
                charset(
                    StringLookup.lookup("", "")
                )
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Requires a non-null Context, or the !! throws. The service is taken from applicationContext
     * rather than from the passed context.
     */
    fun getWifiInfo(context: Context?): WifiInfo? {
        return (context!!.applicationContext.getSystemService(StringLookup.lookup("", "")) as WifiManager)
            .connectionInfo
    }

    /**
     * On API 23 and up, the result is true only when the active network has a Wi-Fi, cellular or
     * ethernet transport. Below that, any connected active NetworkInfo counts, whatever its type.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringLookup.lookup("", "")) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
    }

    /**
     * This is the cellular-only form of isNetworkConnected. With no active network, capabilities
     * are null and the result is false.
     */
    fun isMobileConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringLookup.lookup("", "")) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    /**
     * NONE also covers ethernet and other transports. On an ethernet-only device at API 23 or
     * higher, both this and isNetworkConnected return true.
     */
    fun isNetworkDisconnected(context: Context): Boolean {
        return getActiveNetworkType(context) == NetworkType.NONE
    }

    /**
     * This is the Wi-Fi-only form of isNetworkConnected, with the same fallback to NetworkInfo
     * type and isConnected below API 23.
     */
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringLookup.lookup("", "")) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and decodes it as UTF-8. A missing file
     * makes FileInputStream throw, and that exception propagates to the caller.
     */
    @Throws(IOException::class)
    fun readTextFile(filename: String?): String? {
        var inputStream: BufferedInputStream? = null
        return try {
            inputStream = BufferedInputStream(FileInputStream(filename), 1024)
            var readChars = 0
            val readBuffer = ByteArray(1024)
            val result = ByteArrayOutputStream(1024)
            var bom = false
            var n: Int
            while (inputStream.read(readBuffer).also { n = it } != -1) {
                // check BOM of UTF-8
                if ((readChars == 0) && (
                    (readBuffer[0] == (-0x11).toByte()) && (readBuffer[1] == (-0x45).toByte()) && (
                        readBuffer[2] == (-0x41).toByte()
                    )
                )
                ) {
                    // The BOM test runs only while readChars is still 0, so the marker is stripped
                    // only at the start of the file. Writing from offset 3 with length n - 3 drops
                    // its three bytes, while readChars still advances by the full n.
                    bom = true
                    result.write(readBuffer, 3, n - 3)
                } else
                    result.write(readBuffer, 0, n)
                readChars += n
            }
            if (bom) {
                result.toByteArray().toString(Charsets.UTF_8)
            } else
                result.toByteArray().toString(Charsets.UTF_8)
        } finally {
            // Errors from close are swallowed, so they cannot replace the read's result or its
            // exception.
            if (inputStream != null) try {
                inputStream.close()
            } catch (closeEx: Exception) {
            }
        }
    }

}
