/*
 * Picks the ad configuration in force and makes sure each platform it lists has its content loader
 * loaded. When useLocalStrategy is false, loadStrategy first tries the in-memory cached strategy
 * and then the string persisted in LocalStore under preferenceKey. After that it tries the
 * already-parsed remote strategy, then the raw string from privacyConfig. Every hit calls
 * initPlatforms on its contents. setStrategy parses, caches and persists a string, and
 * platformName and its aliases read a per-code entry from whatever loadStrategy returns.
 */
package BriroVex

import ad.config.AdConfig
import ad.config.parseAdConfig
import app.ads2.AdCacheRegistry
import app.log.LogSink as Loggers
import app.storage.LocalStore
import app.ad.report.StringLookup as StringTable
import kotlin.LazyThreadSafetyMode

class StrategyManager private constructor() {
    private val preferenceKey = StringTable.lookup("", "")
    /**
     * Set by setStrategy or parsed from LocalStore; read only when useLocalStrategy is false.
     */
    private var cachedStrategy: AdConfig? = null
    /**
     * Parsed from the privacyConfig string; once non-null it is returned by every later call that
     * reaches that step.
     */
    private var storedStrategy: AdConfig? = null

    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StrategyManager()
        }

        @JvmStatic
        fun getInstance(): StrategyManager = instance

        @JvmStatic
        fun getInstanceLazy(): StrategyManager = instance

        @get:JvmName("instanceLazyValue")
        val instanceLazy: StrategyManager get() = instance
    }

    /**
     * Calls loadStrategy each time, so it may parse and start loaders; returns null when there is
     * no strategy or no entry for the code.
     */
    fun platformName(platformCode: Int): String? {
        val strategy = loadStrategy()
        val name = strategy?.platformInfo?.get(platformCode)
        Loggers.Logger.forTag(StringTable.lookup("", "")).info(StringTable.lookup("", "") + name)
        return name
    }

    /**
     * 加载要使用的策略并返回
     * 本地策略优先于远程策略
     */
    fun loadStrategy(): AdConfig? {
        // With useLocalStrategy true both local steps are skipped, so a strategy set through
        // setStrategy is not returned.
        if (!DeviceHelper.instance.config.useLocalStrategy) {
            cachedStrategy?.let {
                // initPlatforms runs again even on a cache hit, so any listed loader not yet
                // loaded is started.
                initPlatforms(it.contents)
                return cachedStrategy
            }
            val localStrategy = LocalStore.getInstance().getString(preferenceKey, "")
            if (!localStrategy.isNullOrEmpty()) {
                // If parseAdConfig yields null, null is returned here without trying the remote
                // strategy.
                cachedStrategy = parseAdConfig(localStrategy)
                initPlatforms(cachedStrategy?.contents)
                Loggers.Logger.forTag(StringTable.lookup("", "")).info(StringTable.lookup("", "") + cachedStrategy)
                return cachedStrategy
            }
        }

        storedStrategy?.let { return it }

        // A null or empty remote string falls through to return null.
        DeviceHelper.instance.config.privacyConfig.getStrategyName()?.let { remoteStrategy ->
            if (!remoteStrategy.isEmpty()) {
                // 本次获取的 remote config 解析出来
                storedStrategy = parseAdConfig(remoteStrategy)
                initPlatforms(storedStrategy?.contents)
                Loggers.Logger.forTag(StringTable.lookup("", "")).info(StringTable.lookup("", "") + cachedStrategy)
                return storedStrategy

            }
        }
        return null
    }

    fun initPlatforms(platformList: List<Int>?) {
        platformList?.forEach { id ->
            val task = AdCacheRegistry.getContentWorkshop(id)
            // Ids with no registered content loader are logged and skipped, and the remaining ids
            // are still processed.
            if (task == null) {
                Loggers.Logger.forTag(StringTable.lookup("", "")).warn(StringBuilder().append(StringTable.lookup("", "")).append(id).toString())
                return@forEach
            }
            // Loads unless the task is both preloaded and loaded, so a task that is preloaded but
            // not loaded still gets load.
            if (!(task.isPreloaded() && task.isLoaded()))
            {
                Loggers.Logger.forTag(StringTable.lookup("", "")).warn(StringBuilder().append(StringTable.lookup("", "")).append(id).toString())
                task.load(DeviceHelper.instance.context)
            }
        }
    }

    fun setStrategy(strategy: String) {
        val adConfig = parseAdConfig(strategy)
        if (adConfig != null) {
            cachedStrategy = adConfig
            initPlatforms(adConfig.contents)
            // Persisted only after a successful parse, so an unparsable string leaves both the
            // cache and the stored value unchanged.
            LocalStore.getInstance().putString(preferenceKey, strategy)
            Loggers.Logger.forTag(StringTable.lookup("", "")).info(StringTable.lookup("", "") + strategy)
        } else {
            Loggers.Logger.forTag(StringTable.lookup("", "")).warn(StringTable.lookup("", ""))
        }
    }

    /** The app id of a platform in the strategy, under the names the SDK code asks for it. */
    fun getAppId(platformCode: Int): String? = platformName(platformCode)

    fun keyFor(platformCode: Int): String? = platformName(platformCode)

    fun getStrategy(platformCode: Int): String? = platformName(platformCode)

    fun resolveStrategy(platformCode: Int): String? = platformName(platformCode)
}
