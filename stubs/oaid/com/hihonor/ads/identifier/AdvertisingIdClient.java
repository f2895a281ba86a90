// Stand-in for Honor's OAID client (ads-identifier): the id comes from the Honor advertising
// service, which a device without it does not have; then no id is given. No network traffic.
package com.hihonor.ads.identifier;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AdvertisingIdClient {
    private static final String SERVICE_PACKAGE = "com.hihonor.id";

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
        public String id;
        public boolean isLimit;
    }
}
