/*
 * Keeps one ad object per platform ad id and size in a concurrent map, creating it through the
 * workshop registered for the platform and handing it to listeners once it has loaded. fetchAd is
 * the usual entry point: it drops an expired entry, then starts loading, waits on a load in
 * progress, delivers a loaded ad, or falls through to requestAd, which calls getOrCreate and
 * attaches the listener. A failed creation is cached as a FailedAd carrying an error code, so
 * later calls get the same entry until it is removed. A background coroutine started with the
 * singleton sweeps the map every 30 seconds with destroyIfExpired, the same check fetchAd applies
 * on each call.
 */
package app.ads2

import app.log.LogSink
import BriroVex.DeviceHelper
import android.os.SystemClock
import app.ad.report.StringLookup as LookupStrings
import app.error.AdError
import app.error.ErrorCode7002
import app.error.ErrorCode7003
import app.error.ErrorCode7001 as ErrorCodeNoProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.ads2.AdSlot as AdRequest

class AdCache private constructor() {
    /**
     * Keys are platformAdId, width and height joined by underscores, so id p1 at 320x50 gives
     * p1_320_50; every method here builds the key the same way, so a different size is a separate
     * entry.
     */
    private var cache = ConcurrentHashMap<String, Ad?>()

    init {
        // This mutex is local, and only the sweep coroutine below takes it, holding it for its
        // whole endless loop.
        val mutex = Mutex()
        GlobalScope.launch {
            withContext(Dispatchers.IO) { // 将协程切换到 IO 线程
                mutex.withLock {
                    delay(CLEANUP_INTERVAL_MS) // 延迟第一次执行
                    // The loop has no exit, so the sweep runs for as long as the process does.
                    while (true) {
                        // 遍历缓存中的所有条目
                        val iterator = cache.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            val baseAd = entry.value
                            if (destroyIfExpired(baseAd)) {
                                // Removing through the iterator is allowed on ConcurrentHashMap,
                                // whose iterators are weakly consistent, so other calls may add or
                                // remove entries while the sweep runs.
                                iterator.remove()
                            }
                        }
                        delay(CLEANUP_INTERVAL_MS) // 等待下一次执行
                    }
                }
            }
        }
    }

    /**
     * Returns false only for a non-null ad younger than MAX_AGE_MS that is not a BaseAd in state 3
     * to 6; every other case, null included, counts as expired, and the caller removes the entry.
     */
    private fun destroyIfExpired(adFlyweight: Ad?): Boolean {
        if ((adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.loadTime < MAX_AGE_MS) &&
            (adFlyweight !is BaseAd || !arrayOf(3, 4, 5, 6).contains(adFlyweight.adType))) {
            return false
        }

        // Only old ads and BaseAds in state 5 are destroyed here; a fresh BaseAd in state 3, 4 or
        // 6 is reported as expired without being destroyed, and null is only reported. For
        // example, an ad loaded at 10,000 ms and checked at 3,010,000 ms is 3,000,000 ms old,
        // which is not below MAX_AGE_MS, so it is destroyed.
        if ((adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.loadTime >= MAX_AGE_MS) ||
            (adFlyweight is BaseAd && adFlyweight.adType == 5)) {
            LogSink.tag(LookupStrings.decode("", ""))
                .w(LookupStrings.decode("", "") + adFlyweight + LookupStrings.decode("", "") + adFlyweight?.adType)
            adFlyweight?.destroy()
        }
        return true
    }

    /**
     * An existing entry is returned untouched, whatever its state; otherwise the platform's
     * workshop builds one, and a missing workshop or a null ad is cached as a FailedAd with its
     * own error code.
     */
    fun getOrCreate(adInfo: AdRequest): Ad? {
        val key = adInfo.platformAdId + "_" + adInfo.adWidth + "_" + adInfo.adHeight

        if (!cache.containsKey(key)) {
            // 缓存中没有该 ad, 创建
            val workshop = AdCacheRegistry.getAdWorkshop(adInfo.platformConfig?.platformId)
            if (workshop == null) {
                LogSink.tag(LookupStrings.decode("", ""))
                    .i(LookupStrings.decode("", "") + adInfo.platformConfig?.platformId)
                cache[key] = FailedAd(ErrorCodeNoProvider())
            } else {
                // The workshop is loaded with the app context whenever either flag is false,
                // before createAd is called.
                if (!workshop.isLoaded() || !workshop.isPreloaded()) {
                    // 广告在使用前必须调用 load
                    workshop.load(DeviceHelper.instance.context)
                }

                LogSink.tag(LookupStrings.decode("", ""))
                    .d(LookupStrings.decode("", "") + workshop::class.simpleName)
                val ad = workshop.createAd(adInfo)
                if (ad == null) {
                    LogSink.tag(LookupStrings.decode("", ""))
                        .i(LookupStrings.decode("", "") + adInfo.platformInfo)
                    cache[key] = FailedAd(ErrorCode7002())
                } else {
                    cache[key] = ad
                    LogSink.tag(LookupStrings.decode("", ""))
                        .d(LookupStrings.decode("", "") + ad::class.simpleName + LookupStrings.decode("", "") + adInfo)
                }
            }
        }

        return cache[key]
    }

    /**
     * 获取指定广告位的缓存价格
     * @return Int, 如果缓存中没有该广告位或不是 BaseAd，返回 null
     */
    fun getCachedPrice(platformAdId: String, adWidth: Int, adHeight: Int): Int? {
        val ad = cache[platformAdId + "_" + adWidth + "_" + adHeight]
        return if (ad is BaseAd) ad.price else null
    }

    /**
     * 判断广告是否已加载
     */
    fun isLoaded(platformAdId: String, adWidth: Int, adHeight: Int): Boolean {
        // Uses the same key format as getOrCreate, so the size must match the requested one
        // exactly; state 2 is the value that fetchAd treats as ready to deliver.
        val ad = cache[platformAdId + "_" + adWidth + "_" + adHeight]
        return ad != null && ad.adType == 2
    }

    /**
     * 判断广告是否正在加载中
     */
    fun isLoading(platformAdId: String, adWidth: Int, adHeight: Int): Boolean {
        val ad = cache[platformAdId + "_" + adWidth + "_" + adHeight]
        return ad != null && ad.adType == 1
    }

    /**
     * 请求广告
     */
    fun requestAd(adTrackData: ByteTransform, flyweightCallback: AdLoadListener?, adWidth: Int, adHeight: Int): Ad? {
        // 创建广告请求
        val adRequest = AdRequest(
            adTrackData.slotId, adTrackData.platformConfig, adTrackData.platformAdId,
            adTrackData.platformInfo?.toInt(), "", adWidth, adHeight
        )

        // getOrCreate may return an ad that was already cached, so this path also reuses existing
        // entries; a BaseAd reports to the listener when its load ends, while any other ad is
        // handed over at once.
        var ad: Ad? = getOrCreate(adRequest)
        if (ad == null) {
            if (flyweightCallback != null) {
                flyweightCallback.onAdLoaded(FailedAd(ErrorCode7003()))
            }
        } else if (ad is BaseAd) {
            ad.addLoadCallback(object : AdFailureListener {
                override fun onAdFailed(error: AdError) {
                    if (flyweightCallback != null) {
                        flyweightCallback.onAdLoaded(FailedAd(error))
                    }
                }

                override fun onLoaded() {
                    if (flyweightCallback != null) {
                        flyweightCallback.onAdLoaded(ad)
                    }
                }
            })
            // load is called after the listener is attached so that the result reaches it; the ad
            // is then written back under the request's key, which puts the entry back if the sweep
            // removed it in the meantime.
            ad.load()
        } else if (flyweightCallback != null) {
            flyweightCallback.onAdLoaded(ad)
        }

        //更新缓存
        cache[adTrackData.platformAdId + "_" + adWidth + "_" + adHeight] = ad

        return ad
    }

    /**
     * 请求广告，优先使用缓存中的广告
     */
    fun fetchAd(adTrackData: ByteTransform, adFlyweightCallback: AdLoadListener, adWidth: Int, adHeight: Int) {
        // Expiry is checked first so that a stale or discarded entry is never delivered; after a
        // removal the map is read again, and a miss falls through to requestAd.
        val key = adTrackData.platformAdId + "_" + adWidth + "_" + adHeight

        var ad: Ad? = cache[key]
        if (destroyIfExpired(ad)) {
            // adFlyweight 过期，移除过期广告
            cache.remove(key)
        }

        // 继续检查
        ad = cache[key]
        if (ad == null) {
            // 未找到此广告的缓存广告
            LogSink.tag(LookupStrings.decode("", ""))
                .d(LookupStrings.decode("", "") + key)
            requestAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
        } else if (ad is BaseAd) {
            LogSink.tag(LookupStrings.decode("", ""))
                .d(LookupStrings.decode("", "") + key + LookupStrings.decode("", "") + ad.adType)
            val flyweight = ad

            // 0: 开始加载，1: 等待加载完成，2: 直接回调，3-6: 丢弃并重新请求
            when (flyweight.adType) {
                0 -> {
                    // State 0 has not started loading, so the listener is attached and then the
                    // load is started; a failure arrives wrapped in a FailedAd.
                    flyweight.addLoadCallback(object : AdFailureListener {
                        override fun onAdFailed(error: AdError) {
                            adFlyweightCallback.onAdLoaded(FailedAd(error))
                        }

                        override fun onLoaded() {
                            adFlyweightCallback.onAdLoaded(flyweight)
                        }
                    })
                    flyweight.load()
                }

                // The ad is already loading, so only the listener is added and load is not called
                // a second time.
                1 ->
                    // 正在加载。不会启动，等待完成
                    flyweight.addLoadCallback(object : AdFailureListener {
                        override fun onAdFailed(error: AdError) {
                            adFlyweightCallback.onAdLoaded(FailedAd(error))
                        }

                        override fun onLoaded() {
                            adFlyweightCallback.onAdLoaded(flyweight)
                        }
                    })

                2 -> adFlyweightCallback.onAdLoaded(flyweight)
                3, 4 -> {
                    // 清除缓存并重新加载
                    cache.remove(key)
                    requestAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
                }

                5, 6 -> {
                    cache.remove(key)
                    requestAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
                }
            }
        } else {
            // 不是基础广告
            LogSink.tag(LookupStrings.decode("", ""))
                .i(LookupStrings.decode("", "") + key + LookupStrings.decode("", "") + ad)
            // Entries that are not BaseAd are delivered as they are, without any load.
            adFlyweightCallback.onAdLoaded(ad)
        }
    }

    companion object {
        /**
         * 缓存的广告对象在 50 分钟后（3000000 毫秒）将被标记清理
         */
        const val MAX_AGE_MS: Long = 50 * 60 * 1000

        /**
         * 每 30 秒检查一次超时广告
         */
        const val CLEANUP_INTERVAL_MS: Long = 30 * 1000  //30秒检测一次

        /**
         * The constructor is private, so this lazily built, synchronized instance is the only one,
         * and the sweep coroutine starts on its first access.
         */
        @JvmStatic
        val instance: AdCache by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdCache() }
    }
}
