// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import adstub.PlaceholderAd;

/** Rewarded video: the reward is verified once the placeholder video has played to the end. */
public class KsRewardVideoAd extends BaseKSAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        super(posId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The Kuaishou SDK applies the playback options in config; this stub ignores them. The reward
     * is reported only through onRewardVerify(Map), with a map that holds just posId.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        final RewardAdInteractionListener l = listener;
        PlaceholderAd.play(activity, label("rewarded video"), COLOR, new PlaceholderAd.PlayerListener() {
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
                if (l == null) return;
                l.onVideoPlayEnd();
                Map<String, Object> extra = new HashMap<>();
                extra.put("posId", posId);
                l.onRewardVerify(extra);
            }

            @Override
            public void onClose(boolean completed) {
                if (l != null) l.onPageDismiss();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extraInfo);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
