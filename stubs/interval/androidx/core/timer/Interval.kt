// Stand-in for the Interval countdown library (not served by Maven Central): a countdown that ticks
// every period on the main thread from `start` up to `end`, with pause/resume. Members as the app calls them.
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class Interval(
    val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
) {
    var count: Long = start
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val tickListeners = mutableListOf<Interval.(Long) -> Unit>()
    private val finishListeners = mutableListOf<Interval.(Long) -> Unit>()
    private var running = false
    private var paused = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running || paused) return
            count++
            tickListeners.forEach { it(this@Interval, count) }
            if (count >= end) {
                running = false
                finishListeners.forEach { it(this@Interval, count) }
            } else {
                handler.postDelayed(this, unit.toMillis(period))
            }
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        tickListeners.add(block)
        return this
    }

    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishListeners.add(block)
        return this
    }

    fun start(): Interval {
        handler.removeCallbacks(tick)
        count = start
        running = true
        paused = false
        tickListeners.forEach { it(this, count) }
        handler.postDelayed(tick, unit.toMillis(period))
        return this
    }

    fun pause() {
        if (!running || paused) return
        paused = true
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (!running || !paused) return
        paused = false
        handler.postDelayed(tick, unit.toMillis(period))
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }
}
