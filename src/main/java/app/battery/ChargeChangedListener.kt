/*
 * Callback that receives the raw intent each time ChargeChangedReceiver gets a broadcast.
 */
package app.battery

import android.content.Intent

interface ChargeChangedListener {
    fun onChargeChanged(intent: Intent)
}
