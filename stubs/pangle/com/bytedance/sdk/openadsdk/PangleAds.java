// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;

import java.util.Locale;

import adstub.PlaceholderAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** What every Pangle stand-in ad shares: colour, bid and its mediation manager. */
final class PangleAds {
    static final int COLOR = Color.rgb(0x11, 0x11, 0x11);
    private static int requests;

    private PangleAds() {
    }

    static boolean canFill(AdSlot slot) {
        return TTAdSdk.isSdkReady() && slot != null && PlaceholderAd.canFill(slot.getCodeId());
    }

    static MediationBaseManager manager(AdSlot slot, boolean express) {
        int cents = PlaceholderAd.ecpmOf("pangle" + slot.getCodeId());
        String yuan = String.format(Locale.US, "%.2f", cents / 100.0);
        return new MediationBaseManager(new MediationAdEcpmInfo(slot.getCodeId(), yuan,
                "pangle-" + slot.getCodeId() + "-" + (++requests)), express);
    }

    static String label(String kind) {
        return "Pangle " + kind + " (placeholder ad)";
    }
}
