/*
 * Turns ad events into load outcomes under a timeout. A lazy main-thread coroutine starts at
 * construction and waits timeMills (5000 ms by default). If the load has not finished by then, it
 * reports error 408. Errors and clicks cancel the timer, and they reach subclasses only if the
 * timeout has not fired.
 */
package app.ads2

import app.ad.report.StringLookup as LookupStrings
import app.error.AdError
import app.log.LogSink
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 失败，超时逻辑
 */
abstract class BaseAdLoader @JvmOverloads constructor(timeMills: Long = 1000 * 5) : AdEventListener {
    private val tag = LookupStrings.StringLookup.lookup("", "")

    /**
     * Set by cancelTimeout so the timer skips its 408 error.
     */
    private var finished = false
    private var timedOut = false

    private val job: Job = GlobalScope.launch(Dispatchers.Main, start = CoroutineStart.LAZY) {
        delay(timeMills)

        if (!finished) {
            LogSink.withTag(tag).info(LookupStrings.StringLookup.lookup("", ""))

            onLoadFailed(AdError(408, LookupStrings.StringLookup.lookup("", "")))
        }

        // Reached only when the delay runs out without being cancelled. After that, onAdError and
        // onAdClicked stop forwarding.
        timedOut = true
    }

    init {
        job.start()
    }

    fun cancelTimeout() {
        finished = true

        if (job.isActive) {
            job!!.cancel()
        }
    }

    override fun onAdImpression() {

    }

    override fun onAdError(adError: AdError) {
        LogSink.withTag(tag).info(LookupStrings.StringLookup.lookup("", "") + adError)

        cancelTimeout()

        if (!timedOut) onLoadFailed(adError)
    }

    abstract fun onLoadFailed(adError: AdError)

    override fun onAdClicked() {
        LogSink.withTag(tag).info(LookupStrings.StringLookup.lookup("", ""))

        cancelTimeout()

        if (!timedOut) onAdClickHandled()
    }

    abstract fun onAdClickHandled()
}
