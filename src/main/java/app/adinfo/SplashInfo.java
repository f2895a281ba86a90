/*
 * Adds a splash ad's network name and eCPM level to the base report map, skipping values that are
 * null or empty. Unlike the reward and interstitial variants, it records no numeric eCPM.
 */
package app.adinfo;

import app.ad.report.StringLookup;

import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;

public class SplashInfo extends AdInfoBase {
    public SplashAD splashAd;

    public SplashInfo(SplashAD splashAD) {
        splashAd = splashAD;
    }

    @Override
    public HashMap toMap() {
        HashMap stringStringHashMap = super.toMap();
        // A null ad leaves only the base entries.
        if (splashAd != null) {
            String adNetworkName = splashAd.getAdNetWorkName();
            if (!TextUtils.isEmpty(adNetworkName)) {
                stringStringHashMap.put(StringLookup.lookup("", ""), adNetworkName);
            }
            String ecpmLevel = splashAd.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                stringStringHashMap.put(StringLookup.lookup("", ""), ecpmLevel);
            }
        }
        return stringStringHashMap;
    }
}
