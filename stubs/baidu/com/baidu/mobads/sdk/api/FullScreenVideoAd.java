// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.PlaceholderAd;

/** Full-screen video: plays in the SDK screen; closing before the end counts as a skip. */
public class FullScreenVideoAd {
    final Context context;
    final String adPlaceId;
    final FullScreenVideoAdListener listener;
    boolean loaded;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (!BaiduAds.canFill(adPlaceId)) {
                    listener.onAdFailed("no fill");
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AppActivity.play(context, label(), new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onComplete() {
                listener.playCompletion();
                onPlayed();
            }

            @Override
            public void onClose(boolean completed) {
                if (!completed) {
                    listener.onAdSkip(0.5f);
                }
                // The play scale is fixed: 0.5 for any early close and 1 for a finished one. The
                // SDK passes the share of the video actually played.
                listener.onAdClose(completed ? 1f : 0.5f);
            }
        });
    }

    String label() {
        return BaiduAds.label("full-screen video");
    }

    void onPlayed() {
    }

    public String getECPMLevel() {
        return BaiduAds.ecpmLevel(adPlaceId);
    }

    public interface FullScreenVideoAdListener {
        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();
    }
}
