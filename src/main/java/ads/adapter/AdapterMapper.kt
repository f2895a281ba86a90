/*
 * Maps an ad's networkFirmId to values kept in AdPlatformRegistry: either a platform app id string
 * or an integer platform id. Both functions accept a null receiver.
 */
package ads.adapter

import app.platform.AdPlatformRegistry
import com.anythink.core.api.ATAdInfo

internal fun ATAdInfo?.getAdapterName(): String {
    // 返回平台名称
    return when (this?.networkFirmId) {
        // Firm id 8 reads registry config 2, and ids 15 and 22 read configs 1 and 3. Any other id,
        // a null receiver or a missing config gives the empty string.
        8 -> AdPlatformRegistry.getPlatformConfig(2)?.platformAppId
        15 -> AdPlatformRegistry.getPlatformConfig(1)?.platformAppId
        22 -> AdPlatformRegistry.getPlatformConfig(3)?.platformAppId
        else -> null
    } ?: ""
}

/**
 * An unmatched id returns adType, or 0 when adType is null. For example, id 99 with adType 4
 * returns 4.
 */
internal fun ATAdInfo?.getPlatformIdFor(adType:Int?=0): Int {
    // 返回平台 ID
    return when (this?.networkFirmId) {
        // `!!` throws NullPointerException when the registry has no config for the key.
        35 -> AdPlatformRegistry.getPlatformConfig(1000)?.platformId!!
        // Two firm ids share config 1001.
        101483 , 101603 -> AdPlatformRegistry.getPlatformConfig(1001)?.platformId!!
        15 -> AdPlatformRegistry.getPlatformConfig(1)?.platformId!!
        8 -> AdPlatformRegistry.getPlatformConfig(2)?.platformId!!
        22 -> AdPlatformRegistry.getPlatformConfig(3)?.platformId!!
        6 -> AdPlatformRegistry.getPlatformConfig(6)?.platformId!!
        28 -> AdPlatformRegistry.getPlatformConfig(5)?.platformId!!
        2 -> AdPlatformRegistry.getPlatformConfig(8)?.platformId!!
        29 -> AdPlatformRegistry.getPlatformConfig(7)?.platformId!!
        else ->adType  ?: 0
    }
}
