/*
 * Requests native ads through an ATNative object that reports back to this loader as its network
 * listener. On a successful load, the loader fetches the ad, wraps it with a shared ATNativeAdView
 * in a NativeAdItem, attaches a per-item event listener, renders it into that view and hands the
 * item to the position listener. Impression and click callbacks rebuild the item's AdBidInfo
 * before notifying the feed listener. The view and the ATNative object are both created on first
 * access from the DeviceHelper context.
 */
package ads.nativead

import BriroVex.DeviceHelper
import ads.adapter.getAdapterName
import ads.adapter.getPlatformIdFor
import app.ad.AdFeedListener
import app.ad.AdLoader
import app.ad.AdPositionListener
import app.ad.report.StringLookup
import app.platform.AdPlatformRegistry
import app.adid.AdLog
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import app.ad.AdBidInfo

class NativeAdLoader(
    private val adPositions: List<Int>,
    val renderCallback: AdPositionListener,
    private val eventListener: AdFeedListener
) : AdLoader, ATNativeNetworkListener {

    private val placementId = ""

    private var nativeAd: NativeAd? = null

    /**
     * One view instance serves every load, so each new ad is rendered into the same container.
     */
    private val adViewLazy = lazy {
        ATNativeAdView(DeviceHelper.instance.getContext())
    }
    val adView: ATNativeAdView by adViewLazy

    private val atNativeLazy = lazy {
        // Passing this loader as the listener routes load success and failure to onNativeAdLoaded
        // and onNativeAdLoadFail.
        ATNative(DeviceHelper.instance.getContext(), placementId, this).apply {
            // 设置广告大小
            val width = DeviceHelper.instance.getScreenWidth() - DeviceHelper.instance.dpToPx(28f)
            // Width is the screen width minus 28 dp in pixels; for example, a 1080 px screen at 3x
            // density gives 1080 - 84 = 996.
            val localExtra = HashMap<String, Any>().apply {
                put(StringLookup.lookup("", ""), width)
                put(StringLookup.lookup("", ""), 0)
                put(StringLookup.lookup("", ""), -2)
            }
            // The extras are set once, when the object is first created, and later requests reuse
            // them.
            setLocalExtra(localExtra)
        }
    }
    val atNative: ATNative by atNativeLazy

    /**
     * Each loaded ad gets its own listener bound to its item, so tracking updates land on the item
     * that was shown or clicked.
     */
    inner class NativeEventListener(val adItem: NativeAdItem) : ATNativeEventListener {
        override fun onAdImpressed(view: ATNativeAdView?, atAdInfo: ATAdInfo) {
            AdLog.log(StringLookup.lookup("", ""))
            AdLog.log(StringLookup.lookup("", "") + atAdInfo.ecpm)
            // networkFirmId 为 46 时，从扩展信息中读取实际广告网络
            val network = if (atAdInfo.networkFirmId == 46) {
                // For networkFirmId 46, both the platform id and the placement id come from
                // extInfoMap entries; toString turns a missing entry into the text null.
                getPlatformIdForNetwork(atAdInfo.extInfoMap[StringLookup.lookup("", "")].toString())
            } else {
                atAdInfo.getPlatformIdFor()
            }
            val networkId = if (atAdInfo.networkFirmId == 46) {
                atAdInfo.extInfoMap[StringLookup.lookup("", "")].toString()
            } else {
                atAdInfo.networkPlacementId
            }
            // The whole AdBidInfo is replaced before onAdShown, so the feed listener sees this
            // impression's network and placement.
            adItem.trackInfo = AdBidInfo(
                network,
                atAdInfo.getAdapterName(),
                networkId,
                AdPlatformRegistry.getPlatformConfig(1002)?.platformId!!,
                "",
                0
            )
            eventListener.onAdShown(adItem)
        }
        override fun onAdClicked(view: ATNativeAdView?, atAdInfo: ATAdInfo) {
            AdLog.log(StringLookup.lookup("", ""))
            // 在回调中填充 AdBidInfo
            val network = if (atAdInfo.networkFirmId == 46) {
                getPlatformIdForNetwork(atAdInfo.extInfoMap[StringLookup.lookup("", "")].toString())
            } else {
                atAdInfo.getPlatformIdFor()
            }
            val networkId = if (atAdInfo.networkFirmId == 46) {
                atAdInfo.extInfoMap[StringLookup.lookup("", "")].toString()
            } else {
                atAdInfo.networkPlacementId
            }
            adItem.trackInfo = AdBidInfo(
                network,
                atAdInfo.getAdapterName(),
                networkId,
                AdPlatformRegistry.getPlatformConfig(1002)?.platformId!!,
                "",
                0
            )
            // Clicks rebuild the same tracking info as impressions, so a click still carries
            // network data even without a prior impression.
            eventListener.onAdClicked(adItem)
        }
        override fun onAdVideoStart(view: ATNativeAdView?) {
            AdLog.log(StringLookup.lookup("", ""))
        }
        override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
            // 空实现
        }
        override fun onAdVideoEnd(view: ATNativeAdView?) {
            AdLog.log(StringLookup.lookup("", ""))
        }
    }

    // 按广告网络名称映射平台ID，未匹配时返回 0
     fun getPlatformIdForNetwork(network: String): Int {
        // Branches are checked top to bottom and the first match wins; a registry without that
        // config also yields 0.
        return when (network) {
            StringLookup.lookup("", "") -> AdPlatformRegistry.getPlatformConfig(1)?.platformId ?: 0
            StringLookup.lookup("", "") -> AdPlatformRegistry.getPlatformConfig(7)?.platformId ?: 0
            StringLookup.lookup("", "") -> AdPlatformRegistry.getPlatformConfig(5)?.platformId ?: 0
            StringLookup.lookup("", "") -> AdPlatformRegistry.getPlatformConfig(2)?.platformId ?: 0
            StringLookup.lookup("", "") -> AdPlatformRegistry.getPlatformConfig(3)?.platformId ?: 0
            StringLookup.lookup("", "") -> AdPlatformRegistry.getPlatformConfig(6)?.platformId ?: 0
            else -> 0
        }
    }

    override fun loadAd() {
         // Each call issues a new request, and its result arrives through the network listener
         // callbacks.
         atNative.makeAdRequest()
    }

    override fun destroy() {
        // Does nothing if no ad has loaded yet.
        nativeAd?.destory()
    }


    override fun onNativeAdLoaded() {
        // Replaces any earlier ad reference with the newly loaded one.
        nativeAd = atNative.getNativeAd()
        val nativeView = NativeAdItem(nativeAd,adView)
        nativeAd?.setNativeEventListener(NativeEventListener(nativeView))
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
            }
        })
        // The view is rendered and then prepared before it is reported, so it is populated when
        // the position listener receives it.
        nativeAd?.renderAdContainer(adView, null)
        nativeAd?.prepare(adView, null)
        // Only the first configured position is reported, and an empty adPositions list throws
        // IndexOutOfBoundsException here.
        renderCallback.onFeedReady(adPositions[0],nativeView)
    }
    override fun onNativeAdLoadFail(adError: AdError) {
        // A failure is only logged, and no listener is notified.
        AdLog.log(StringLookup.lookup("", "") + adError)
    }
}
