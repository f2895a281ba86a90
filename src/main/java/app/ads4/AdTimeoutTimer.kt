/*
 * Starts a one-shot main-looper timer on construction and arbitrates between that timer and an ad
 * load. A load that arrives after the timer was handled is dropped instead of reaching onAdReady.
 */
package app.ads4

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.log.LogSink
import app.ad.report.StringLookup
import app.ads2.Ad

abstract class AdTimeoutTimer @JvmOverloads constructor(timeMills: Long = 7000) : TimeoutListener {
    private val timeoutHandler: Handler
    private var handled = false
    private var cancelled = false

    init {
        timeoutHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Guards a message already dequeued before cancelTimeout removed it.
                if (!cancelled) {
                    LogSink.log(StringLookup.lookup(
                        "",
                        ""))

                    onTimeoutFired()
                }
                handled = true
            }
        }
        // Subclass state is not yet initialised here; the default delay is 7000 ms.
        timeoutHandler.sendEmptyMessageDelayed(1,  timeMills)
    }

    fun cancelTimeout() {
        cancelled = true
        timeoutHandler.removeMessages(1)
    }

    override fun onAdLoaded(adFlyweight: Ad) {
        LogSink.log(StringLookup.lookup("", "") + adFlyweight)

        // Cancelling first stops the pending timer from also firing afterwards.
        cancelTimeout()
        if (!handled) {
            onAdReady(adFlyweight)
        }
    }

    /**
     * Lets the caller end the wait early; it is ignored if the timer already fired.
     */
    override fun onTimeout() {
        LogSink.log(StringLookup.lookup("", ""))
        cancelTimeout()
        if (!handled) onTimeoutFired()
        handled = true
    }

    abstract fun onTimeoutFired()

    abstract fun onAdReady(adFlyweight: Ad)
}
