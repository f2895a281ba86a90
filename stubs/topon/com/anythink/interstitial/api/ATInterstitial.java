// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import adstub.PlaceholderAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATLoader;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATLoader {
    private ATInterstitialListener listener;

    /**
     * The context argument is ignored in this stub, while the real ATInterstitial uses it when
     * loading the ad.
     */
    public ATInterstitial(Context context, String placementId) {
        super(placementId, 3);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad();
    }

    public void show(Activity activity) {
        final ATAdInfo info = loaded;
        final ATInterstitialListener l = listener;
        if (info == null || l == null) {
            if (l != null) l.onInterstitialAdVideoError(new AdError("4003", "ad not ready", "", ""));
            return;
        }
        loaded = null;
        PlaceholderAd.play(activity, ATSDK.label("interstitial"), ATSDK.color(), new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                l.onInterstitialAdShow(info);
                l.onInterstitialAdVideoStart(info);
            }

            @Override
            public void onClick() {
                l.onInterstitialAdClicked(info);
            }

            @Override
            public void onComplete() {
                l.onInterstitialAdVideoEnd(info);
            }

            @Override
            public void onClose(boolean completed) {
                l.onInterstitialAdClose(info);
            }
        });
    }

    @Override
    protected void onFilled(ATAdInfo info) {
        if (listener != null) listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        if (listener != null) listener.onInterstitialAdLoadFail(error);
    }
}
