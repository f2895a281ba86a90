/*
 * Extends the base report map with details read from a unified interstitial ad: network name, eCPM
 * level and eCPM. Each value is stored under a key from StringLookup.
 */
package app.adinfo;

import app.ad.report.StringLookup;

import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;

public class InterstitialAdInfo extends AdInfoBase {
    /**
     * May be null, in which case toMap returns only the base entries.
     */
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdInfo(UnifiedInterstitialAD interstitialAD) {
        interstitialAd = interstitialAD;
    }

    @Override
    public HashMap toMap() {
        HashMap stringStringHashMap = super.toMap();
        if (interstitialAd != null) {
            String adNetworkName = interstitialAd.getAdNetWorkName();
            if (!TextUtils.isEmpty(adNetworkName)) {
                stringStringHashMap.put(StringLookup.lookup("", ""), adNetworkName);
            }
            String ecpmLevel = interstitialAd.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                stringStringHashMap.put(StringLookup.lookup("", ""), ecpmLevel);
            }
            // Only a negative eCPM is treated as absent, so zero is still recorded. The value is
            // stored as a boxed number, not a string.
            if (interstitialAd.getECPM() >=0) {
                stringStringHashMap.put(StringLookup.lookup("", ""), interstitialAd.getECPM());
            }

            stringStringHashMap.put(StringLookup.lookup("", ""), ecpmLevel);
        }
        return stringStringHashMap;
    }
}
