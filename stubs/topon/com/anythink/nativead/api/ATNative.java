// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.nativead.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATLoader;
import com.anythink.core.api.AdError;

public class ATNative extends ATLoader {
    private final ATNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId, 0);
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        // The extras are kept but never read in this stub, while TopOn passes local extras on to
        // the networks when it loads.
        if (extra != null) localExtra.putAll(extra);
    }

    public void makeAdRequest() {
        startLoad();
    }

    /** The loaded ad, handed out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }

    @Override
    protected void onFilled(ATAdInfo info) {
        nativeAd = new NativeAd(info);
        listener.onNativeAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onNativeAdLoadFail(error);
    }
}
