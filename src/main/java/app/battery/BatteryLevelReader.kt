/*
 * Reads a level by reflection: it constructs an object of a class named through StringLookup with
 * the context. It then invokes a no-argument method, found on a class from a second lookup, on
 * that object and truncates the Double result to Int.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import app.ad.report.StringLookup

object BatteryLevelReader {
    @SuppressLint("PrivateApi")
    fun readLevel(context: Context): Int {
        var value: Int
        try {
            val powerProfileClass = StringLookup.lookup("", "")
            val constructor = Class.forName(powerProfileClass).getConstructor(
                Context::class.java
            )
            val _hiddenObject = constructor.newInstance(
                context
            )
            val method = Class.forName(StringLookup.lookup("", ""))
                .getMethod(StringLookup.lookup("", ""))
            val _level = method.invoke(_hiddenObject) as Double
            return _level.toInt()
        } catch (e: Exception) {
            value = 0
        }

        return value
    }
}
