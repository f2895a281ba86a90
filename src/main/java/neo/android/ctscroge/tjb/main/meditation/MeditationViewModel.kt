/*
 * Formats millisecond durations into TextViews and keeps two running meditation totals, session
 * count and total duration, in LocalStore under keys obtained from StringLookup. saveSessionData
 * reads both stored totals through the obtain methods, adds one session and the given duration,
 * then writes them back.
 */
package neo.android.ctscroge.tjb.main.meditation

import app.storage.LocalStore

import app.ad.report.StringLookup

import android.app.Application
import android.widget.TextView

import com.b.w.mobile.ui.core.BaseViewModel

class MeditationViewModel(application: Application) : BaseViewModel(application) {

    val totalDurationKey = StringLookup.lookup("", "")

    fun showMinutes(milliseconds: Long, showTime: TextView) {
        // Integer division truncates, so 150000 ms shows as 2, not 2.5.
        val minutesFinal = (milliseconds / 60000).toInt()
        showTime.text = minutesFinal.toString()
    }

    fun obtainTotalDuration(): Long {
        return LocalStore.getInstance()
                .getLong(totalDurationKey,0)
    }

    val sessionCountKey = StringLookup.lookup("", "")

    fun obtainSessionCount(): Int {
        return LocalStore.getInstance()
                .getInt(sessionCountKey,0)
    }

    fun saveSessionData(duration: Long) {
        // Both totals are read before either is written; the count rises by exactly one per call
        // whatever the duration, zero included.
        val updatedSessionCount = obtainSessionCount() + 1
        val updatedTotalDuration = obtainTotalDuration() + duration

        LocalStore.getInstance()
                .putInt(sessionCountKey,updatedSessionCount)
        LocalStore.getInstance()
                .putLong(totalDurationKey,updatedTotalDuration)
    }

    fun showElapsedTime(milliseconds: Long, showTime: TextView) {
        // Example: 3723000 ms gives 1 hour, 123000 ms left for 2 minutes, and 3000 ms for 3
        // seconds. Hours take no modulo, so 25 hours shows as 25.
        val hours = (milliseconds / 3600000).toInt()
        val minutes = ((milliseconds % 3600000) / 60000).toInt()
        val seconds = ((milliseconds % 60000) / 1000).toInt()

        // Each part is formatted with its own looked-up pattern before the parts are joined with
        // colons.
        val hoursString = StringBuilder(String.format(StringLookup.lookup("", ""), hours))
        val minutesString = StringBuilder(String.format(StringLookup.lookup("", ""), minutes))
        val secondsString = StringBuilder(String.format(StringLookup.lookup("", ""), seconds))

        // Append the time display to the StringBuilder
        val finishedString = hoursString.append(":")
                .append(minutesString)
                .append(":")
                .append(secondsString)
                .toString()

        // Set the time display
        showTime.text = finishedString
    }
}
