/*
 * Builds the report map for a reward video ad by adding its network name, eCPM level, eCPM and a
 * reward type label to the entries from AdInfoBase.toMap.
 */
package app.adinfo;

import app.ad.report.StringLookup;

import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.HashMap;

public class RewardVideoInfo extends AdInfoBase {
    public RewardVideoAD rewardVideoAd;

    public RewardVideoInfo(RewardVideoAD rewardVideoAD) {
        rewardVideoAd = rewardVideoAD;
    }

    @Override
    public HashMap toMap() {
        HashMap stringStringHashMap = super.toMap();
        // With no ad attached, the map holds only the base entries.
        if (rewardVideoAd != null) {
            String adNetworkName = rewardVideoAd.getAdNetWorkName();
            if (!TextUtils.isEmpty(adNetworkName)) {
                stringStringHashMap.put(StringLookup.lookup("", ""), adNetworkName);
            }
            String ecpmLevel = rewardVideoAd.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                stringStringHashMap.put(StringLookup.lookup("", ""), ecpmLevel);
            }

            // Zero counts as a valid eCPM; only negative values are skipped.
            if (rewardVideoAd.getECPM() >=0) {
                stringStringHashMap.put(StringLookup.lookup("", ""), rewardVideoAd.getECPM());
            }
            int rewardAdType = rewardVideoAd.getRewardAdType();
            String rewardTypeName;
            // Types 0 and 1 map to fixed looked-up labels. Any other value, such as 2, is passed
            // with a new StringBuilder to BriroVex.QueryBuilder.buildKeyedString to form the
            // label.
            if (rewardAdType == 0) {
                rewardTypeName = StringLookup.lookup("", "");
            } else if (rewardAdType == 1) {
                rewardTypeName = StringLookup.lookup("", "");
            } else {
                rewardTypeName = BriroVex.QueryBuilder.buildKeyedString("", "", new StringBuilder(), rewardAdType);
            }
            // The reward type label is stored whenever an ad is present, even when the other
            // fields were skipped.
            stringStringHashMap.put(StringLookup.lookup("", ""), rewardTypeName);
        }
        return stringStringHashMap;
    }
}
