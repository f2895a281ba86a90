/*
 * Runs a subclass's preload and load work on the main thread's looper, each step guarded by its
 * own per-instance flag. The first call to load posts the preload step unconditionally. The load
 * step is posted only while the settings' isEnabled() returns true, so a call made while disabled
 * leaves isLoaded false and a later call can still post it. The companion functions are the bodies
 * of the posted runnables and pass control to the onPreload and performLoad overrides.
 */
package BriroVex

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.log.LogSink as Logger
import app.ad.report.StringLookup as LookupStrings

abstract class DelayedLoader {
    var isPreloaded: Boolean = false
    var isLoaded: Boolean = false

    abstract val logTag: String
    abstract val slotId: Int

    // Each step runs once; its flag is set as soon as the work is posted to the main thread.
    fun load(context: Context) {
        if (!isPreloaded) {
            // The logged duration covers only posting the runnable, not running onPreload, because
            // post returns before the work runs.
            val t = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post { preloadNow(this, context) }
            Logger.log(
                logTag + LookupStrings.lookup(
                    "",
                    ""
                ) + (SystemClock.elapsedRealtime() - t) + LookupStrings.lookup("", "")
            )
            isPreloaded = true
        }
        // Preload is not required to have finished here; both runnables are queued on the same
        // looper, preload first.
        if (!isLoaded && isEnabledByConfig) {
            val t = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post { loadNow(this, context) }
            Logger.log(
                logTag + LookupStrings.lookup(
                    "",
                    ""
                ) + (SystemClock.elapsedRealtime() - t) + LookupStrings.lookup("", "")
            )
            isLoaded = true
        }
    }

    open fun onPreload(context: Context) {}
    abstract fun performLoad(context: Context)

    /**
     * Re-fetched from the strategy manager on each read, keyed by this loader's slotId.
     */
    val strategyForSlot: String?
        get() = StrategyManager.getInstanceLazy().getStrategy(slotId)

    companion object {
        fun preloadNow(loader: DelayedLoader, context: Context) {
            loader.onPreload(context)
        }

        fun loadNow(loader: DelayedLoader, context: Context) {
            loader.performLoad(context)
        }
    }

    val isEnabledByConfig: Boolean
        get() = DeviceHelper.instance.getSettings().isEnabled()
}
