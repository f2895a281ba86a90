// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.PlaceholderAd;
import com.bytedance.sdk.openadsdk.mediation.MediationManager;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static final MediationManager MEDIATION_MANAGER = new MediationManager();

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the SDK after init(); it is ready (and the callback told) on the main thread. */
    public static void start(final Callback callback) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (config == null || config.appId == null || config.appId.isEmpty()) {
                    if (callback != null) callback.fail(4000, "init() was not called with an app id");
                    return;
                }
                ready = true;
                if (callback != null) callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static MediationManager getMediationManager() {
        return MEDIATION_MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
