// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdExposed();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();

    void onAdSkip();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
