/*
 * Walks five reflected fields of a RewardVideoAd, with names from StringLookup, to its JSON
 * response. From that JSON it returns a single string value, implementing Aggregator instead of
 * building a full detail map.
 */
package gather;

import app.ad.report.StringLookup;
import app.reflect.Aggregator;
import app.reflect.FieldAccess;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import org.json.JSONObject;

public class RewardVideoStringGatherer implements Aggregator<RewardVideoAd> {

    @Override
    public String gather(RewardVideoAd ad) {
        // Exceptions along the chain are caught, so a failed lookup returns null.
        try {
            // follow the ad's internal fields down to its JSON data
            Object response = FieldAccess.wrap(ad)
                    .getField(StringLookup.lookup("", ""))
                    .getField(StringLookup.lookup("", ""))
                    .getField(StringLookup.lookup("", ""))
                    .getField(StringLookup.lookup("", ""))
                    .getField(StringLookup.lookup("", ""))
                    .cast(JSONObject.class);

            if (response != null) {
                JSONObject jsonObject = (JSONObject) response;
                // optString returns an empty string, not null, when the key is absent, so null
                // from this method means the JSON itself could not be reached.
                return jsonObject.optString(StringLookup.lookup("", ""));
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }
}
