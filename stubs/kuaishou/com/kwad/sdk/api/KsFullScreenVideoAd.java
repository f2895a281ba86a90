// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.PlaceholderAd;

/** Full-screen video: plays in the placeholder player; closing early counts as skipped. */
public class KsFullScreenVideoAd extends BaseKSAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
        super(posId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored here, whereas the real SDK applies it to playback.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        final FullScreenVideoAdInteractionListener l = listener;
        PlaceholderAd.play(activity, label("full-screen video"), COLOR, new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                if (l != null) l.onVideoPlayStart();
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
                if (!completed) l.onSkippedVideo();
                l.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        /**
         * Playback cannot fail here, so this is never called.
         */
        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
