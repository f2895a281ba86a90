package ticker

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

/** Ticks for a progress animation (the withdraw-wait dialog's 3-second "processing" bar). */
object ProgressTicker {
    /** Emits 0, 1, ... [to] - 1, each after waiting [delay]. */
    fun tick(delay: Duration, to: Int): Flow<Int> = flow {
        for (i in 0 until to) {
            delay(delay)
            emit(i)
        }
    }
}
