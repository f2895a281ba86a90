// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk;

/** Lets the app decide which device data the SDK may read; every answer defaults to "no". */
public abstract class TTCustomController {
    public boolean alist() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseLocation() {
        return false;
    }
}
