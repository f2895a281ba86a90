/*
 * Turns AnyThink ad source callbacks and fill results into reports on BaseAd. A status listener
 * counts attempts and handles bidding and load failures, while handleAdContent, reportAdLoaded and
 * reportAdShown forward wins, loads and shows. Every path gets a platform status from
 * resolveStatus, which reads the ad info and the shared statusCode. Only handleAdContent changes
 * statusCode, so a content callback alters the status that later failures and reports use.
 * Failures with status 1 or 1001 are parsed for a code and sub-code, then reported. When that pair
 * is among the configured tracked pairs, the network firm ids of platform-1002 orders are passed
 * to ATSDK's filter.
 */
package ads.adapter

import app.ad.report.StringLookup.lookup
import app.ads2.AdSlot as AdSlotInfo
import app.ads2.BaseAd
import app.platform.AdPlatformRegistry
import BriroVex.DeviceHelper
import BriroVex.StrategyManager
import app.log.LogSink as AppLogger
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import ads.adapter.SlotCounter as Counter

abstract class AdSourceTracker(adInfo: AdSlotInfo) : BaseAd(adInfo) {
    /**
     * Shared by every status lookup; it starts at 0, becomes null when handleAdContent finds no
     * entry under its key, and keeps its old value when the entry is not an Int.
     */
    private var statusCode: Int? = 0
    /**
     * For these firm ids with an ext info map, reportAdLoaded and reportAdShown take the platform
     * from a network name and the unit id from the map instead of networkPlacementId.
     */
    val trackedNetworkFirmIds = listOf(101483, 101603)

