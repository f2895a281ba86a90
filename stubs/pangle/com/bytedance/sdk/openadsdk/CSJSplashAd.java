// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Splash: its view shows once attached, counts down 5 s, then closes itself (close type 1). */
public class CSJSplashAd {
    private final Context context;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;
    private View view;

    CSJSplashAd(Context context, MediationBaseManager mediationManager) {
        this.context = context;
        this.mediationManager = mediationManager;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = PlaceholderAd.view(context, PangleAds.label("splash"), PangleAds.COLOR);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSplashAdClick(CSJSplashAd.this);
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private boolean shown;

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) return;
                    shown = true;
                    if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                    PlaceholderAd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This stub passes the fixed closeType 1 after the delay, whatever
                            // ended the splash and even if the view was detached. The Pangle SDK
                            // passes a value that tells how the splash ended.
                            if (listener != null) listener.onSplashAdClose(CSJSplashAd.this, 1);
                        }
                    }, PlaceholderAd.SPLASH_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
