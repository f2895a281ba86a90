// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adstub.PlaceholderAd;

public final class ATSDK {
    static final int COLOR = Color.rgb(0x0B, 0x8F, 0x6A);
    private static String appId;
    private static boolean networkLogDebug;
    private static ATPrivacyConfig privacyConfig;
    private static final Map<String, Object> CUSTOM_MAP = new HashMap<>();
    private static final Map<String, List<String>> FILTERED_FIRMS = new HashMap<>();

    public static void setNetworkLogDebug(boolean debug) {
        // The flag is stored but read nowhere in this stub, so no extra logs appear.
        networkLogDebug = debug;
    }

    /**
     * The body is empty in this stub, unlike TopOn, which logs each network adapter's integration
     * status.
     */
    public static void integrationChecking(Context context) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        String oaid = privacyConfig == null ? null : privacyConfig.getDevOaid();
        callback.deviceInfo("{\"oaid\":\"" + (oaid == null ? "" : oaid) + "\"}");
    }

    public static void setATPrivacyConfig(ATPrivacyConfig config) {
        privacyConfig = config;
    }

    /**
     * Only the app id is kept, and the context and app key are ignored, while TopOn starts its SDK
     * with them.
     */
    public static void init(Context context, String id, String appKey) {
        appId = id;
    }

    public static void initCustomMap(Map<String, ?> map) {
        CUSTOM_MAP.clear();
        if (map != null) CUSTOM_MAP.putAll(map);
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
        FILTERED_FIRMS.put(placementId, firmIds);
    }

    // --- used by the stand-in ads ---

    /** null when the placement can be served, else the error TopOn reports. */
    public static AdError noFill(String placementId) {
        if (appId == null || appId.isEmpty()) {
            return new AdError("2002", "SDK not initialized", "", "");
        }
        if (!PlaceholderAd.canFill(placementId)) {
            return new AdError("4001", "no fill", "", "");
        }
        List<String> filtered = FILTERED_FIRMS.get(placementId);
        if (filtered != null && filtered.contains(String.valueOf(ATAdInfo.FIRM_TOPON))) {
            return new AdError("4001", "network filtered", "", "");
        }
        return null;
    }

    public static ATAdInfo fill(String placementId, int adSourceAdType) {
        return new ATAdInfo(placementId, adSourceAdType, PlaceholderAd.ecpmOf("topon" + placementId) / 100.0);
    }

    public static int color() {
        return COLOR;
    }

    public static String label(String kind) {
        return "TopOn " + kind + " (placeholder ad)";
    }

    public interface DeviceInfoCallback {
        void deviceInfo(String info);
    }
}
