package app.ads4

import BriroVex.DeviceHelper
import BriroVex.QueryBuilder
import app.log.LogSink
import app.ad.PrefixedIntAppender
import app.ad.StringKeyAppender as StringAppender
import app.ad.report.StringLookup as LookupStrings
import app.ads2.Ad
import app.ads2.AdCacheRegistry
import app.ads2.AdFlyweightManager
import app.ads2.AdLoadListener
import app.ads2.BaseAd
import app.ads2.ByteTransform
import app.ads3.AdCache
import app.ads3.AdReadyCallback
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

    private var adEventCallback: EventListener? = null

    fun getAdEventCallback(): EventListener? = adEventCallback

    fun setAdEventCallback(callback: EventListener) {
        this.adEventCallback = callback
    }

    fun updateAdEventCallback(callback: EventListener?) {
        this.adEventCallback = callback
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdSlotManager() }

        fun getInstance(): AdSlotManager = instanceLazy.value

        @JvmStatic
        fun warmUp() {
            // Do nothing
        }
    }

    fun releaseAds() {
        AdCacheRegistry.instance.releaseAdWorkshops()
    }

    fun loadAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        adFallOutCallback: AdFallbackCallback? = null,
        coroutineScope: CoroutineScope = GlobalScope
    ) {
        LogSink.Logger.writer(LookupStrings.lookup("", "")).debug(QueryBuilder.buildKeyedString("", "", StringBuilder(), slotId))

        AdCache.getInstance().requestAd(object : AdReadyCallback {
            override fun onAdReady(adReq: AdConfig?) {
                if (slotId == 1010) adEventCallback?.onEvent(LookupStrings.lookup("", ""))
                if (!DeviceHelper.instance.config.clusterConfig.isEnabled) {
                    // 开关未打开 直接超时
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onTimeout()
                    }
                    return
                }
                if (adReq == null) {
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onTimeout()
                    }
                    return
                }
                val adReqData = adReq.adList?.find { it?.slotId == slotId }
                val adList = adReqData?.priceAd?.waterfall
                if (adList.isNullOrEmpty()) {
                    LogSink.Logger.writer(LookupStrings.lookup("", "")).warn(slotId.toString() + LookupStrings.lookup("", ""))
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onTimeout()
                    }
                    return
                }
                if (slotId == 1010) adEventCallback?.onEvent(LookupStrings.lookup("", ""))
                coroutineScope.launch(Dispatchers.Main) {
                    if (slotId == 1010) adEventCallback?.onEvent(LookupStrings.lookup("", ""))
                    val adRequestsList = adList.map {
                        async { requestAd(slotId, adWidth, adHeight, it) }
                    }
                    val realAdList: List<BaseAd> =
                        adRequestsList.mapNotNull { it.await() as? BaseAd }
                    realAdList.forEach { ad ->
                        LogSink.Logger.writer(LookupStrings.lookup("", ""))
                            .info(LookupStrings.lookup("", "") + slotId + LookupStrings.lookup("", "") + ad.adInfoCopy.adId +
                            LookupStrings.lookup("", "") + ad.price)
                    }
                    val fallOutAd = realAdList.maxByOrNull { it.price }
                    fallOutAd?.let { fallAd ->
                        LogSink.Logger.writer(LookupStrings.lookup("", "")).info(
                            LookupStrings.lookup("", "") + fallAd.adInfoCopy.platformId+
                            LookupStrings.lookup("", "") + fallAd.adInfoCopy.adId + LookupStrings.lookup("", "") + fallAd.price)
                        adFallOutCallback?.onAdLoaded(fallAd)
                    } ?: adFallOutCallback?.onTimeout()
                }
            }
        })
    }

    fun getFirstAdValue(slotId: Int): Int? {
        return getFirstAdValueFor(slotId, 0, 0)
    }

    fun getFirstAdValueFor(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        val adReqData = AdCache.getInstance().findAdBySlotId(slotId)
        val adInfoList = mutableListOf<AdInfo2>()
        adReqData?.biddingAd?.adList?.let { adInfoList.addAll(it) }
        adReqData?.priceAd?.waterfall?.let { adInfoList.addAll(it) }
        adReqData?.bottomAd?.waterfall?.let { adInfoList.addAll(it) }
        for (adInfo: AdInfo2? in adInfoList) {
            return AdFlyweightManager.getInstance().getCachedValue(adInfo?.adId, adWidth, adHeight)
        }
        return null
    }

    fun hasSlotAd(slotId: Int): Boolean {
        return hasSlotAdSized(slotId, 0, 0)
    }

    fun hasSlotAdSized(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val adReqData = AdCache.getInstance().findAdBySlotId(slotId)
        val adInfoList = mutableListOf<AdInfo2>()
        adReqData?.biddingAd?.adList?.let { adInfoList.addAll(it) }
        adReqData?.priceAd?.waterfall?.let { adInfoList.addAll(it) }
        adReqData?.bottomAd?.waterfall?.let { adInfoList.addAll(it) }
        for (adInfo: AdInfo2? in adInfoList) {
            return AdFlyweightManager.getInstance().hasAd(adInfo?.adId, adWidth, adHeight)
        }
        return false
    }

    fun canShowSlot(slotId: Int): Boolean {
        return canShowSlotSized(slotId, 0, 0)
    }

    fun canShowSlotSized(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val adReqData = AdCache.getInstance().findAdBySlotId(slotId)
        val adInfoList = mutableListOf<AdInfo2>()
        adReqData?.biddingAd?.adList?.let { adInfoList.addAll(it) }
        adReqData?.priceAd?.waterfall?.let { adInfoList.addAll(it) }
        adReqData?.bottomAd?.waterfall?.let { adInfoList.addAll(it) }
        for (adInfo: AdInfo2? in adInfoList) {
            return AdFlyweightManager.getInstance().canShow(adInfo?.adId, adWidth, adHeight)
        }
        return false
    }

    fun loadAdBatch(
        slotId: Int,
        adReqKey: Int,
        adDataList: List<AdInfo2>,
        parallelAdFlyweightCallback: AdLoadListener,
        adWidth: Int,
        adHeight: Int
    ) {
        val parallelCallback = ParallelAdCallback(parallelAdFlyweightCallback, adDataList.size)
        for (adData in adDataList) {
            val platformKey = AdPlatformRegistry.instance.platformKeyTwo(adData.platformId)
            val transform = ByteTransform(slotId, platformKey, adData.adId, adData.model)
            AdFlyweightManager.getInstance().loadAd(transform, parallelCallback, adWidth, adHeight)
        }
    }

    fun loadSlotAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        LogSink.Logger.writer(LookupStrings.lookup("", "")).debug(QueryBuilder.buildKeyedString("", "", StringBuilder(), slotId))
        loadAd(slotId, adWidth, adHeight)
    }

    private suspend fun requestAd(slotId: Int, adWidth: Int, adHeight: Int, adData: AdInfo2?): Ad? =
        suspendCoroutine { cont ->
            if (slotId == 1010) adEventCallback?.onEvent(LookupStrings.lookup("", ""))
            LogSink.Logger.writer(LookupStrings.lookup("", "")).info(LookupStrings.lookup("", "") +
                slotId + LookupStrings.lookup("", "")
                + adData)
            AdFlyweightManager.getInstance().loadAd(
                ByteTransform(slotId, AdPlatformRegistry.instance.platformKeyTwo(adData?.platformId), adData?.adId, adData?.model),
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: Ad?) {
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
                        cont.resume(adFlyweight)
                    }
                }, adWidth, adHeight
            )
        }
}
