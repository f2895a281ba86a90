// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstub.PlaceholderAd;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!BaiduAds.canFill(adPlaceId)) {
                    listener.onNoAd(3040002, "no fill");
                    return;
                }
                loaded = true;
                listener.onADLoaded();
                // A fill sends loaded and cache success together. Unlike the SDK, this stub never
                // calls onAdFailed, onAdCacheFailed or the video download callbacks.
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(Activity activity) {
        final ExpressInterstitialListener l = listener;
        if (!loaded || l == null) {
            if (l != null) {
                l.onADExposureFailed();
            }
            return;
        }
        loaded = false;
        PlaceholderAd.play(activity, BaiduAds.label("interstitial"), BaiduAds.COLOR, new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                l.onADExposed();
            }

            @Override
            public void onClick() {
                l.onAdClick();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onClose(boolean completed) {
                l.onAdClose();
            }
        });
    }

    public String getECPMLevel() {
        return BaiduAds.ecpmLevel(adPlaceId);
    }
}
