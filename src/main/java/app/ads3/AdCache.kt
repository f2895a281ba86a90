/*
 * Keeps one shared ad-strategy session and serves every caller from it. requestAd starts a new
 * AdSlotSession when none exists or the last one failed, answers at once from a loaded one, and
 * otherwise queues the callback on the pending one. A background loop drops the session once it is
 * old enough, so the next request loads again. findAdBySlotId reads whichever session is current.
 */
package app.ads3

import ad.config.AdSlot2
import app.ad.report.StringLookup as LookupStrings
import android.os.SystemClock
import app.log.LogSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdCache {
    companion object {
        /**
         * That is 12 × 60 × 60 × 1000 = 43,200,000 ms, on the same clock as createdTime.
         */
        const val EXPIRY_MS = 12 * 60 * 60 * 1000L // 缓存12小时
        const val CHECK_INTERVAL_MS = 30 * 60 * 1000L // 30分钟检查一次

        private val LAZY_INSTANCE: Lazy<AdCache> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {AdCache()}

        @JvmStatic
        val instance: AdCache by LAZY_INSTANCE
    }

    var session: AdSlotSession? = null

    init {
        // 定时任务，用于维护缓存数据
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                while (true) {
                    delay(CHECK_INTERVAL_MS)
                    val now = SystemClock.elapsedRealtime()
                    // The age is checked only every 30 minutes, so a session can last up to about
                    // 12.5 hours. With no session, the age is counted from 0.
                    if (now - (session?.createdTime ?: 0L) >= EXPIRY_MS) {
                        session = null // 过期清空缓存
                    }
                }
            }
        }
    }

    fun findAdBySlotId(id: Int) : AdSlot2? {
        // Returns null when there is no session, no loaded config yet, or no slot with this id.
        return session?.adRequest?.adList?.firstOrNull { it?.slotId == id }
    }

    fun requestAd( cb: SlotStrategyCallback) {
        val cur = session
        if (cur == null || cur.state == AdSlotSession.STATE_FAILED) {
            // 上个session已结束, 重新拉取
            LogSink.Logger.tag(LookupStrings.lookup("", "")).log(LookupStrings.lookup("", ""))
            val newSession = AdSlotSession()
            newSession.addCallback(cb)
            session = newSession
        } else if (cur.state == AdSlotSession.STATE_LOADED) {
            // 上个session已完成, 直接回调
            LogSink.Logger.tag(LookupStrings.lookup("", "")).log(LookupStrings.lookup("", ""))
            cb.onAdReady(cur.adRequest)
        } else {
            LogSink.Logger.tag(LookupStrings.lookup("", "")).log(LookupStrings.lookup("", ""))
            cur.addCallback(cb)
        }
    }

}
