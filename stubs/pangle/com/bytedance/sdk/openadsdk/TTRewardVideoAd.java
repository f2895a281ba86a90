// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import adstub.PlaceholderAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Rewarded video: the reward arrives once the placeholder video has played to the end. */
public class TTRewardVideoAd {
    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(MediationBaseManager mediationManager) {
        this.mediationManager = mediationManager;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        PlaceholderAd.play(activity, PangleAds.label("rewarded video"), PangleAds.COLOR, new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                if (l != null) l.onAdShow();
            }

            @Override
            public void onClick() {
                if (l != null) l.onAdVideoBarClick();
            }

            @Override
            public void onComplete() {
                if (l == null) return;
                l.onVideoComplete();
                Bundle extra = new Bundle();
                extra.putString("reward_name", "reward");
                // The reward always counts as valid, with type 0 and only a reward name in the
                // bundle; this stub never calls onVideoError or the deprecated onRewardVerify,
                // which the SDK can send.
                l.onRewardArrived(true, 0, extra);
            }

            @Override
            public void onClose(boolean completed) {
                if (l == null) return;
                if (!completed) l.onSkippedVideo();
                l.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
