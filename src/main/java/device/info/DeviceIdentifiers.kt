package device.info

import app.util.AppContext as AppContextHolder
import app.ad.report.StringLookup
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object DeviceIdentifiers {

    private val permissionList =   lazy(PermissionList)

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getRequestedPermissions():String{
        val pm = AppContextHolder.getInstance().context.packageManager
        val builder = StringBuilder()

        val packageInfo: PackageInfo? = pm.getPackageInfo(AppContextHolder.getInstance().context.packageName, PackageManager.GET_PERMISSIONS)
        if (packageInfo != null) {
            packageInfo?.requestedPermissions?.let {
                it.forEach{string -> if(string in permissionList.value) builder.apply {
                    if(this.isNotEmpty()) append(StringLookup.lookup("", ""))
                    append("$string")
                } }
            }
        }

        return builder.toString()
    }

    private object PermissionList :()-> List<String>{
        override fun invoke(): List<String> = listOf( // 添加你想扫描的权限名称,可直接添加在List<String>.
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
                StringLookup.lookup("", "")
        )
    }

    @JvmStatic
    fun getMacAddress():String?  {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val hardwareAddress = networkInterface.hardwareAddress
                if (hardwareAddress == null || hardwareAddress.isEmpty()) {
                    continue
                }
                val buf = StringBuilder()
                for (b in hardwareAddress) {
                    buf.append(String.format(StringLookup.lookup("", ""), b))
                }
                if (buf.isNotEmpty()) {
                    buf.deleteCharAt(buf.length - 1)
                }
                if(networkInterface.name == StringLookup.lookup("", "")) return buf.toString()
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun isVpnActive(context: Context): Boolean {
        val cm = context.getSystemService(StringLookup.lookup("", "")) as ConnectivityManager

        // Method 1: Check active network (API 23+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm.activeNetwork?.let { network ->
                val caps = (context.getSystemService(StringLookup.lookup("", "")) as ConnectivityManager).getNetworkCapabilities(network)
                if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                    return true
                }
            }
        }

        // Method 2: Check all networks
        @Suppress("DEPRECATION")
        cm.allNetworks.forEach { network ->
            val caps = (context.getSystemService(StringLookup.lookup("", "")) as ConnectivityManager).getNetworkCapabilities(network)
            if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                return true
            }
        }

        // Method 3: Check the name of the first interface that is up
        try {
            for (iface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (iface.isUp) {
                    return iface.name.contains(StringLookup.lookup("", "")) ||
                            iface.name.contains(StringLookup.lookup("", "")) ||
                            iface.name.contains(StringLookup.lookup("", ""))
                }
            }
        } catch (e: SocketException) {
        }
        return false
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun readTrimmedFile(): String {
        return FileInputStream(StringLookup.lookup("", "")).buffered().use {
            val byteArray = it.readBytes()
            // Drop trailing zero bytes
            val nameBytes = byteArray.dropLastWhile { b -> b.toInt() == 0 }.toByteArray()
            String(nameBytes, Charsets.UTF_8)
        }
    }
    @JvmStatic
    fun getSystemProperty(key: String): String? {
        try {
            val propertyClass = Class.forName(StringLookup.lookup("", ""))
            val method = propertyClass.getMethod(StringLookup.lookup("", ""), String::class.java)
            val value = method.invoke(propertyClass, key)
            if (value != null && value is String) {
                return value
            }
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    fun getWifiBssid(): String? {
        val wifiManager = AppContextHolder.getInstance().context.getSystemService(StringLookup.lookup("", "")) as WifiManager

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || AppContextHolder.getInstance().context.checkSelfPermission(
                StringLookup.lookup("", "")
            ) == PackageManager.PERMISSION_GRANTED || AppContextHolder.getInstance().context.checkSelfPermission(
                StringLookup.lookup("", "")
            ) == PackageManager.PERMISSION_GRANTED) {
            var results = wifiManager.scanResults
            var wifiInfo = wifiManager.connectionInfo

            results?.forEach {
                if(it != null && it.BSSID != null && it.BSSID == wifiInfo.bssid) return it.BSSID
            }
        }

        return null
    }

}
