/*
 * Tracks daily sign-in in LocalStore: a flag for each day, a count of sign-in days and the last
 * recorded day start. Each day check compares against startOfDay of TimeSync's elapsed time.
 */
package userdata

import app.json.TimeSync
import app.storage.LocalStore
import app.ad.report.StringLookup
import app.util.startOfDay

object SignInState {
    // The sign-in flag is stored under this prefix followed by the start of the current day
    @JvmField val signedPrefix = StringLookup.lookup(
        "",
        ""
    )
    @JvmField val signDaysKey = StringLookup.lookup(
        "",
        ""
    )
    @JvmField val recordDateKey = StringLookup.lookup(
        "",
        ""
    )

    /**
     * Each day builds a new key, so a true stored yesterday never reads as signed in today, and
     * old day keys stay stored.
     */
    fun isSignedIn(): Boolean =
        LocalStore.getInstance().getBoolean(
            signedPrefix + startOfDay(TimeSync.getElapsedMillis()),
            false
        )

    fun markSignedIn() =
        LocalStore.getInstance().putBoolean(
            signedPrefix + startOfDay(TimeSync.getElapsedMillis()),
            true
        )

    fun getSignDays(): Int = LocalStore.getInstance().getInt(signDaysKey, 0)
    fun setSignDays(count: Int) = LocalStore.getInstance().putInt(signDaysKey, count)

    /**
     * A stored 0 means no date was ever recorded; otherwise the result is true only when the
     * stored start equals today's, so yesterday's value gives false.
     */
    fun hasRecordedDate(): Boolean {
        val recorded = LocalStore.getInstance().getLong(recordDateKey, 0L)
        return recorded != 0L && recorded == startOfDay(TimeSync.getElapsedMillis())
    }

    fun markRecordDate() =
        LocalStore.getInstance().putLong(
            recordDateKey,
            startOfDay(TimeSync.getElapsedMillis())
        )
}
