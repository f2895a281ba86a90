/*
 * Loads one ad strategy in a lazily started IO coroutine and hands the result to each callback
 * that was waiting. The first addCallback starts the job. Later callers join the queue while state
 * is idle, and once it is not they are answered directly with adRequest. After loading, state
 * becomes loaded or failed, and the queue is copied and cleared under its lock. The copied
 * callbacks are then called outside the lock.
 */
package app.ads3

import ad.config.AdConfig
import app.ad.report.StringLookup as LookupStrings
import android.os.SystemClock
import app.log.LogSink
import BriroVex.StrategyManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 底层具体广告请求会话
 */
class AdSlotSession {
    companion object {
        const val MAX_WAIT_MS = 9999
        const val STATE_IDLE = 0
        const val STATE_LOADED = 1
        const val STATE_FAILED = 2
    }
    val createdTime = SystemClock.elapsedRealtime()

    var state: Int = STATE_IDLE
    var adRequest: AdConfig? = null
    /**
     * Guarded by its own lock in both addCallback and the drain below, so adding and draining
     * never interleave.
     */
    val callbacks = CopyOnWriteArrayList<SlotStrategyCallback>()

    fun addCallback(cb: SlotStrategyCallback) {
        // once the waiting callbacks were taken, a late one is answered at once
        if (!synchronized(callbacks) { state == STATE_IDLE && callbacks.add(cb) }) return cb.onAdReady(adRequest)
        loading.start() // the strategy is read once a callback waits (started at once, it could finish before AdCache adds it)
    }

    private val loading: Job

    init {
        // Because of LAZY, nothing loads until addCallback calls start(). Calling start() again on
        // a running or finished job does nothing.
        loading = GlobalScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            LogSink.Logger.tag(LookupStrings.lookup("", "")).log(LookupStrings.lookup("", ""))
            val start = SystemClock.elapsedRealtime()
            adRequest = StrategyManager.instanceLazy.loadStrategy()
            if (adRequest != null) {
                val cost = SystemClock.elapsedRealtime() - start
                LogSink.Logger.tag(LookupStrings.lookup("", ""))
                    .log(LookupStrings.lookup("", "") + cost + LookupStrings.lookup("", "") + adRequest.toString())
                // State changes before the queue is drained, so a callback that arrives after this
                // point is answered directly and never queued.
                state = STATE_LOADED
            } else {
                val cost = SystemClock.elapsedRealtime() - start
                LogSink.Logger.tag(LookupStrings.lookup("", ""))
                    .log(LookupStrings.lookup("", "") + cost + LookupStrings.lookup("", ""))
                state = STATE_FAILED
            }

            // 通知等待的 callback
            synchronized(callbacks) { callbacks.toList().also { callbacks.clear() } }.forEach { cb ->
                cb.onAdReady(adRequest)
            }
        }
    }


}
