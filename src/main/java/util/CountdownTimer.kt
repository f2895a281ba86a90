package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coroutine countdown for the dialogs: ticks [seconds] down to 0 once a second in the given scope,
 * then runs the end action. A countdown whose scope is cancelled ends without its end action.
 * The call names differ by caller; they all count the same way.
 */
object CountdownTimer {
    private fun countdown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onEnd: () -> Unit): Job =
        scope.launch {
            for (left in seconds downTo 0) {
                onTick(left)
                delay(1000)
            }
            onEnd()
        }

    @JvmStatic fun start(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        countdown(seconds, scope, onTick, onFinish)

    @JvmStatic fun startCountdown(durationSec: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onTimeout: () -> Unit): Job =
        countdown(durationSec, scope, onTick, onTimeout)

    @JvmStatic fun animateCounter(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onTimeout: () -> Unit): Job =
        countdown(seconds, scope, onTick, onTimeout)

    @JvmStatic fun launchWithTimeout(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onTimeout: () -> Unit): Job =
        countdown(seconds, scope, onTick, onTimeout)

    @JvmStatic fun loadWithTimeout(timeoutSeconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        countdown(timeoutSeconds, scope, onTick, onFinish)

    @JvmStatic fun runRepeated(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        countdown(seconds, scope, onTick, onFinish)

    @JvmStatic fun poll(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onDone: () -> Unit): Job =
        countdown(seconds, scope, onTick, onDone)
}
