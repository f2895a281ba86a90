/*
 * Receives a session's loaded AdConfig, or null if loading failed.
 */
package app.ads3

import ad.config.AdConfig

/**
 * 请求队列的callback
 */
interface SlotStrategyCallback {
    fun onAdReady(adReq: AdConfig?)
}
