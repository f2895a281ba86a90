// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

/** Splash: the view counts down 5 s once attached and then ends itself. */
public class KsSplashScreenAd extends BaseKSAd {
    KsSplashScreenAd(long posId) {
        super(posId);
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = PlaceholderAd.view(context, label("splash"), COLOR);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean started;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (started) return;
                started = true;
                listener.onAdShowStart();
                // This stub always ends the show after the fixed SPLASH_MS, even if the view was
                // detached, and shows no skip button, so onSkippedAd is never called. The Kuaishou
                // splash lets the user skip.
                PlaceholderAd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShowEnd();
                    }
                }, PlaceholderAd.SPLASH_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
