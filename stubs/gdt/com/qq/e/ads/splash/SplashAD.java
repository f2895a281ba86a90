// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstub.PlaceholderAd;
import com.qq.e.ads.GdtAds;
import com.qq.e.comm.util.AdError;

/** Splash: fetched first, then shown in the app's container with a 5 s countdown that dismisses it. */
public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        // Kept but never read; the real SDK uses it as the fetch timeout.
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                AdError error = GdtAds.noFill(posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                loaded = true;
                // Expiry is always thirty minutes after the load here, whatever the ad.
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            listener.onNoAD(new AdError(4005, "splash not loaded"));
            return;
        }
        loaded = false;
        View ad = PlaceholderAd.view(container.getContext(), GdtAds.label("splash"), GdtAds.COLOR);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        tick(PlaceholderAd.SPLASH_MS);
    }

    private void tick(final long left) {
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        PlaceholderAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(left - 1000);
            }
        }, 1000);
    }

    public String getAdNetWorkName() {
        return "gdt";
    }

    public String getECPMLevel() {
        return String.valueOf(GdtAds.ecpm(posId));
    }

    public int getECPM() {
        return GdtAds.ecpm(posId);
    }
}
