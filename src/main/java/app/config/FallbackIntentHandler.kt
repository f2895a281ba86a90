package app.config

import android.content.Context
import android.content.Intent

/** Handles an intent that no one else took (see ActivityReceiver). */
interface FallbackIntentHandler {
    fun handle(context: Context, intent: Intent)
}
