/*
 * Produces the report map for a unified interstitial ad by layering its network name, a pattern
 * label from AdInfoBase.patternName, its eCPM level and its eCPM over the base entries.
 */
package app.adinfo;

import app.ad.report.StringLookup;

import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;

public class UnifiedInterstitialInfo extends AdInfoBase {
    public UnifiedInterstitialAD unifiedInterstitialAd;


    public UnifiedInterstitialInfo(UnifiedInterstitialAD interstitialAd) {
        super();
        this.unifiedInterstitialAd = interstitialAd;
    }

    @Override
    public HashMap toMap() {
        HashMap stringStringHashMap = super.toMap();
        // There is no null check on the ad here, so it must be set before toMap is called or a
        // NullPointerException follows.
        String adNetworkName = unifiedInterstitialAd.getAdNetWorkName();
        if (!TextUtils.isEmpty(adNetworkName)) {
            stringStringHashMap.put(StringLookup.lookup("", ""), adNetworkName);
        }
        // The pattern label is stored unconditionally, even when the network name or eCPM entries
        // are skipped.
        stringStringHashMap.put(StringLookup.lookup("", ""), AdInfoBase.patternName(unifiedInterstitialAd.getAdPatternType()));

        String ecpmLevel = unifiedInterstitialAd.getECPMLevel();
        if (!TextUtils.isEmpty(ecpmLevel)) {
            stringStringHashMap.put(StringLookup.lookup("", ""), ecpmLevel);
        }

        if (unifiedInterstitialAd.getECPM() >=0) {
            stringStringHashMap.put(StringLookup.lookup("", ""), unifiedInterstitialAd.getECPM());
        }
        return stringStringHashMap;
    }
}
