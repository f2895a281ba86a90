/*
 * Builds a new map on each call from network firm id to the ad SDK classes of one TopOn ad type.
 * Types 1 (rewarded), 3 (interstitial) and 4 (splash) each fill the same five firm ids. Any other
 * type gives an empty map, not null. Both CSJ ids share one class list per type.
 */
package ad.mediation;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.components.ad.reward.KsRewardVideoAdControl;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * For a TopOn ad type (1 rewarded, 3 interstitial, 4 splash), the SDK ad classes that each
 * network (by its firm id) keeps inside its TopOn adapter: the gatherers look for them there.
 */
public final class AdClassRegistry {
    private AdClassRegistry() {
    }

    /**
     * The map is fresh for each call, so callers may change it. The lists come from Arrays.asList,
     * so they are fixed-size and cannot be added to or removed from.
     */
    public static HashMap<Integer, List<Class>> classesByType(int adType) {
        HashMap<Integer, List<Class>> map = new HashMap<>();
        switch (adType) {
            case 1:
                map.put(NetworkFirmIds.FIRM_CSJ, Arrays.<Class>asList(TTRewardVideoAd.class));
                map.put(NetworkFirmIds.FIRM_CSJ_ALT, Arrays.<Class>asList(TTRewardVideoAd.class));
                // For rewarded ads, GDT also lists its unified interstitial class, and KS lists a
                // reward-video control class beside the ad interface, so both classes can be
                // looked for.
                map.put(NetworkFirmIds.FIRM_GDT, Arrays.<Class>asList(RewardVideoAD.class, UnifiedInterstitialAD.class));
                map.put(NetworkFirmIds.FIRM_BAIDU, Arrays.<Class>asList(RewardVideoAd.class));
                map.put(NetworkFirmIds.FIRM_KS, Arrays.<Class>asList(KsRewardVideoAd.class, KsRewardVideoAdControl.class));
                break;
            case 3:
                map.put(NetworkFirmIds.FIRM_CSJ, Arrays.<Class>asList(TTFullScreenVideoAd.class));
                map.put(NetworkFirmIds.FIRM_CSJ_ALT, Arrays.<Class>asList(TTFullScreenVideoAd.class));
                map.put(NetworkFirmIds.FIRM_GDT, Arrays.<Class>asList(UnifiedInterstitialAD.class));
                // Under type 3, Baidu and KS each list an interstitial class and a full-screen
                // video class. This lets either form match the same ad type.
                map.put(NetworkFirmIds.FIRM_BAIDU, Arrays.<Class>asList(ExpressInterstitialAd.class, FullScreenVideoAd.class));
                map.put(NetworkFirmIds.FIRM_KS, Arrays.<Class>asList(KsInterstitialAd.class, KsFullScreenVideoAd.class));
                break;
            case 4:
                map.put(NetworkFirmIds.FIRM_CSJ, Arrays.<Class>asList(CSJSplashAd.class));
                map.put(NetworkFirmIds.FIRM_CSJ_ALT, Arrays.<Class>asList(CSJSplashAd.class));
                map.put(NetworkFirmIds.FIRM_GDT, Arrays.<Class>asList(SplashAD.class));
                map.put(NetworkFirmIds.FIRM_BAIDU, Arrays.<Class>asList(SplashAd.class));
                map.put(NetworkFirmIds.FIRM_KS, Arrays.<Class>asList(KsSplashScreenAd.class));
                break;
            // Unknown types fall through to an empty map, so callers find no classes rather than
            // failing.
            default:
                break;
        }
        return map;
    }
}
