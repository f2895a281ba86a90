/*
 * Base for ad loaders built on the TTAdSdk mediation layer: subclasses supply loadAd and
 * getAdSlot, and load holds back loadAd until the SDK reports ready. On fill, reportBidResult or
 * one of its aliases logs the raw maps and passes BaseAd.onWin a platform id, an ad id and a
 * scaled price. Network numbers and sdk names map to platform ids through AdPlatformRegistry, and
 * anything unmapped gives 0.
 */
package ads.mediation.video

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import app.ad.report.StringLookup as LookupStrings
import app.ads2.AdSlot as AdRequestInfo
import app.ads2.BaseAd
import BriroVex.DeviceHelper
import BriroVex.parseDoubleOrZero
import app.log.LogSink as Logger
import app.platform.AdPlatformRegistry
import app.util.appendStringAndKey
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

abstract class MediationAdBase(adInfo: AdRequestInfo) : BaseAd(adInfo) {

    /**
     * Built once, on first access, from whatever activity is current at that moment; that activity
     * may be null and is not refreshed later.
     */
    val adNative: TTAdNative by lazy {
        val adManager = TTAdSdk.getAdManager()
        val activity = DeviceHelper.instance.activityProvider?.currentActivity
        adManager.createAdNative(activity)
    }

    abstract fun loadAd()

    @CallSuper
    override fun load() {
        super.load()
        if (TTAdSdk.isSdkReady()) {
            loadAd()
        } else {
            // The first retry waits 200 ms; after that retryRunnable checks again every 400 ms.
            mainHandler.postDelayed(retryRunnable, 200)
        }
    }

    /**
     * Bound to the main looper, so deferred loadAd calls run on the main thread.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Polls until the SDK is ready, then loads the ad
    private val retryRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                if (TTAdSdk.isSdkReady()) {
                    loadAd()
                } else {
                    // Posts the same Runnable instance again, so polling continues for as long as
                    // the SDK stays not ready.
                    mainHandler.postDelayed(this, 400)
                }
            }
        }
    }

    abstract fun getAdSlot(): AdSlot

    open fun reportBidResult(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?, requestId: String? = null) {
        Logger.writer(LookupStrings.decode("", "")).log(LookupStrings.decode("", "") + ttValueContentMap)
        Logger.writer(LookupStrings.decode("", "")).log(LookupStrings.decode("", "") + contentMap)
        // A network number that is present must be an Int, or the cast throws ClassCastException;
        // a missing one becomes 0, which mapNetworkId also maps to 0. The price is multiplied by
        // 100, so "1.25" is passed as "125.0". A missing ad id becomes the string "null".
        super.onWin(
            platformId = mapNetworkId((ttValueContentMap?.get(LookupStrings.decode("", "")) as Int?) ?: 0),
            adId = ttValueContentMap?.get(LookupStrings.decode("", "")).toString(),
            price = parseDoubleOrZero(ttValueContentMap?.get(LookupStrings.decode("", "")).toString()).times(100).toString(),
            contentMap = contentMap,
            requestId = requestId
        )
    }

    fun logEcpmInfo(ecpmInfo: MediationAdEcpmInfo?) {
        val sb = StringBuilder().apply {
            append(LookupStrings.decode("", ""))
            appendStringAndKey(ecpmInfo?.sdkName, "", "")
            appendStringAndKey(ecpmInfo?.customSdkName, "", "")
            appendStringAndKey(ecpmInfo?.slotId, "", "")
            appendStringAndKey(ecpmInfo?.ecpm, "", "")
            append(ecpmInfo?.reqBiddingType).append(LookupStrings.decode("", ""))
            appendStringAndKey(ecpmInfo?.errorMsg, "", "")
            appendStringAndKey(ecpmInfo?.requestId, "", "")
            appendStringAndKey(ecpmInfo?.ritType, "", "")
            appendStringAndKey(ecpmInfo?.abTestId, "", "")
            appendStringAndKey(ecpmInfo?.scenarioId, "", "")
            appendStringAndKey(ecpmInfo?.segmentId, "", "")
            appendStringAndKey(ecpmInfo?.channel, "", "")
            appendStringAndKey(ecpmInfo?.subChannel, "", "")
            // trimIndent removes this trailing blank line and the common leading spaces. With a
            // null ecpmInfo, the direct appends write "null".
            append(ecpmInfo?.customData).append("\n     ")
        }
        val logWriter = Logger.writer(LookupStrings.decode("", ""))
        logWriter.log(sb.toString().trimIndent())
    }

    /**
     * Maps the mediation network number to a registry key: for example, 3 looks up config 2 and 5
     * looks up config 3. Unknown numbers or missing configs give 0.
     */
    fun mapNetworkId(networkId: Int): Int {
        return when (networkId) {
            1 -> AdPlatformRegistry.getPlatformConfig(1)?.platformId ?: 0
            3 -> AdPlatformRegistry.getPlatformConfig(2)?.platformId ?: 0
            4 -> AdPlatformRegistry.getPlatformConfig(6)?.platformId ?: 0
            5 -> AdPlatformRegistry.getPlatformConfig(3)?.platformId ?: 0
            7 -> AdPlatformRegistry.getPlatformConfig(5)?.platformId ?: 0
            8 -> AdPlatformRegistry.getPlatformConfig(7)?.platformId ?: 0
            else -> 0
        }
    }

    /** GroMore's ecpm info names the network that showed; also called adSourceMapping. */
    fun adSourceMapping(sdkName: String): Int = mapSdkNameToId(sdkName)

    /** GroMore fill: the adapters report it as reportLoaded / reportLoad / reportRender. */
    fun reportLoaded(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?) = reportBidResult(ttValueContentMap, contentMap)

    /**
     * These aliases pass no requestId, so onWin receives null for it.
     */
    fun reportLoad(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?) = reportBidResult(ttValueContentMap, contentMap)

    fun reportRender(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?) = reportBidResult(ttValueContentMap, contentMap)

    /**
     * Branches are compared in order by string equality, decoding each key as the check reaches
     * it, so the first match wins; a name that matches nothing gives 0.
     */
    fun mapSdkNameToId(sdkName: String): Int {
        return when (sdkName) {
            LookupStrings.decode("", "") -> AdPlatformRegistry.getPlatformConfig(1)?.platformId ?: 0
            LookupStrings.decode("", "") -> AdPlatformRegistry.getPlatformConfig(7)?.platformId ?: 0
            LookupStrings.decode("", "") -> AdPlatformRegistry.getPlatformConfig(5)?.platformId ?: 0
            LookupStrings.decode("", "") -> AdPlatformRegistry.getPlatformConfig(2)?.platformId ?: 0
            LookupStrings.decode("", "") -> AdPlatformRegistry.getPlatformConfig(3)?.platformId ?: 0
            LookupStrings.decode("", "") -> AdPlatformRegistry.getPlatformConfig(6)?.platformId ?: 0
            else -> 0
        }
    }
}
