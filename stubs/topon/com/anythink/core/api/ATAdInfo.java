// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

/** Which network source filled (here: TopOn's own placeholder source) and at which price. */
public class ATAdInfo {
    /** Network firm id of TopOn's own ads (MyOffer). */
    public static final int FIRM_TOPON = 35;

    private final String placementId;
    private final int adSourceAdType;
    private final double ecpm;
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(String placementId, int adSourceAdType, double ecpm) {
        this.placementId = placementId;
        this.adSourceAdType = adSourceAdType;
        this.ecpm = ecpm;
    }

    public int getNetworkFirmId() {
        return FIRM_TOPON;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    /** Price in yuan per thousand. */
    public double getEcpm() {
        return ecpm;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    public int getAdSourceAdType() {
        return adSourceAdType;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + FIRM_TOPON + ", placementId=" + placementId + ", ecpm=" + ecpm + "}";
    }
}
