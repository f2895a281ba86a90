// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adstub.PlaceholderAd;
import com.qq.e.ads.GdtAds;
import com.qq.e.comm.util.AdError;

/** Rewarded video: the reward is granted once the placeholder video has played to the end. */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                AdError error = GdtAds.noFill(posId);
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                loaded = true;
                listener.onADLoad();
                // Caching is reported straight after the load, with no download in between, unlike
                // the real SDK.
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            listener.onError(new AdError(4014, "ad not loaded"));
            return;
        }
        loaded = false;
        PlaceholderAd.play(activity, GdtAds.label("rewarded video"), GdtAds.COLOR, new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void onClick() {
                listener.onADClick();
            }

            @Override
            public void onComplete() {
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", posId + ":" + System.currentTimeMillis());
                listener.onReward(reward);
            }

            @Override
            public void onClose(boolean completed) {
                listener.onADClose();
            }
        });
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

    /**
     * Always 0 here, whatever the ad; the real SDK reports the ad's own reward type.
     */
    public int getRewardAdType() {
        return 0;
    }
}
