/*
 * Fills the inherited ad fields from the first object of an array inside a JSON document, reading
 * each field under a looked-up key, and can derive a platform value with fallbacks. Any failure is
 * swallowed, so parse never throws and toMap reports whatever fields were set by then.
 */
package BelviVex;

import app.ad.report.StringLookup;

import app.reflect.AdInfo;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AdInfoParser - 广告信息解析器
 *
 */
public class AdInfoParser extends AdInfo {

    /**
     * Public constant resolved once at class load through the same lookup used for the JSON keys.
     */
    public static final String DEFAULT_KEY = StringLookup.lookup("","");

    @Override
    public HashMap toMap() {
        return super.toMap();
    }

    public void parse(JSONObject json) {

            try {
               
                    // optJSONArray gives null for a missing or non-array entry; requireNonNull
                    // then throws, the catch absorbs it, and every field stays untouched.
                    JSONArray adList = json.optJSONArray(StringLookup.lookup("",""));
                    // Only index 0 is read; an empty array throws here with the same silent
                    // result.
                    JSONObject adInfo = Objects.requireNonNull(adList).getJSONObject(0);
                    // optString yields an empty string and optInt yields 0 for absent keys, so
                    // missing entries still overwrite any earlier values.
                    this.channel = adInfo.optString(StringLookup.lookup("",""));
                    this.adId = adInfo.optString(StringLookup.lookup("",""));
                    this.appName = adInfo.optString(StringLookup.lookup("",""));
                    this.title = adInfo.optString(StringLookup.lookup("",""));
                    this.url = adInfo.optString(StringLookup.lookup("",""));
                    this.brand = adInfo.optString(StringLookup.lookup("",""));
                    this.packageName = adInfo.optString(StringLookup.lookup("",""));
                    this.version = adInfo.optString(StringLookup.lookup("",""));
                    this.description = adInfo.optString(StringLookup.lookup("",""));
                    this.interactionType = adInfo.optInt(StringLookup.lookup("",""));
                    this.width = adInfo.optInt(StringLookup.lookup("",""));
                    this.height = adInfo.optInt(StringLookup.lookup("",""));
                    this.imageUrl = adInfo.optString(StringLookup.lookup("",""));
                    this.mediaUrl = adInfo.optString(StringLookup.lookup("",""));
                    this.extraText = adInfo.optString(StringLookup.lookup("",""));
                    this.extraDetail = adInfo.optString(StringLookup.lookup("",""));
                    // platform is assigned only when this key is present, otherwise it keeps its
                    // prior value; it starts from the imageUrl parsed above.
                    if (adInfo.has(StringLookup.lookup("",""))) {
                        // Falls back to further keys while the value is still empty
                        this.platform = imageUrl;
                        if (TextUtils.isEmpty(platform)) {
                            this.platform = adInfo.optString(StringLookup.lookup("",""));
                        }
                        if (TextUtils.isEmpty(platform)) {
                            this.platform = adInfo.optString(StringLookup.lookup("",""));
                        }
                    }

            } catch (Exception ignored) {}

    }

}
