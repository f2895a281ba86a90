package app.ads4

import BriroVex.DeviceHelper
import BriroVex.QueryBuilder
import app.log.LogSink
import app.ad.PrefixedIntAppender
import app.ad.StringKeyAppender as StringAppender
import app.ad.report.StringLookup as LookupStrings
import app.ads2.Ad
import app.ads2.AdCacheRegistry
import app.ads2.AdCache as AdFlyweightManager
import app.ads2.AdLoadListener
import app.ads2.BaseAd
import app.ads2.ByteTransform
import app.ads3.AdCache
import app.ads3.SlotStrategyCallback as AdReadyCallback
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.OnRewardVerifyCallback
import app.ads2.RewardAd
import app.platform.AdPlatformRegistry
import ad.config.AdConfig
import ad.config.AdInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

class AdSlotManager {

    /**
     * Optional listener that loadAd and requestAd notify for slot 1010 only. It is read each time
     * an event fires, not captured when a load starts, so replacing or clearing it also changes
     * what loads already in flight report.
     */
    private var adEventCallback: EventListener? = null

    /**
     * Returns the listener currently set, or null when none was set or it was cleared through
     * updateAdEventCallback.
     */
    fun getAdEventCallback(): EventListener? = adEventCallback

    /**
     * Replaces any earlier listener; this overload cannot clear the field because its parameter is
     * non-null.
     */
    fun setAdEventCallback(callback: EventListener) {
        this.adEventCallback = callback
    }

    /**
     * Same assignment as setAdEventCallback, but it accepts null, which clears the listener so the
     * slot 1010 events are dropped.
     */
    fun updateAdEventCallback(callback: EventListener?) {
        this.adEventCallback = callback
    }

    companion object {
        /**
         * Synchronized lazy holder: the first caller on any thread builds the one AdSlotManager,
         * and every accessor below returns that same object.
         */
        private val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdSlotManager() }

        /**
         * Java-callable static accessor. Like the three below, it reads lazyHolder.value and so
         * creates the instance on first use.
         */
        @JvmStatic
        fun getInstance(): AdSlotManager = lazyHolder.value

        /**
         * Same object as getInstance; there is no separate lazy holder behind the "Lazy" name.
         */
        @JvmStatic
        fun getInstanceLazy(): AdSlotManager = lazyHolder.value

        /**
         * The JvmName gives the Java getter its own name so it does not clash with the static
         * getInstance() above, since a property named instance would otherwise compile to the same
         * getter name.
         */
        @get:JvmName("instanceValue")
        val instance: AdSlotManager get() = lazyHolder.value

        /**
         * Renamed Java getter for the same reason as above; it returns the same singleton as
         * instance.
         */
        @get:JvmName("instanceLazyValue")
        val instanceLazy: AdSlotManager get() = lazyHolder.value

        /** Preloads [slotId] on [manager] (called as `AdManager.showSlotDelayed(AdManager.instanceLazy, slot)`). */
        @JvmStatic
        fun showSlotDelayed(manager: AdSlotManager, slotId: Int) = manager.loadSlotAd(slotId)

