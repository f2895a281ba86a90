// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstub.PlaceholderAd;

/** Splash: loaded first, shown in the app's container, dismissed after 5 s. */
public class SplashAd {
    private final String adPlaceId;
    private final RequestParameters parameters;
    private SplashInteractionListener listener;
    private boolean loaded;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
    };

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        // The request parameters are kept here but never read, whereas Baidu's SDK sends them with
        // its ad request.
        this.parameters = parameters;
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
                    listener.onAdFailed("no fill");
                    return;
                }
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        View ad = PlaceholderAd.view(container.getContext(), BaiduAds.label("splash"), BaiduAds.COLOR);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        listener.onAdExposed();
        PlaceholderAd.postDelayed(dismiss, PlaceholderAd.SPLASH_MS);
    }

    public String getECPMLevel() {
        return BaiduAds.ecpmLevel(adPlaceId);
    }

    public void destroy() {
        PlaceholderAd.cancel(dismiss);
        listener = null;
    }
}
