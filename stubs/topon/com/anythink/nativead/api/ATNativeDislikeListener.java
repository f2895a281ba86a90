// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
