// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    void onAdSourceAttempt(ATAdInfo adInfo);

    void onAdSourceBiddingAttempt(ATAdInfo adInfo);

    void onAdSourceBiddingFilled(ATAdInfo adInfo);

    void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError);

    void onAdSourceLoadFilled(ATAdInfo adInfo);

    void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError);
}
