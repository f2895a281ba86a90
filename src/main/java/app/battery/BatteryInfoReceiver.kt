/*
 * Turns a broadcast into a BatteryInfo for a single listener. createFilter gives the filter to
 * register with, and onReceive reads the intent extras. readCapacity builds, by reflection, an
 * object of a class named through StringLookup and calls a no-argument method on it that returns a
 * Double. No BatteryInfo is built, and no reflection happens, when listener is null.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.ad.report.StringLookup

class BatteryInfoReceiver : BroadcastReceiver() {
    var listener: BatteryInfoListener? = null

    interface BatteryInfoListener {
        fun onBatteryInfo(batteryInfo: BatteryInfo)
    }

    fun createFilter(): IntentFilter {
        return IntentFilter(StringLookup.lookup("", ""))
    }

    /**
     * Returns 0.0 if the class, constructor or method cannot be found, if the call throws, or if
     * its result is not a Double; the exception is only printed.
     */
    fun readCapacity(context: Context?): Double {
        var value = 0.0
        val powerProfileClass = StringLookup.lookup("", "")
        try {
            val constructor = Class.forName(powerProfileClass).getConstructor(
                Context::class.java
            )
            val _hiddenObject: Any = constructor.newInstance(
                context
            )
            val method = Class.forName(powerProfileClass)
                .getMethod(StringLookup.lookup("", ""))
            val _capacity = method.invoke(_hiddenObject) as Double
            value = _capacity
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return value
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val health = intent!!.getIntExtra(StringLookup.lookup("", ""), -1)
        val status = intent.getIntExtra(StringLookup.lookup("", ""), -1)
        var temperatureF = intent.getIntExtra(StringLookup.lookup("", ""), -1).toFloat()
        // Readings above 100 are taken as tenths, so 315 becomes 31.5; a missing extra stays at
        // -1.
        if (temperatureF > 100) {
            temperatureF /= 10
        }
        // These two reads use the extras Bundle directly, unlike the others. An intent with no
        // extras throws here, and a missing key gives 0 instead of -1.
        val current = intent.extras!!.getInt(StringLookup.lookup("", ""))
        val total = intent.extras!!.getInt(StringLookup.lookup("", ""))
        val voltage = intent.getIntExtra(StringLookup.lookup("", ""), -1)
        val batteryListener = listener
        if (batteryListener != null) {
            // Reflection runs on every broadcast, so capacity is read fresh each time instead of
            // being cached.
            val capacityD = readCapacity(context!!)
            batteryListener.onBatteryInfo(
                BatteryInfo(
                    health,
                    temperatureF,
                    voltage,
                    capacityD,
                    total,
                    current,
                    status
                )
            )
        }
    }
}
