// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import adstub.PlaceholderAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATLoader;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Splash: loaded first, shown in the app's container, dismissed after 5 s. */
public class ATSplashAd extends ATLoader {
    private final ATSplashAdListener listener;
    private final int fetchTimeout;
    private final Map<String, Object> localExtra = new HashMap<>();

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchTimeout, String defaultConfig) {
        super(placementId, 4);
        this.listener = listener;
        // The timeout is stored but never applied and defaultConfig is ignored, while TopOn bounds
        // the splash load by fetchTimeout.
        this.fetchTimeout = fetchTimeout;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public void loadAd() {
        startLoad();
    }

    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = loaded;
        if (info == null) {
            return;
        }
        loaded = null;
        View ad = PlaceholderAd.view(container.getContext(), ATSDK.label("splash"), ATSDK.color());
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(info);
            }
        });
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(info);
        PlaceholderAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo(1));
            }
        }, PlaceholderAd.SPLASH_MS);
    }

    @Override
    protected void onFilled(ATAdInfo info) {
        // The timeout flag is always false in this stub, while TopOn passes true when the load ran
        // past the fetch timeout.
        listener.onAdLoaded(false);
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onNoAdError(error);
    }
}
