/*
 * Keeps a read-only, lazily built lookup from numeric platform id to PlatformConfig, with each app
 * id taken from the StrategyManager singleton. Lookups by a null or unlisted id return null rather
 * than throwing.
 */
package app.platform

import app.platform2.PlatformConfig
import BriroVex.StrategyManager
import app.ad.report.StringLookup as StringDecoder

object AdPlatformRegistry {
    @JvmField
    val platformKeyOne = StringDecoder.decode("", "")

    @JvmField
    val platformKeyTwo = StringDecoder.decode("", "")

    @JvmField
    val platformKeyThree = StringDecoder.decode("", "")

    @JvmField
    val platformKeyFour = StringDecoder.decode("", "")

    @JvmField
    val platformKeyFive = StringDecoder.decode("", "")

    @JvmField
    val platformKeySix = StringDecoder.decode("", "")

    @JvmField
    val platformKeySeven = StringDecoder.decode("", "")

    /**
     * Built on first read, so StrategyManager must be usable by then; the app ids are captured
     * once and later changes are not seen.
     */
    val platformMap: Map<Int, PlatformConfig> by lazy {
        // Keys match the config ids, e.g. key 9 maps to PlatformConfig(9, getAppId(9)); ids such
        // as 4 or 6 are absent.
        mapOf(
            1 to PlatformConfig(
                1,
                StrategyManager.getInstance()
                    .getAppId(1)
            ),
            2 to PlatformConfig(
                2,
                StrategyManager.getInstance()
                    .getAppId(2)
            ),
            3 to PlatformConfig(
                3,
                StrategyManager.getInstance()
                    .getAppId(3)
            ),
            5 to PlatformConfig(
                5,
                StrategyManager.getInstance()
                    .getAppId(5)
            ),
            9 to PlatformConfig(
                9,
                StrategyManager.getInstance()
                    .getAppId(9)
            ),
            1002 to PlatformConfig(
                1002,
                StrategyManager.getInstance()
                    .getAppId(1002)
            ),
            1001 to PlatformConfig(
                1001,
                StrategyManager.getInstance()
                    .getAppId(1001)
            ),
            1003 to PlatformConfig(
                1003,
                StrategyManager.getInstance()
                    .getAppId(1003)
            ),
            // This platform has no app id
            1000 to PlatformConfig(
                1000,
                ""
            )
        )
    }

    /**
     * A null id or an id missing from the map, such as 4, returns null; the first call triggers
     * the lazy build.
     */
    fun getPlatformConfig(platformId: Int?): PlatformConfig? = platformMap[platformId]

    // The forms the ad code calls
    fun getPlatform(platformId: Int?): PlatformConfig? = getPlatformConfig(platformId)
    /**
     * Returns this same object; on the JVM its getter is named instance.
     */
    val instance: AdPlatformRegistry @JvmName("instance") get() = this
}
