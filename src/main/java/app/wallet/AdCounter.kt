/*
 * Keeps an ad view count in LocalStore under PREFIX plus a dateSuffix of TimeSync's elapsed time,
 * so a fresh suffix reads as 0; increment and consume read the current key, then rewrite it.
 */
package app.wallet

import app.ad.report.StringLookup.lookup
import app.json.TimeSync
import app.util.dateSuffix
import app.storage.LocalStore

object AdCounter {

    val PREFIX: String = lookup("", "")

    fun getAdCount(): Int {
        val key: String = PREFIX + dateSuffix(TimeSync.getElapsedMillis())
        return LocalStore.store().getInt(key, 0)
    }

    fun setAdCount(adViewCount: Int) {
        val key: String = PREFIX + dateSuffix(TimeSync.getElapsedMillis())
        LocalStore.store().putInt(key, adViewCount)
    }

    fun increment() {
        setAdCount(getAdCount() + 1)
    }

    fun consume(consumeAdSize: Int) {
        // Clamps at zero, e.g. count 3 minus 5 stores 0.
        setAdCount(Math.max(0, getAdCount() - consumeAdSize))
    }
}
