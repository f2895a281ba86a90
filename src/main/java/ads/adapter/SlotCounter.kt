/*
 * Keeps a counter in LocalStore, read once when the object is first used and saved on each
 * increment.
 */
package ads.adapter

import app.storage.LocalStore
import app.ad.report.StringLookup

internal object SlotCounter {
    val counterKey = StringLookup.lookup("", "")
    var counter=LocalStore.instance().getInt(StringLookup.lookup("", ""),0)
        private set

    fun increment() {
        counter++
        LocalStore.instance().putInt(counterKey, counter)
    }
}
