/*
 * Drives a platform adapter's start-up and its ad creation. load runs the preload hook once, and
 * runs the load hook once the cluster config is enabled. Each hook runs either on the caller's
 * thread or posted to the main looper, and its elapsed time is logged. Subclasses supply the
 * platform type, which also picks the app id from the strategy, and the factories that createAd
 * selects by model id.
 */
package app.ads2

import app.log.LogSink as Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.ad.report.StringLookup
import BriroVex.DeviceHelper
import BriroVex.StrategyManager
import app.ads2.AdSlot as AdInfo
import app.ads2.Ad as AdInstance

/**
 * Base for ad platform adapters: runs the one-time preload and load steps
 * and creates ads by the model id of an [AdInfo].
 */
abstract class AdLoader {

    /**
     * Set once the preload has run or been posted, and never cleared.
     */
    private var preloaded: Boolean = false

    /**
     * Set only when the cluster config was enabled during a load call; while it stays false, later
     * calls retry the load step.
     */
    private var loaded: Boolean = false

    /**
     * When true, both hooks are posted to the main looper instead of running on the calling
     * thread.
     */
    open fun isMainThreadRequired(): Boolean {
        return false
    }


    /**
     * createAd never calls this factory or createAltAd.
     */
    abstract fun createExtraAd(adInfo: AdInfo): AdInstance

    abstract fun createType100Ad(adInfo: AdInfo): AdInstance
    abstract fun createType200Ad(adInfo: AdInfo): AdInstance
    abstract fun createType300Ad(adInfo: AdInfo): AdInstance
    abstract fun createType400Ad(adInfo: AdInfo): AdInstance
    abstract fun createType500Ad(adInfo: AdInfo): AdInstance
    /**
     * Unlike the other model-id factories this one is optional; the default null makes createAd
     * return null for model id 600.
     */
    open fun createType600Ad(adInfo: AdInfo): AdInstance? = null
    abstract fun createAltAd(adInfo: AdInfo): AdInstance

    open fun onLoadStart() {}
    open fun onPreload(context: Context) {}
    /**
     * The default runs both start-up names in order, so an adapter that overrides either one still
     * gets started.
     */
    open fun onLoad(context: Context) {
        initSdk(context)
        initialize(context)
    }

    /** The SDK start-up of a platform (its adapters override one of the two names). */
    open fun initSdk(context: Context) {}

    open fun initialize(context: Context) {}

    /** Factories some platforms also have; createAd never asks for them. */
    open fun createBannerAd(adInfo: AdInfo): AdInstance? = null

    open fun createFeedAd(adInfo: AdInfo): AdInstance? = null

    open fun createNativeAd(adInfo: AdInfo): AdInstance? = null


    /**
     * Once both flags are set, repeated calls only log; until the cluster config is enabled, each
     * call tries the load step again.
     */
    fun load(context: Context) {
        val logger = Logger

        logger.withTag(StringLookup.lookup("", "")).log(StringLookup.lookup("", "") + javaClass.simpleName + StringLookup.lookup("", ""))

        if (!preloaded) {
            if (isMainThreadRequired()) {
                // The flag below is set right after posting, so isPreloaded turns true before
                // onPreload has actually run.
                Handler(Looper.getMainLooper()).post {
                    val start = SystemClock.elapsedRealtime()
                    onPreload(context)
                    Logger.withTag(StringLookup.lookup("", "")).log(
                        StringLookup.lookup("", "") + getAdType() + StringLookup.lookup("", "") + (SystemClock.elapsedRealtime() - start) + StringLookup.lookup("", "")
                    )
                }
            } else {
                // Runs synchronously on the caller's thread, and the logged duration comes from
                // the monotonic clock in milliseconds.
                val start = SystemClock.elapsedRealtime()
                onPreload(context)
                logger.withTag(StringLookup.lookup("", "")).log(
                    StringLookup.lookup("", "") + getAdType() + StringLookup.lookup("", "") + (SystemClock.elapsedRealtime() - start) + StringLookup.lookup("", "")
                )
            }
            preloaded = true
        }


        if (!loaded && DeviceHelper.getInstance().clusterConfig.isEnabled()) {
            loaded = true // before onLoad: the SDK start reads the app id through loadStrategy, which loads the platforms again
            if (isMainThreadRequired()) {
                // Posted like the preload, so isLoaded is already true while onLoad is still
                // waiting for the main thread.
                Handler(Looper.getMainLooper()).post {
                    val start = SystemClock.elapsedRealtime()
                    onLoad(context)
                    Logger.withTag(StringLookup.lookup("", "")).log(
                        StringLookup.lookup("", "") + getAdType() + StringLookup.lookup("", "") + (SystemClock.elapsedRealtime() - start) + StringLookup.lookup("", "")
                    )
                }
            } else {
                val start = SystemClock.elapsedRealtime()
                onLoad(context)
                val isMain = Thread.currentThread() == Looper.getMainLooper().thread
                logger.withTag(StringLookup.lookup("", "")).log(
                    StringLookup.lookup(
                        "",
                        ""
                    ) + getAdType() + StringLookup.lookup("", "") + Thread.currentThread() + StringLookup.lookup(
                        "",
                        ""
                    ) + (SystemClock.elapsedRealtime() - start) + StringLookup.lookup("", "")
                )
            }
        }
    }

    abstract fun getAdType(): Int

    /** The platform's app id from the strategy. */
    @get:JvmName("adKeyValue")
    val adKey: String? get() = getAdKey()

    fun getAdKey(): String? {
        // Looks up the key by this platform's type code in the lazily obtained strategy.
        val strategy = StrategyManager.getInstanceLazy()
        return strategy.keyFor(getAdType())
    }

    // Picks the factory for the ad's model id; unknown or missing ids give null.
    open fun createAd(adInfo: AdInfo): AdInstance? {
        // For example, modelId 300 goes to createType300Ad, while 700 falls to else and yields
        // null.
        when (adInfo.modelId) {
            100 -> return createType100Ad(adInfo)
            200 -> return createType200Ad(adInfo)
            300 -> return createType300Ad(adInfo)
            400 -> return createType400Ad(adInfo)
            500 -> return createType500Ad(adInfo)
            600 -> return createType600Ad(adInfo)
            else -> return null
        }

    }

    /**
     * True once a load step has started; a posted onLoad may not have finished yet.
     */
    fun isLoaded(): Boolean {
        return loaded
    }

    fun isPreloaded(): Boolean {
        return preloaded
    }

}
