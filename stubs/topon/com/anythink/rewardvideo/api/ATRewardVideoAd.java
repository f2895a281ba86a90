// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adstub.PlaceholderAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATLoader;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** Rewarded video: onReward once the placeholder video has played to the end, then closed. */
public class ATRewardVideoAd extends ATLoader {
    private ATRewardVideoListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId, 1);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        // The extras are kept but never read in this stub, while TopOn passes local extras on to
        // the networks when it loads.
        if (extra != null) localExtra.putAll(extra);
    }

    public void load() {
        startLoad();
    }

    public void show(Activity activity) {
        final ATAdInfo info = loaded;
        final ATRewardVideoListener l = listener;
        if (info == null || l == null) {
            if (l != null) l.onRewardedVideoAdPlayFailed(new AdError("4003", "ad not ready", "", ""), info);
            return;
        }
        loaded = null;
        PlaceholderAd.play(activity, ATSDK.label("rewarded video"), ATSDK.color(), new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                l.onRewardedVideoAdPlayStart(info);
            }

            @Override
            public void onClick() {
                l.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void onComplete() {
                l.onRewardedVideoAdPlayEnd(info);
                l.onReward(info);
            }

            @Override
            public void onClose(boolean completed) {
                l.onRewardedVideoAdClosed(info);
            }
        });
    }

    @Override
    protected void onFilled(ATAdInfo info) {
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        if (listener != null) listener.onRewardedVideoAdFailed(error);
    }
}
