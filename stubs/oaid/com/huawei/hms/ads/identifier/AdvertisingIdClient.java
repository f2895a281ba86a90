// Stand-in for Huawei's OAID client (HMS ads-identifier): the id comes from the HMS Core service,
// which a device without it does not have; then no id is given. No network traffic.
package com.huawei.hms.ads.identifier;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AdvertisingIdClient {
    private static final String SERVICE_PACKAGE = "com.huawei.hwid";

    public static boolean isAdvertisingIdAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** null when the service is missing: this stand-in cannot bind to it. */
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
