// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.PlaceholderAd;

public class KsInterstitialAd extends BaseKSAd {
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        super(posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Kuaishou SDK, which applies the playback options in config to a downloaded video,
     * this stub ignores config, plays a local placeholder, and never calls onVideoPlayError.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final AdInteractionListener l = listener;
        PlaceholderAd.play(activity, label("interstitial"), COLOR, new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                if (l == null) return;
                l.onAdShow();
                l.onVideoPlayStart();
            }

            @Override
            public void onClick() {
                if (l != null) l.onAdClicked();
            }

            @Override
            public void onComplete() {
                if (l != null) l.onVideoPlayEnd();
            }

            @Override
            public void onClose(boolean completed) {
                if (l == null) return;
                if (!completed) l.onSkippedAd();
                l.onPageDismiss();
                l.onAdClosed();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
