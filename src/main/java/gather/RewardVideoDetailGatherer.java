/*
 * Reaches a RewardVideoAd's JSON response by reflection, following five field names taken from
 * StringLookup. It converts that JSON into a map with AdInfoParser, returning null when the chain
 * or parsing fails.
 */
package gather;

import app.ad.report.StringLookup;
import app.reflect.FieldAccess;

import BelviVex.AdInfoParser;

import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.Map;

import org.json.JSONObject;

public class RewardVideoDetailGatherer implements IAdsDetailGather<RewardVideoAd> {

    @Override
    public Map gather(RewardVideoAd ad) {
        // A broad catch turns any failure in the field walk or parsing into the null return.
        try {
            // follow the ad's internal fields down to its JSON data
            Object response = FieldAccess.wrap(ad)
                    .getField(StringLookup.lookup("", ""))
                    .getField(StringLookup.lookup("", ""))
                    .getField(StringLookup.lookup("", ""))
                    .getField(StringLookup.lookup("", ""))
                    .getField(StringLookup.lookup("", ""))
                    .cast(JSONObject.class);

            // Only a non-null JSONObject is parsed; otherwise control drops to return null.
            if (response != null) {
                AdInfoParser adInfoParser = new AdInfoParser();
                adInfoParser.parse((JSONObject) response);
                return adInfoParser.toMap();
            }
        } catch (Exception e) {
            // ignore
        }
        // Null covers both a missing JSON response and a thrown exception.
        return null;
    }
}
