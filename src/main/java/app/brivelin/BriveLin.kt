/*
 * Keeps the novice-task day mode and start day in local storage and opens the task database on
 * first use. setDayMode accepts only 3, 7 or 14, and only the first value it stores is kept. The
 * call that stores it also records the start of the current day, which daysSinceStart counts from.
 * Reading dayMode before any mode is stored throws.
 */
package app.brivelin

import app.ad.report.StringLookup as LookupStrings
import app.brivelin.store.DatabaseHolder
import app.storage.LocalStore
import app.util.AppContext
import app.util.startOfDay
import java.util.concurrent.TimeUnit

object BriveLin {
    val awardShownKey = LookupStrings.lookup("", "")
    val dayModeKey = LookupStrings.lookup("", "")
    val daysSinceStartKey = LookupStrings.lookup("", "")

    /**
     * Runs on the first access to any member of this object, so AppContext.context must already be
     * set by then.
     */
    init {
        DatabaseHolder.initDatabase(AppContext.context!!)
    }

    val dayModes by lazy { listOf(3, 7, 14) }
    var cachedDayMode: Int? = null
    fun hasDayMode(): Boolean = LocalStore.get().hasKey(dayModeKey)
    fun setDayMode(briveLinDayMode: Int) {
        if (!dayModes.contains(briveLinDayMode)) {
            throw RuntimeException(LookupStrings.lookup("", ""))
        }
        // A mode that is already stored is never replaced; a later call only reloads it into the
        // cache.
        if (hasDayMode()) {
            cachedDayMode = LocalStore.get().getInt(dayModeKey, 0)
            return
        }
        cachedDayMode = briveLinDayMode
        LocalStore.get().putInt(dayModeKey, briveLinDayMode)
        LocalStore.get().putLong(daysSinceStartKey, startOfDay(System.currentTimeMillis()))
    }

    val dayMode: Int
        get() {
            if (cachedDayMode != null) {
                return cachedDayMode!!
            }
            if (!hasDayMode()) {
                throw RuntimeException(LookupStrings.lookup("", ""))
            }
            cachedDayMode = LocalStore.get().getInt(dayModeKey, 3)
            return cachedDayMode as Int
        }

    val daysSinceStart: Int
        get() {
            val currentTimeMillis = startOfDay(System.currentTimeMillis())
            val startTimeMillis = LocalStore.get().getLong(daysSinceStartKey, currentTimeMillis)
            val diff = currentTimeMillis - startTimeMillis
            // Both times are day starts, so a start two days back gives 2 + 1 = 3. With no stored
            // start the default equals now, which gives 1.
            return (diff / TimeUnit.DAYS.toMillis(1)).toInt() + 1
        }

    val isAwardShown: Boolean get() = LocalStore.get().getBoolean(awardShownKey, false)
    fun markAwardShown() {
        LocalStore.get().putBoolean(awardShownKey, true)
    }

    // BriveLinActivity hands a day task in its last three steps here instead of advancing it; nothing in the code shows what follows
    fun handleNearCompletion() {}
}