        /**
         * It never touches lazyHolder, so calling it does not create the singleton or load
         * anything.
         */
        @JvmStatic
        fun warmUp() {
            // Do nothing
        }
    }

    /**
     * Passes the release straight to AdCacheRegistry. It does not reset the cancel generations or
     * the event listener held here.
     */
    fun releaseAds() {
        AdCacheRegistry.releaseAdWorkshops()
    }

    /**
     * Main entry point. It resolves one callback and one scope from the many optional parameters,
     * asks AdCache for the slot configuration, and on the main dispatcher reports exactly one
     * outcome per call: onAdLoaded with the best-priced ad, or onTimeout. It returns at once, and
     * every result arrives later through the callback. Width and height are passed to each fetch
     * and are not stored in the manager.
     */
    fun loadAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        callback: TimeoutListener? = null,
        scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null,
        adCallback: TimeoutListener? = null,
        adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null,
        coroutineScope: CoroutineScope? = null,
        lifecycleScope: CoroutineScope? = null
    ) {
        // The screens name the callback and the scope in several ways; any one of them is taken.
        val adFallOutCallback = (callback ?: listener ?: adCallback ?: adSlotCallback ?: adRequestCallback)
            ?.let { deliverUnlessCancelled(slotId, it) }
        // Scope precedence is coroutineScope, then lifecycleScope, then scope, which defaults to
        // GlobalScope. This local shadows the parameter of the same name. Every later launch uses
        // it, so a cancelled lifecycle scope means the callback body never runs.
        val coroutineScope = coroutineScope ?: lifecycleScope ?: scope
        // Debug log of the slot id taken before the asynchronous configuration request.
        LogSink.Logger.writer(LookupStrings.lookup("", "")).debug(QueryBuilder.buildKeyedString("", "", StringBuilder(), slotId))

        // The whole decision happens inside onAdReady, after AdCache delivers the configuration,
        // which may be null.
        AdCache.instance.requestAd(object : AdReadyCallback {
            override fun onAdReady(adReq: AdConfig?) {
                // Slot 1010 is the only slot that notifies adEventCallback. This is the first of
                // its notifications, sent when the configuration arrives and before the switch is
                // checked, so it fires even when the load ends in a timeout.
                if (slotId == 1010) adEventCallback?.onEvent(LookupStrings.lookup("", ""))
                // The cluster switch is read on every ready event, so a config change takes effect
                // on the next load. When it is off, the waterfall is never looked at.
                if (!DeviceHelper.instance.config.clusterConfig.isEnabled) {
                    // 开关未打开 直接超时
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onTimeout()
                    }
                    // The return keeps the later null and waterfall checks from also sending a
                    // timeout, so the caller gets a single onTimeout.
                    return
                }
                // A null configuration from AdCache is treated like a disabled switch: one
                // onTimeout on the main dispatcher, then return.
                if (adReq == null) {
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onTimeout()
                    }
                    return
                }
                // Takes the first list entry whose slotId matches. Only that entry's priceAd
                // waterfall is requested here; its biddingAd and bottomAd lists are only read by
                // the readiness queries further down.
                val adReqData = adReq.adList?.find { it?.slotId == slotId }
                val adList = adReqData?.priceAd?.waterfall
                // A missing and an empty waterfall are handled alike: a warning logged with the
                // slot id, then a timeout.
                if (adList.isNullOrEmpty()) {
                    LogSink.Logger.writer(LookupStrings.lookup("", "")).warn(slotId.toString() + LookupStrings.lookup("", ""))
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onTimeout()
                    }
                    return
                }
                // Second slot 1010 notification, sent only when a non-empty waterfall was found.
                if (slotId == 1010) adEventCallback?.onEvent(LookupStrings.lookup("", ""))
                // Everything below runs in one coroutine on the main dispatcher, so the callback
                // is invoked on the main thread.
                coroutineScope.launch(Dispatchers.Main) {
                    // Third slot 1010 notification, sent once the launched coroutine actually
                    // starts running.
                    if (slotId == 1010) adEventCallback?.onEvent(LookupStrings.lookup("", ""))
                    // One async child per waterfall entry, all started at once. The children
                    // inherit the main dispatcher, so each fetchAd is started from the main
                    // thread. For example, a three-entry waterfall sends three concurrent fetches.
                    val adRequestsList = adList.map {
                        async { requestAd(slotId, adWidth, adHeight, it) }
                    }
                    val realAdList: List<BaseAd> =
                        adRequestsList.mapNotNull { it.await() as? BaseAd }
                    // Logs the slot id, platform ad id and price of every ad that survived, before
                    // the winner is chosen.
                    realAdList.forEach { ad ->
                        LogSink.Logger.writer(LookupStrings.lookup("", ""))
                            .info(LookupStrings.lookup("", "") + slotId + LookupStrings.lookup("", "") + ad.adInfo.platformAdId +
                            LookupStrings.lookup("", "") + ad.price)
                    }
                    // Highest price wins. maxByOrNull keeps the first of equal maxima, so prices
                    // 30, 50, 50 pick the entry at index 1 (the first 50). An empty list yields
                    // null.
                    val fallOutAd = realAdList.maxByOrNull { it.price }
                    // When a callback exists, onAdLoaded returns Unit, which is non-null, so the
                    // elvis branch runs only when no ad was loaded. The ads that lost on price are
                    // not handed to the caller.
                    fallOutAd?.let { fallAd ->
                        LogSink.Logger.writer(LookupStrings.lookup("", "")).info(
                            LookupStrings.lookup("", "") + fallAd.adInfo.platformConfig?.platformId+
                            LookupStrings.lookup("", "") + fallAd.adInfo.platformAdId + LookupStrings.lookup("", "") + fallAd.price)
                        // The caller receives the winning ad only. Through deliverUnlessCancelled,
                        // the call is silently dropped if cancelLoad ran for this slot after the
                        // load started.
                        adFallOutCallback?.onAdLoaded(fallAd)
                    } ?: adFallOutCallback?.onTimeout()
                }
            }
        })
    }

    /**
     * Shortcut that queries the cached price at width and height 0.
     */
    fun getFirstAdValue(slotId: Int): Int? {
        return getFirstAdValueFor(slotId, 0, 0)
    }

    /**
     * Synchronous price probe. It merges the slot's bidding list, price waterfall and bottom
     * waterfall in that order and returns the first non-null cached price. For example, if bidding
     * has no cached price and the second waterfall ad has 80, the result is 80, even when a later
     * bottom ad has a higher one. Returns null when the slot is unknown or no entry has a cached
     * price.
     */
    fun getFirstAdValueFor(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        // findAdBySlotId reads configuration AdCache already holds and, unlike loadAd, starts no
        // request; a slot not yet configured gives null and thus an empty list.
        val adReqData = AdCache.instance.findAdBySlotId(slotId)
        val adInfoList = mutableListOf<AdInfo2>()
        adReqData?.biddingAd?.adList?.let { adInfoList.addAll(it) }
        adReqData?.priceAd?.waterfall?.let { adInfoList.addAll(it) }
        adReqData?.bottomAd?.waterfall?.let { adInfoList.addAll(it) }
        for (adInfo: AdInfo2? in adInfoList) {
            // An entry with no id is still queried, using a fallback key. The return inside let
            // leaves the whole method at the first hit.
            AdFlyweightManager.instance.getCachedPrice(adInfo?.adId ?: "", adWidth, adHeight)?.let { return it }
        }
        return null
    }

    /**
     * Same as hasSlotAdSized with width and height 0.
     */
    fun hasSlotAd(slotId: Int): Boolean {
        return hasSlotAdSized(slotId, 0, 0)
    }

    /**
     * True as soon as any ad id in the slot's bidding, price-waterfall or bottom-waterfall lists
     * reports isLoaded for the given size. The lists are checked in that order and the scan stops
     * at the first hit. False for an unknown slot or an empty configuration.
     */
    fun hasSlotAdSized(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val adReqData = AdCache.instance.findAdBySlotId(slotId)
        val adInfoList = mutableListOf<AdInfo2>()
        adReqData?.biddingAd?.adList?.let { adInfoList.addAll(it) }
        adReqData?.priceAd?.waterfall?.let { adInfoList.addAll(it) }
        adReqData?.bottomAd?.waterfall?.let { adInfoList.addAll(it) }
        for (adInfo: AdInfo2? in adInfoList) {
            if (AdFlyweightManager.instance.isLoaded(adInfo?.adId ?: "", adWidth, adHeight)) return true
        }
        return false
    }

    /**
     * Size-free form of canShowSlotSized.
     */
    fun canShowSlot(slotId: Int): Boolean {
        return canShowSlotSized(slotId, 0, 0)
    }

    /**
     * Runs the same three-list isLoaded scan as hasSlotAdSized, so for the same arguments both
     * methods give the same answer.
     */
    fun canShowSlotSized(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val adReqData = AdCache.instance.findAdBySlotId(slotId)
        val adInfoList = mutableListOf<AdInfo2>()
        adReqData?.biddingAd?.adList?.let { adInfoList.addAll(it) }
        adReqData?.priceAd?.waterfall?.let { adInfoList.addAll(it) }
        adReqData?.bottomAd?.waterfall?.let { adInfoList.addAll(it) }
        for (adInfo: AdInfo2? in adInfoList) {
            if (AdFlyweightManager.instance.isLoaded(adInfo?.adId ?: "", adWidth, adHeight)) return true
        }
        return false
    }

    /**
     * Starts one fetch per given entry without awaiting them, all reporting to a single
     * ParallelAdCallback around the caller's listener. Unlike loadAd, it takes the entries from
     * the caller instead of from AdCache and does not check the cluster switch.
     */
    fun loadAdBatch(
        slotId: Int,
        adReqKey: Int,
        adDataList: List<AdInfo2>,
        parallelAdFlyweightCallback: AdLoadListener,
        adWidth: Int,
        adHeight: Int
    ) {
        // A single wrapper, built with the entry count, is shared by every fetch in the loop
        // rather than one per entry.
        val parallelCallback = ParallelAdCallback(parallelAdFlyweightCallback, adDataList.size)
        for (adData in adDataList) {
            // Each entry's platform configuration is looked up by its own platformId, so one batch
            // can mix platforms.
            val platformKey = AdPlatformRegistry.getPlatformConfig(adData.platformId)
            val transform = ByteTransform(slotId, platformKey, adData.adId, adData.model)
            // Fetches are started back to back on the calling thread; this method returns before
            // any of them reports.
            AdFlyweightManager.instance.fetchAd(transform, parallelCallback, adWidth, adHeight)
        }
    }

    /**
     * Logs the slot id at debug level, then forwards every argument unchanged to loadAd, which
     * logs again before its own request.
     */
    fun loadSlotAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) {
        LogSink.Logger.writer(LookupStrings.lookup("", "")).debug(QueryBuilder.buildKeyedString("", "", StringBuilder(), slotId))
        loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)
    }

    /**
     * Turns the callback-based fetchAd into a suspending call for the async children in loadAd.
     * The coroutine resumes with whatever onAdLoaded passes, including null or an ad that is not a
     * BaseAd, and loadAd filters those out.
     */
    private suspend fun requestAd(slotId: Int, adWidth: Int, adHeight: Int, adData: AdInfo2?): Ad? =
        suspendCoroutine { cont ->
            if (slotId == 1010) adEventCallback?.onEvent(LookupStrings.lookup("", ""))
            LogSink.Logger.writer(LookupStrings.lookup("", "")).info(LookupStrings.lookup("", "") +
                slotId + LookupStrings.lookup("", "")
                + adData)
            // The ByteTransform key is built from slot, platform configuration, ad id and model.
            // With a null adData, all three ad-derived values are passed as null.
            AdFlyweightManager.instance.fetchAd(
                ByteTransform(slotId, AdPlatformRegistry.getPlatformConfig(adData?.platformId), adData?.adId, adData?.model),
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: Ad?) {
                        // Both branches log the slot id and model. Only a BaseAd has a price, so
                        // only this branch appends one.
                        if(adFlyweight is BaseAd){
                            val writer = LogSink.Logger.writer(LookupStrings.lookup("", ""))
                            val builder = StringBuilder()
                            builder.append(LookupStrings.lookup("", ""))
                            PrefixedIntAppender.append(builder, slotId, "", "")
                            StringAppender.append(builder, adData?.model, "", "")
                            writer.info(builder.append(adFlyweight.price).toString())
                        }else{
                            val writer = LogSink.Logger.writer(LookupStrings.lookup("", ""))
                            val builder = StringBuilder()
                            builder.append(LookupStrings.lookup("", ""))
                            PrefixedIntAppender.append(builder, slotId, "", "")
                            writer.info(builder.append(adData?.model).toString())
                        }
                        // Resuming hands the ad back to the awaiting async in loadAd. It is the
                        // only resume in this method, so an entry whose fetch never calls
                        // onAdLoaded leaves loadAd waiting.
                        cont.resume(adFlyweight)
                    }
                }, adWidth, adHeight
            )
        }

    // The screens reach the one loader under many names. Each name takes the same arguments as
    // loadAd: (slotId[, adWidth, adHeight][, callback][, scope]), or (slotId, callback, scope).
    // Without a callback the slot is only preloaded into the ad cache (as loadSlotAd does).

    private val cancelled = HashMap<Int, Int>()

    /** Wraps [callback] so that a load of [slotId] started before cancelLoad(slotId) reports nothing. */
    private fun deliverUnlessCancelled(slotId: Int, callback: TimeoutListener): TimeoutListener {
        // The generation is captured once, when loadAd wraps the callback, so it marks when the
        // load started. A slot never cancelled counts as generation 0.
        val generation = synchronized(cancelled) { cancelled[slotId] ?: 0 }
        // Re-read under the same lock at each delivery. For example, a load of slot 7 starts at 0,
        // cancelLoad(7) moves the map to 1, live() is then false and nothing is delivered, while a
        // load started after the cancel captures 1 and still reports.
        fun live() = synchronized(cancelled) { (cancelled[slotId] ?: 0) == generation }
        return object : TimeoutListener {
            /**
             * A cancelled load's timeout is swallowed as well, so after cancelLoad the caller gets
             * neither outcome.
             */
            override fun onTimeout() {
                if (live()) callback.onTimeout()
            }

            /**
             * The ad was still loaded and chosen; only the delivery is skipped.
             */
            override fun onAdLoaded(adFlyweight: Ad) {
                if (live()) callback.onAdLoaded(adFlyweight)
            }
        }
    }

    /** Forgets the callbacks of the loads of [slotId] still running; the ads they load stay cached. */
    fun cancelLoad(slotId: Int) {
        // Incrementing instead of flagging lets any number of cancels and new loads alternate.
        // Each cancel ends exactly the loads wrapped before it.
        synchronized(cancelled) { cancelled[slotId] = (cancelled[slotId] ?: 0) + 1 }
    }

    /**
     * Compact overload with no size (0 by 0); it has no other callback slots or scopes, so the
     * GlobalScope default applies only when scope is not passed.
     */
    fun loadAd(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) =
        loadAd(slotId, 0, 0, callback, scope)

    /**
     * Public overload sharing the name of the private suspend requestAd. Inside loadAd the call
     * with an AdInfo2? fourth argument resolves to the private one, because this overload's fourth
     * parameter is a TimeoutListener?.
     */
    fun requestAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Three-argument form that forwards at size 0 by 0.
     */
    fun requestAd(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Despite the name, this only loads through loadAd. Showing the ad is left to whatever the
     * callback does with the ad it receives.
     */
    fun showAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Compact form of showAd, at size 0 by 0.
     */
    fun showAd(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Plain alias of loadAd that keeps every argument and default.
     */
    fun loadSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * One of two compact loadSlot overloads; the other, further down, drops the scope.
     */
    fun loadSlot(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Width and height go to each fetch for this load only; the manager keeps no banner state.
     */
    fun loadBanner(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadBanner(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Alias of loadAd with identical defaults and precedence of callbacks and scopes.
     */
    fun loadAd2(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadAd2(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Loads through loadAd and displays nothing itself.
     */
    fun showInterstitial(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun showInterstitial(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * The callback given here is wrapped by deliverUnlessCancelled inside loadAd, like every
     * alias's callback.
     */
    fun showSlotWithCallback(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun showSlotWithCallback(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Same forwarding as the other aliases; listener is just one of the five callback parameters,
     * taken only when callback is null.
     */
    fun loadAdWithListener(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadAdWithListener(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Alias of loadAd; the ad type received depends on what the slot's waterfall fetches return,
     * not on this name.
     */
    fun loadNativeAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadNativeAd(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Forwards everything to loadAd; without any callback, the fetched ads are requested but
     * nothing is reported.
     */
    fun loadAdWithCallback(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadAdWithCallback(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Same forwarding at the given or default 0 by 0 size.
     */
    fun loadBannerAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadBannerAd(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Alias of loadAd; interstitial handling, if any, happens outside this class.
     */
    fun loadInterstitialAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadInterstitialAd(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Alias of loadAd with the same eleven parameters.
     */
    fun loadAdForSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadAdForSlot(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Forwards the size to loadAd, which passes it to each fetch.
     */
    fun loadAdSized(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun loadAdSized(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Loads only; reward handling is done by showRewardAd, which adds a reward callback and shows
     * the ad.
     */
    fun requestRewardAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    fun requestRewardAd(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Overload resolution keeps this apart from the six-parameter loadAdBatch above by the third
     * argument's type: Int here, List there. This overload runs the full waterfall load rather
     * than a caller-given batch.
     */
    fun loadAdBatch(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Compact loadAdBatch form, at size 0 by 0.
     */
    fun loadAdBatch(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Alias of loadAd; a callback given here is still called once the load finishes.
     */
    fun preloadAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Compact preloadAd form, at size 0 by 0.
     */
    fun preloadAd(slotId: Int, callback: TimeoutListener?, scope: CoroutineScope) = loadAd(slotId, 0, 0, callback, scope)

    /**
     * Same forwarding as preloadAd.
     */
    fun preload(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Loads through loadAd; it does not show anything.
     */
    fun showSlotAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Starts a full load through loadAd and records nothing itself.
     */
    fun reportSlotEvent(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Performs the same full slot load as loadAd; no time is measured here.
     */
    fun recordTimedEvent(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Starts a new load; it does not remove a cached ad.
     */
    fun consumeSlotAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Loads through loadAd only.
     */
    fun showSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Alias of loadAd.
     */
    fun requestSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Loads only; display is up to the callback.
     */
    fun showAdSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Same forwarding as preload.
     */
    fun prepareSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Starts a new load. Earlier loads of the slot keep reporting unless cancelLoad is called
     * first.
     */
    fun requestReload(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * The slot is not stored anywhere; this only starts a load.
     */
    fun setSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Loads the slot again rather than marking anything as shown.
     */
    fun markSlotShown(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Forwards to loadAd; only the logging done inside loadAd happens.
     */
    fun logAdEvent(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Same forwarding as markSlotShown.
     */
    fun markAdShown(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Alias of loadAd.
     */
    fun prepareAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Runs immediately with no delay; the work is asynchronous only because loadAd is.
     */
    fun showAdDelayed(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Loads the single given slot.
     */
    fun preloadAds(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Loads only; no reward callback is attached here.
     */
    fun preloadRewardAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Same as showAdSized-style forwarding: the size goes to each fetch for this load.
     */
    fun showSlotAdSized(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Touches no view; the size affects only this load's fetches.
     */
    fun updateSlotLayout(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * The size is not saved for later loads; each call passes its own size.
     */
    fun setAdSize(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Same as setAdSize: a load for this size, with nothing stored.
     */
    fun setSlotSize(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Loads through loadAd and shows nothing itself.
     */
    fun showBanner(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * There is no offset parameter; the arguments are exactly loadAd's.
     */
    fun showWithOffset(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Same forwarding as showBanner.
     */
    fun showBannerAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Alias of loadAd; no position is applied.
     */
    fun positionSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Starts a load through loadAd.
     */
    fun reportSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Starts a new load without clearing cached ads or cancel generations; cancelLoad is the only
     * method that changes the generations.
     */
    fun resetSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Alias of loadAd for a single slot.
     */
    fun preloadSlot(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Forwards the size to loadAd.
     */
    fun loadSizedAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Starts a load through loadAd; nothing else is logged beyond what loadAd logs.
     */
    fun logEvent(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * Same forwarding as logEvent.
     */
    fun reportEvent(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * A capitalized name, but still an ordinary member function that forwards to loadAd.
     */
    fun AdManagerArgs(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: TimeoutListener? = null, scope: CoroutineScope = GlobalScope,
        listener: TimeoutListener? = null, adCallback: TimeoutListener? = null, adSlotCallback: TimeoutListener? = null,
        adRequestCallback: TimeoutListener? = null, coroutineScope: CoroutineScope? = null, lifecycleScope: CoroutineScope? = null
    ) = loadAd(slotId, adWidth, adHeight, callback, scope, listener, adCallback, adSlotCallback, adRequestCallback, coroutineScope, lifecycleScope)

    /**
     * This loadSlot form has no scope argument, so loadAd's GlobalScope default is used.
     */
    fun loadSlot(slotId: Int, callback: TimeoutListener?) = loadAd(slotId, 0, 0, callback)

    /**
     * Same answer as hasSlotAdSized at the given size, 0 by 0 by default.
     */
    fun hasCachedAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = hasSlotAdSized(slotId, adWidth, adHeight)

    /**
     * Alias of hasSlotAdSized, so it is true when any configured id for the slot is loaded.
     */
    fun isAdReady(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = hasSlotAdSized(slotId, adWidth, adHeight)

    /**
     * Despite the name, it accepts a size and passes it on to hasSlotAdSized.
     */
    fun hasPreLoadedAdNoSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = hasSlotAdSized(slotId, adWidth, adHeight)

    /**
     * Loads a rewarded slot and shows it over the current activity; [onReward] runs when the
     * network verifies the reward (RewardAd.show2).
     */
    fun showRewardAd(slotId: Int, onReward: () -> Unit, scope: CoroutineScope = GlobalScope): Unit =
        showRewardAd(slotId, null, scope, onReward)

    /**
     * Loads the slot with an inline callback and, when an ad arrives, shows it in the current
     * activity's content view. A timeout is ignored, so the caller is not told when no ad came
     * back, and adEventListener is only passed to show.
     */
    fun showRewardAd(
        slotId: Int,
        adEventListener: AdEventListener?,
        coroutineScope: CoroutineScope = GlobalScope,
        onReward: (() -> Unit)? = null
    ) {
        // Named arguments put the callback in loadAd's callback slot and the scope in scope. The
        // callback is therefore wrapped by deliverUnlessCancelled, and cancelLoad on this slot
        // stops the show.
        loadAd(slotId, callback = object : TimeoutListener {
            // Empty on purpose: there is no fallback, and onReward is never run when the load ends
            // without an ad.
            override fun onTimeout() {
            }

            override fun onAdLoaded(adFlyweight: Ad) {
                // The activity is read when the ad arrives, not when the request starts. With no
                // current activity, the ad is neither shown nor registered for a reward.
                val activity = DeviceHelper.instance.activityProvider?.getCurrentActivity() ?: return
                // The platform content frame is the container for every slot shown this way.
                val container = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
                // show2 is called before show, and only when a reward action was given and the ad
                // is a RewardAd. For any other ad type, onReward is silently never run.
                if (onReward != null) {
                    (adFlyweight as? RewardAd)?.show2(object : OnRewardVerifyCallback {
                        // The reward lambda runs from inside RewardAd's verification callback, on
                        // whatever thread that callback uses.
                        override fun onRewardVerified() = onReward()
                    })
                }
                // Runs for every ad type, so an ad that is not a RewardAd is still shown, just
                // without a reward.
                adFlyweight.show(activity, container, adEventListener)
            }
        }, scope = coroutineScope)
    }

    /** The manager as the launcher and wallet screens reach it: `AdManager.Slot.current()`. */
    object Slot {
        /**
         * Returns the companion's lazy singleton; it does not hold an instance of its own.
         */
        @JvmStatic
        fun current(): AdSlotManager = getInstance()
    }

    /** `AdManager.Loader.instance`. */
    object Loader {
        /**
         * The getter goes through getInstance on each read, so it returns the same object as every
         * other accessor.
         */
        @JvmStatic
        val instance: AdSlotManager get() = getInstance()
    }
}
