// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static String appsid;
    private final String id;

    BDAdConfig(String id) {
        this.id = id;
    }

    /**
     * Only records the appsid; unlike the SDK, nothing is started here.
     */
    public void init() {
        appsid = id;
    }

    static boolean isInitialized() {
        return appsid != null && !appsid.isEmpty();
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
