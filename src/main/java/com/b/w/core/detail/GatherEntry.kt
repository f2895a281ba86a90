/*
 * Maps an ad SDK object to the gatherer that reads its creative details or its request id, by
 * testing its class against two lazily built lists in order. gather and getRequestId take the
 * first entry whose class the ad is an instance of. They catch every Throwable the gatherer throws
 * and return null instead. gatherTTValue skips the lists and reads GroMore's showing eCPM from the
 * ad's mediation manager.
 */
package com.b.w.core.detail

import ad.mediation.AdInfoGatherer
import ad.mediation.AdInfoRequestIdGatherer
import ad.mediation.BannerAdGatherer
import ad.mediation.InterstitialGatherer
import ad.mediation.NativeAdGatherer
import ad.mediation.RewardVideoGatherer
import ad.mediation.RewardVideoRequestIdGatherer
import ad.mediation.SplashGatherer
import ads.gather.ConfigManager
import ads.gather.PluginVersionChecker
import ads.gather.VerifyChecker
import android.content.Context
import app.ad.report.StringLookup
import app.adinfo.ExpressAdInfo
import app.adinfo.RewardVideoInfo
import app.adinfo.SplashInfo
import app.adinfo.UnifiedAdInfo
import app.adinfo.UnifiedInterstitialInfo
import app.lorveno.AdDetailGatherer
import app.reflect.Aggregator
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.NativeAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.splashad.api.ATSplashAd
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.baidu.mobads.sdk.api.SplashAd
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.kwad.sdk.api.BaseKSAd
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsSplashScreenAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD

/**
 * Entry of the creative-detail gathering: finds the gatherer for an ad SDK object by its class
 * and returns what it read (creative details, the request id, or GroMore's bid values).
 * Any failure of a gatherer gives null: gathering never breaks an ad.
 */
object GatherEntry {
    /**
     * Volatile, so a flag written by init on one thread is seen by other threads.
     */
    @Volatile
    private var debug = false

    /** The name under which GDT (Youlianghui) bids are reported by the mediation layer. */
    @JvmStatic
    var ylhBiddingNetworkName: String = ""
        /**
         * Any code can read this, but it can only be written through setYlhBiddingNetworkName.
         */
        private set

    /**
     * Built on the first gather call, not when the object is created. The first matching class
     * wins, so a type must come before any supertype of it that is also listed.
     */
    private val detailGatherers: List<Pair<Class<*>, IAdsDetailGather<Any>>> by lazy {
        // entry widens the gatherer to IAdsDetailGather<Any>. The cast holds only because gather
        // passes each gatherer an ad that has already passed isInstance for the paired class.
        @Suppress("UNCHECKED_CAST")
        fun <T> entry(type: Class<T>, gatherer: IAdsDetailGather<in T>) =
            type as Class<*> to gatherer as IAdsDetailGather<Any>
        // bean turns a lambda that builds a map from the ad into a gatherer, so the GDT entries
        // need no gatherer class of their own.
        fun <T> bean(type: Class<T>, toMap: (T) -> Map<*, *>) =
            entry(type, IAdsDetailGather<T> { toMap(it) })
        // The Baidu and Kuaishou groups use gatherer classes with the same short names from two
        // packages, gather and gatherer. Each GroMore type gets its own AdDetailGatherer instance.
        listOf(
            // Baidu
            entry(ExpressInterstitialAd::class.java, gather.ExpressInterstitialDetailGatherer()),
            entry(RewardVideoAd::class.java, gather.RewardVideoDetailGatherer()),
            entry(FullScreenVideoAd::class.java, gather.FullScreenVideoDetailGatherer()),
            entry(SplashAd::class.java, gather.SplashAdDetailGatherer()),
            // Kuaishou
            entry(KsFullScreenVideoAd::class.java, gatherer.FullScreenVideoDetailGatherer()),
            entry(KsInterstitialAd::class.java, gatherer.InterstitialDetailGatherer()),
            entry(KsRewardVideoAd::class.java, gatherer.RewardVideoDetailGatherer()),
            entry(KsSplashScreenAd::class.java, gatherer.SplashDetailGatherer()),
            // TopOn
            entry(ATAdInfo::class.java, AdInfoGatherer()),
            entry(ATInterstitial::class.java, InterstitialGatherer()),
            entry(ATRewardVideoAd::class.java, RewardVideoGatherer()),
            entry(ATSplashAd::class.java, SplashGatherer()),
            entry(ATBannerView::class.java, BannerAdGatherer()),
            entry(NativeAd::class.java, NativeAdGatherer()),
            // GDT
            bean(SplashAD::class.java) { SplashInfo(it).toMap() },
            bean(RewardVideoAD::class.java) { RewardVideoInfo(it).toMap() },
            bean(UnifiedInterstitialAD::class.java) { UnifiedInterstitialInfo(it).toMap() },
            bean(NativeExpressADView::class.java) { ExpressAdInfo(it).toMap() },
            bean(NativeUnifiedADData::class.java) { UnifiedAdInfo(it).toMap() },
            // GroMore (Pangle mediation)
            entry(TTRewardVideoAd::class.java, AdDetailGatherer()),
            entry(TTFullScreenVideoAd::class.java, AdDetailGatherer()),
            entry(CSJSplashAd::class.java, AdDetailGatherer()),
            entry(TTFeedAd::class.java, AdDetailGatherer()),
            entry(TTNativeExpressAd::class.java, AdDetailGatherer()),
        )
    }

