// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package adsource

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.markers.TrackerConfig
import app.markers.TrackerInitCallback
import core.TextAssetReader
import core.TrackerLog
import session.LoginHolder

/** Initialises the SDK (device sign-in, attribution) and flushes its queue. */
object AdSourceEntry {
    class Manager private constructor() {
        @Volatile
        var initialized = false
            private set
        var attributionStarted = false
            private set

        /** The SDK signs the device in; the callback and login listeners hear of it on the main thread. */
        fun init(application: Application, config: TrackerConfig, callback: TrackerInitCallback?) {
            TrackerLog.add("init", mapOf("name" to config.name, "channel" to config.channel, "source" to config.source))
            Handler(Looper.getMainLooper()).post {
                val state = TextAssetReader.holder.value
                state.initialize()
                initialized = true
                LoginHolder.holder().value.onLoggedIn(true)
                callback?.onInitialized()
            }
        }

        fun startAttribution(context: Context) {
            attributionStarted = true
            TrackerLog.add("attribution_start", mapOf("package" to context.packageName))
        }

        /** Sends the queued events; with no server to send to, they stay in the in-memory log. */
        fun flush() {
            TrackerLog.add("flush", mapOf("queued" to TrackerLog.events().size))
        }

        companion object {
            private val manager by lazy { Manager() }

            @JvmStatic
            fun instance(): Manager = manager
        }
    }
}
