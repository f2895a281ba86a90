// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads;

import android.graphics.Color;

import adstub.PlaceholderAd;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** What every GDT stand-in ad shares: its colour, its bid and the reason it cannot fill. */
public final class GdtAds {
    public static final int COLOR = Color.rgb(0x1E, 0x6F, 0xD9);

    private GdtAds() {
    }

    /** null when the placement can be served, else the error the SDK reports. */
    public static AdError noFill(String posId) {
        if (!GDTAdSdk.isInitialized()) {
            return new AdError(2003, "SDK not initialized");
        }
        if (!PlaceholderAd.canFill(posId)) {
            return new AdError(5004, "no ad for placement");
        }
        return null;
    }

    public static String label(String kind) {
        return "GDT " + kind + " (placeholder ad)";
    }

    public static int ecpm(String posId) {
        return PlaceholderAd.ecpmOf("gdt" + posId);
    }
}
