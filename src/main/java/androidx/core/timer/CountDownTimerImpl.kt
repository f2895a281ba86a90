/*
 * Counts down on the main looper against an elapsedRealtime deadline rather than by counting
 * ticks, so late ticks do not add drift. start sets the deadline from the time left, each tick
 * recomputes the time left, pause saves it, and release resets it to the full length and drops the
 * listener.
 */
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Count-down timer that can be paused and resumed: [start] runs (or resumes) it, [pause] keeps the
 * time left, [release] cancels it for good. Ticks every [interval] ms on the main thread.
 */
class CountDownTimerImpl(private val millisInFuture: Long, private val interval: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnTimerListener? = null
    private var remaining = millisInFuture
    private var endTime = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            // The time left comes from the deadline, so a delayed tick still reports it correctly.
            remaining = (endTime - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            if (remaining <= 0L) {
                running = false
                listener?.onTick(0L)
                listener?.onFinish()
                return
            }
            listener?.onTick(remaining)
            // The next tick never lands past the end. For example, with interval 1000 and 350 ms
            // left, it posts after 350 ms.
            handler.postDelayed(this, minOf(interval, remaining))
        }
    }

    fun setOnTimerListener(listener: OnTimerListener?) {
        this.listener = listener
    }

    fun start() {
        if (running) return
        // Once finished, the next start begins again from the full length.
        if (remaining <= 0L) remaining = millisInFuture
        running = true
        endTime = SystemClock.elapsedRealtime() + remaining
        handler.post(tick)
    }

    fun pause() {
        if (!running) return
        remaining = (endTime - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        running = false
        handler.removeCallbacks(tick)
    }

    fun release() {
        val wasRunning = running
        running = false
        handler.removeCallbacks(tick)
        remaining = millisInFuture
        // onCancel fires only if the timer was running, so a pause followed by release gives no
        // callback.
        if (wasRunning) listener?.onCancel()
        listener = null
    }
}