    /**
     * Only attempts and the two failure callbacks act; bidding attempts and fills are ignored.
     */
    var statusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            val status = resolveStatus(adInfo, statusCode)
            if (status == 1 || status == 1001) {
                Counter.increment()
            }
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {}

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            handleAdFailure(adInfo, adError, true)
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {}

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            handleAdFailure(adInfo, adError, false)
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {}

    }

    /**
     * Nothing happens unless the status is 1 or 1001; the bidding flag picks the report path,
     * while parsing and the tracked-pair check run either way.
     */
    private fun handleAdFailure(adInfo: ATAdInfo, adError: AdError, bidding: Boolean) {
        val status = resolveStatus(adInfo, statusCode)
        if (status == 1 || status == 1001) {
            val placementId = adInfo.networkPlacementId ?: ""
            val ecpm = getEcpmScaled(adInfo).toInt()
            // Each match's first two capture groups are read as key and value; a value that fails
            // to parse leaves the earlier code, and a later match for the same key overwrites it.
            val regex = Regex(lookup("",""))
            val matchResults = regex.findAll(adError.fullErrorInfo)
            var code = 0
            var sub_code = 0
            matchResults.forEach { matchResult ->
                val (key, value) = matchResult.destructured
                val codeValue = value.trim()
                if (key == lookup("","")) {
                    try {
                        code = codeValue.toInt()
                    } catch (e: Exception) {}
                }
                if (key == lookup("","")) {
                    try {
                        // The sub-code value must match this pattern entirely, and only its first
                        // group, trimmed, is parsed.
                        val subCodeRegex = Regex(lookup("",""))
                        val subCodeMatchResult = subCodeRegex.matchEntire(codeValue)
                        if (subCodeMatchResult != null) {
                            sub_code = subCodeMatchResult.groupValues[1].trim().toInt()
                        }
                    } catch (e: Exception) {}
                }
            }

            // Bidding failures are always reported with code and sub-code 0 and a prefixed error
            // text; load failures are reported only if parsing found a nonzero code or sub-code.
            if (bidding) {
                reportError(
                    status, placementId, ecpm, 0, 0, lookup("","") + adError.fullErrorInfo
                )
                AppLogger.getLogger(lookup("","")).e(
                    lookup("","") + this.adInfo.slotId + lookup("","") + status + lookup("","") + placementId + lookup("","") + adError.fullErrorInfo
                )
            } else if (code != 0 || sub_code != 0) {
                reportError(status, placementId, ecpm, code, sub_code, adError.fullErrorInfo)
                AppLogger.getLogger(lookup("","")).e(
                    lookup("","") + this.adInfo.slotId + lookup("","") + status + lookup("","") + placementId + lookup("","") + code + lookup("","") + sub_code + lookup("","") + adError.fullErrorInfo
                )
            }
            val failReason = DeviceHelper.instance.sharedConfig.trackedPairs()
            // For a configured code/sub-code pair, filter the network firms of all platform-1002 ad orders
            if (failReason != null && failReason.contains("$code,$sub_code")) {
                AppLogger.getLogger(lookup("","")).i(lookup("","") + this.adInfo.slotId + lookup("","") + code + lookup("","") + sub_code + lookup("","") + placementId + lookup("",""))
                val allEcpmorders = mutableListOf<String>()
                val adData = StrategyManager.instanceLazy.loadStrategy()
                // Orders come from the bidding ads and both waterfalls of each ad list; null lists
                // and null ids are dropped, but duplicates stay, so a repeated id is passed to the
                // filter once per occurrence.
                adData?.adList?.forEach { adList ->
                    val adOrderList = listOfNotNull(
                        adList?.biddingAd?.ads,
                        adList?.priceAd?.waterfall,
                        adList?.bottomAd?.waterfall
                    ).flatten()
                    val ecpmOrders = adOrderList.filter { it?.platformId == 1002 }
                    allEcpmorders.addAll(ecpmOrders.mapNotNull { it?.networkFirmId })
                }
                allEcpmorders.forEach {
                    ATSDK.setFilterNetworkFirmIdList(
                        it,
                        listOf(
                            lookup("",""),
                            lookup("","")
                        )
                    )
                }
            }
        }
    }

    /** The platform that filled: by the network firm id, else the status the fill reported. */
    private fun resolveStatus(adInfo: ATAdInfo?, statusCode: Int?): Int = adInfo.getPlatformIdFor(statusCode)

    /**
     * Gives 0 for a missing ad or an ecpm at or below 1.1, else ecpm times 10000: 2.5 gives
     * 25000.0, which callers render as "25000.0" or truncate with toInt to 25000.
     */
    fun getEcpmScaled(adInfo: ATAdInfo?): Number {
        return if (adInfo == null || adInfo.ecpm <= 1.1) 0 else
            (adInfo.ecpm * 10000)
    }

    /**
     * The first branch whose looked-up name equals the argument picks a platform config; no match,
     * or a null config, yields 0.
     */
    fun networkNameToId(networkName: String): Int {
        val platform = when (networkName) {
            lookup("","") ->
                AdPlatformRegistry.getPlatformConfig(1)

            lookup("","") ->
                AdPlatformRegistry.getPlatformConfig(7)

            lookup("","") ->
                AdPlatformRegistry.getPlatformConfig(5)

            lookup("","") ->
                AdPlatformRegistry.getPlatformConfig(2)

            lookup("","") ->
                AdPlatformRegistry.getPlatformConfig(3)

            lookup("","") ->
                AdPlatformRegistry.getPlatformConfig(6)

            else -> null
        }
        return if (platform != null) {
            platform.platformId
        } else 0
    }

    /**
     * The new statusCode is read before the status is resolved, so it also affects later failure
     * and load reports; the win uses an empty string when the placement id is missing.
     */
    open fun handleAdContent(
        adInfo: ATAdInfo?,
        contentMap: Map<*, *>? = null,
        requestId: String?
    ) {
        AppLogger.getLogger(lookup("","")).d(lookup("","") + contentMap)
        try {
            statusCode = contentMap?.get(lookup("","")) as Int?
        } catch (e: Exception) {}
        val status = resolveStatus(adInfo, statusCode)
        super.onWin(
            status, adInfo?.networkPlacementId ?: "", getEcpmScaled(adInfo).toString(), contentMap, requestId
        )
    }

    fun reportAdShown(adInfo: ATAdInfo, requestId: String?) {
        // A missing map entry becomes the text "null" before the name lookup.
        val status = if (adInfo.networkFirmId in trackedNetworkFirmIds && adInfo.extInfoMap != null) {
            networkNameToId(adInfo.extInfoMap.get(lookup("","")).toString())
        } else {
            resolveStatus(adInfo, statusCode)
        }
        val unitId = if (adInfo.networkFirmId in trackedNetworkFirmIds && adInfo.extInfoMap != null) {
            adInfo.extInfoMap.get(lookup("","")).toString()
        } else {
            adInfo.networkPlacementId
        }
        // Reports through onLose, with status and unit chosen the same way as in reportAdLoaded.
        onLose(
            status, unitId, getEcpmScaled(adInfo).toString(), requestId
        )
    }

    fun reportAdLoaded(adInfo: ATAdInfo, requestId: String?) {
        val status = if (adInfo.networkFirmId in trackedNetworkFirmIds && adInfo.extInfoMap != null) {
            networkNameToId(adInfo.extInfoMap.get(lookup("","")).toString())
        } else {
            resolveStatus(adInfo, statusCode)
        }
        val unitId = if (adInfo.networkFirmId in trackedNetworkFirmIds && adInfo.extInfoMap != null) {
            adInfo.extInfoMap.get(lookup("","")).toString()
        } else {
            adInfo.networkPlacementId
        }
        super.onLoaded(
            status, unitId, getEcpmScaled(adInfo).toString(), requestId
        )
    }
}
