// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.graphics.Color;

import adstub.PlaceholderAd;

/** What every Baidu stand-in ad shares: colour, bid (ecpm level) and whether it can fill. */
final class BaiduAds {
    static final int COLOR = Color.rgb(0x29, 0x32, 0xE1);

    private BaiduAds() {
    }

    static boolean canFill(String adPlaceId) {
        return BDAdConfig.isInitialized() && PlaceholderAd.canFill(adPlaceId);
    }

    static String ecpmLevel(String adPlaceId) {
        return String.valueOf(PlaceholderAd.ecpmOf("baidu" + adPlaceId));
    }

    static String label(String kind) {
        return "Baidu " + kind + " (placeholder ad)";
    }
}
