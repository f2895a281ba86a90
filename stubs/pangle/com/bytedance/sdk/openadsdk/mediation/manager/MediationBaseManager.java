// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The mediation side of one loaded ad: what it showed and at which price. */
public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;
    private final boolean express;
    private boolean destroyed;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm, boolean express) {
        this.showEcpm = showEcpm;
        this.express = express;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public boolean isExpress() {
        return express;
    }

    public boolean isReady() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
