package ad.banner

import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.ad.report.StringLookup as LookupStrings
import app.util.AppContext as AppContextProvider

/**
 * Helper for basic Wi-Fi state and nearby SSID scanning.
 * Includes logic to deduplicate SSIDs.
 */
object WifiHelper {
    /**
     * Returns the results of the last scan that have a non-empty SSID, one per SSID.
     */
    @SuppressLint("MissingPermission")
    fun getUniqueScanResults(): List<ScanResult>? {
        val wifiManager = AppContextProvider.getInstance().context()
            .applicationContext.getSystemService(LookupStrings.decode("", "")) as WifiManager

        val allResults: MutableList<ScanResult>? = wifiManager.scanResults
        if (allResults == null) return null

        // Step 1: Filter out empty SSIDs
        val nonEmptyResults: MutableList<ScanResult> = ArrayList<ScanResult>()
        for (result in allResults) {
            if (result.SSID.isNotEmpty() == true) {
                nonEmptyResults.add(result)
            }
        }

        // Step 2: Deduplicate by SSID
        val seenSSIDs: MutableSet<CharSequence> = HashSet<CharSequence>()
        val uniqueResults: MutableList<ScanResult> = ArrayList<ScanResult>()
        for (result in nonEmptyResults) {
            if (seenSSIDs.add(result.SSID)) { // add returns true if SSID was not already present
                uniqueResults.add(result)
            }
        }

        return uniqueResults
    }

    fun isWifiEnabled(): Boolean {
        return (AppContextProvider.getInstance().context().applicationContext.getSystemService(
            LookupStrings.decode("", "")
        ) as WifiManager).isWifiEnabled
    }

    fun setWifiEnabled2(enable: Boolean): Boolean {
        return (AppContextProvider.getInstance().context().applicationContext.getSystemService(
            LookupStrings.decode("", "")
        ) as WifiManager).setWifiEnabled(enable)
    }
}
