// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

/** Loads the stand-in ads of a scene; a scene without a placement id gets no ad. */
public class KsLoadManager {
    private static final int NO_AD = 40003;

    KsLoadManager() {
    }

    /**
     * A null scene or a posId of 0 or less is the only way to get no ad here, always reported as
     * code 40003. The Kuaishou SDK asks its server and can also fail on network errors.
     */
    private static boolean noFill(KsScene scene) {
        return scene == null || scene.getPosId() <= 0;
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (noFill(scene)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                    ads.add(new KsFeedAd(scene.getPosId()));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (noFill(scene)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                List<KsFullScreenVideoAd> ads = new ArrayList<>();
                ads.add(new KsFullScreenVideoAd(scene.getPosId()));
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (noFill(scene)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                // This stub always passes the fixed count 1, while the Kuaishou SDK passes the
                // number of ads its request returned.
                listener.onRequestResult(1);
                List<KsInterstitialAd> ads = new ArrayList<>();
                ads.add(new KsInterstitialAd(scene.getPosId()));
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (noFill(scene)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                List<KsRewardVideoAd> ads = new ArrayList<>();
                ads.add(new KsRewardVideoAd(scene.getPosId()));
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (noFill(scene)) {
                    listener.onError(NO_AD, "no ad");
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
            }
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);

        void onRequestResult(int adNumber);
    }
}
