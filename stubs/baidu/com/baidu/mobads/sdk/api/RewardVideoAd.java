// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Rewarded video: like the full-screen video, and the reward is verified when it has played out. */
public class RewardVideoAd extends FullScreenVideoAd {
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(context, adPlaceId, listener);
    }

    @Override
    String label() {
        return BaiduAds.label("rewarded video");
    }

    @Override
    void onPlayed() {
        ((RewardVideoAdListener) listener).onRewardVerify(true);
    }

    public interface RewardVideoAdListener extends FullScreenVideoAdListener {
        void onRewardVerify(boolean rewardVerify);
    }
}
