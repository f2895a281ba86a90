// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

/** The SDK-wide mediation settings (TTAdSdk.getMediationManager()). */
public class MediationManager {
    private MediationConfigUserInfoForSegment segment;

    public void setUserInfoForSegment(MediationConfigUserInfoForSegment segment) {
        this.segment = segment;
    }

    public MediationConfigUserInfoForSegment getUserInfoForSegment() {
        return segment;
    }
}
