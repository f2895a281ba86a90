/*
 * Forwards every broadcast it receives, unchanged, to the listener given at construction.
 * createFilter builds the one-action filter to register it with.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.ad.report.StringLookup

class ChargeChangedReceiver(
    val listener: ChargeChangedListener
) : BroadcastReceiver() {

    fun createFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(StringLookup.lookup("", ""))
        return filter
    }

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        listener.onChargeChanged(intent)
    }
}