    /**
     * Only four types yield a request id. Kuaishou is matched by BaseKSAd, so one entry covers
     * every Kuaishou ad class that extends it.
     */
    private val requestIdGatherers: List<Pair<Class<*>, Aggregator<Any>>> by lazy {
        @Suppress("UNCHECKED_CAST")
        fun <T> entry(type: Class<T>, gatherer: Aggregator<in T>) =
            type as Class<*> to gatherer as Aggregator<Any>
        listOf(
            entry(ATAdInfo::class.java, AdInfoRequestIdGatherer()),
            entry(ATRewardVideoAd::class.java, RewardVideoRequestIdGatherer()),
            entry(RewardVideoAd::class.java, gather.RewardVideoStringGatherer()),
            entry(BaseKSAd::class.java, gatherer.AdTraceGatherer()),
        )
    }

    /** Starts the gather config (its matching rules are fetched and cached by ConfigManager). */
    @JvmStatic
    fun init(context: Context?, debug: Boolean) {
        this.debug = debug
        // The context is passed on as given, even when it is null.
        ConfigManager.getInstance().init(context)
    }

    @JvmStatic
    fun setYlhBiddingNetworkName(name: String) {
        ylhBiddingNetworkName = name
    }

    @JvmStatic
    fun setCheckPanglePluginVersionExistingSwitch(switch: VerifyChecker) {
        PluginVersionChecker.setCheckPanglePluginVersionExistingSwitch(switch)
    }

    /** The creative details of [ad], or null when no gatherer knows it. */
    @JvmStatic
    fun gather(ad: Any?): MutableMap<Any?, Any?>? {
        if (ad == null) return null
        // For example, an ATSplashAd matches only the SplashGatherer entry. An object of a type
        // not in the list returns null without any gatherer being called.
        val gatherer = detailGatherers.firstOrNull { it.first.isInstance(ad) }?.second ?: return null
        // A non-null result is copied into a new HashMap, so the caller owns a mutable map even if
        // the gatherer returned a read-only one.
        return try {
            @Suppress("UNCHECKED_CAST")
            (gatherer.gather(ad) as Map<Any?, Any?>?)?.let { HashMap(it) }
        } catch (e: Throwable) {
            // Catching Throwable, not only Exception, also turns Errors thrown inside a gatherer
            // into null.
            null
        }
    }

    /** The network's request id of [ad], or null. */
    @JvmStatic
    fun getRequestId(ad: Any?): String? {
        if (ad == null) return null
        // The lookup here uses requestIdGatherers, a separate list from the one gather uses, so a
        // type can have details without a request id, or the reverse.
        val gatherer = requestIdGatherers.firstOrNull { it.first.isInstance(ad) }?.second ?: return null
        return try {
            gatherer.gather(ad)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * GroMore's bid of [ad]: the ad network it showed, that network's slot id and the eCPM
     * (yuan), as MediationAdBase.reportBidResult reads them.
     */
    @JvmStatic
    fun gatherTTValue(ad: Any?): Map<Any?, Any?>? {
        // The when yields a manager only for the five GroMore types. Any other object, including
        // null, returns null, and so does a null manager.
        val manager: MediationBaseManager = when (ad) {
            is TTRewardVideoAd -> ad.mediationManager
            is TTFullScreenVideoAd -> ad.mediationManager
            is CSJSplashAd -> ad.mediationManager
            is TTFeedAd -> ad.mediationManager
            is TTNativeExpressAd -> ad.mediationManager
            else -> return null
        } ?: return null
        // Without a showing eCPM on the manager, no map is built and the result is null.
        val ecpm = manager.showEcpm ?: return null
        val map = HashMap<Any?, Any?>()
        // The three keys are looked-up strings. Their values are the SDK's eCPM, the slot id, and
        // the number from adnNetworkId.
        map[StringLookup.lookup("", "")] = ecpm.ecpm
        map[StringLookup.lookup("", "")] = ecpm.slotId
        // For example, sdkName "gdt" becomes 3, while a null or unknown name becomes 0.
        map[StringLookup.lookup("", "")] = adnNetworkId(ecpm.sdkName)
        return map
    }

    /** GroMore's number of an ad network, by the SDK name its ecpm info gives. */
    private fun adnNetworkId(sdkName: String?): Int = when (sdkName) {
        "pangle" -> 1
        "gdt" -> 3
        "baidu" -> 5
        "ks" -> 7
        else -> 0
    }
}
