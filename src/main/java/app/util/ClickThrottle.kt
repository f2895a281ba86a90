package app.util

import kotlin.math.abs

/**
 * Rate-limits clicks through one timestamp shared by both methods, so a success from either one
 * blocks the other for 500 ms.
 */
object ClickThrottle {
    private const val CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    fun allowClick(): Boolean {
        val now = System.currentTimeMillis()
        return if (abs(now - lastClickTime) > CLICK_INTERVAL_MS) {
            lastClickTime = now
            true
        } else {
            false
        }
    }

    /**
     * Unlike allowClick, a gap of exactly 500 ms passes: with last 1000 and now 1500, this returns
     * true and allowClick returns false.
     */
    fun tryClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (abs(currentTime - lastClickTime) < CLICK_INTERVAL_MS) {
            return false
        }
        lastClickTime = currentTime
        return true
    }
}
