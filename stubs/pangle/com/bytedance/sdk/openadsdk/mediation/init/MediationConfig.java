// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public class MediationConfig {
    public final String publisherDid;
    public final boolean openAdnTest;
    public final JSONObject customLocalConfig;

    MediationConfig(Builder b) {
        publisherDid = b.publisherDid;
        openAdnTest = b.openAdnTest;
        customLocalConfig = b.customLocalConfig;
    }

    public static class Builder {
        String publisherDid;
        boolean openAdnTest;
        JSONObject customLocalConfig;

        public Builder setPublisherDid(String did) {
            publisherDid = did;
            return this;
        }

        public Builder setOpenAdnTest(boolean test) {
            openAdnTest = test;
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject config) {
            customLocalConfig = config;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
