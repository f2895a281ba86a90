package BriroVex

import ad.config.AdConfig
import ad.config.AdConfigParser
import app.ads2.AdCacheRegistry
import app.log.LogSink as Loggers
import app.storage.LocalStore
import app.ad.report.StringLookup as StringTable
import kotlin.LazyThreadSafetyMode

class StrategyManager private constructor() {
    private val preferenceKey = StringTable.lookup("", "")
    private var cachedStrategy: AdConfig? = null
    private var storedStrategy: AdConfig? = null

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StrategyManager()
        }
    }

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
        if (!DeviceHelper.instance.config.useLocalStrategy) {
            cachedStrategy?.let {
                initPlatforms(it.adList)
                return cachedStrategy
            }
            val localStrategy = LocalStore.getInstance().getString(preferenceKey, "")
            if (!localStrategy.isNullOrEmpty()) {
                cachedStrategy = AdConfigParser.parseAdConfig(localStrategy)
                initPlatforms(cachedStrategy?.adList)
                Loggers.Logger.forTag(StringTable.lookup("", "")).info(StringTable.lookup("", "") + cachedStrategy)
                return cachedStrategy
            }
        }

        storedStrategy?.let { return it }

        DeviceHelper.instance.config.privacyConfig.getStrategyName()?.let { remoteStrategy ->
            if (!remoteStrategy.isEmpty()) {
                // 本次获取的 remote config 解析出来
                storedStrategy = AdConfigParser.parseAdConfig(remoteStrategy)
                initPlatforms(cachedStrategy?.adList)
                Loggers.Logger.forTag(StringTable.lookup("", "")).info(StringTable.lookup("", "") + cachedStrategy)
                return storedStrategy

            }
        }
        return null
    }

    fun initPlatforms(platformList: List<Int>?) {
        platformList?.forEach { id ->
            val task = AdCacheRegistry.instance.getContentWorkshop(id)
            if (task == null) {
                Loggers.Logger.forTag(StringTable.lookup("", "")).warn(StringBuilder().append(StringTable.lookup("", "")).append(id).toString())
                return@forEach
            }
            if (!(task.secondaryInitDone && task.secondaryInitDone))
            {
                Loggers.Logger.forTag(StringTable.lookup("", "")).warn(StringBuilder().append(StringTable.lookup("", "")).append(id).toString())
                task.onSecondaryInit(DeviceHelper.instance.context)
            }
        }
    }

    fun setStrategy(strategy: String) {
        val adConfig = AdConfigParser.parseAdConfig(strategy)
        if (adConfig != null) {
            cachedStrategy = adConfig
            initPlatforms(adConfig.adList)
            LocalStore.getInstance().putString(preferenceKey, strategy)
            Loggers.Logger.forTag(StringTable.lookup("", "")).info(StringTable.lookup("", "") + strategy)
        } else {
            Loggers.Logger.forTag(StringTable.lookup("", "")).warn(StringTable.lookup("", ""))
        }
    }
}
