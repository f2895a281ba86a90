/*
 * Holds an SdkInitializer, forwards received broadcasts to an optional fallback handler, and
 * publishes each newly constructed receiver as the shared instance.
 */
package app.config

import android.content.Context
import android.content.Intent

class ActivityReceiver(
    val receiver: SdkInitializer,
    private val fallback: FallbackIntentHandler? = null
) {
    companion object ReceiverDelegateCompanion {
        var instance: ActivityReceiver? = null
    }

    init {
        instance = this
    }

    fun onReceive(context: Context, intent: Intent) {
        fallback?.handle(context, intent)
    }
}
