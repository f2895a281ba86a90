/*
 * Holds the fields of one native ad, filling them from a JSON object and turning them into a map
 * or a readable string. parseJson writes the inherited fields from top-level keys and an optional
 * inner object, falling back to a second key when the first is empty. toMap starts from the
 * parent's map and adds ecpmLevel, and the subclasses extend toMap with data read from an SDK
 * object. patternName turns an integer pattern type into a label for those maps.
 */
package app.adinfo;

import app.ad.report.StringLookup;

import app.ad.StringKeyAppender;

import text.TextBuilderHelper;

import BriroVex.QueryBuilder;

import app.reflect.AdInfo;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class AdInfoBase extends AdInfo {
    /**
     * Sixteen keys are each resolved once during class initialization, so later reads do no
     * lookup.
     */
    public static final String lookupKeyOne = StringLookup.lookup("", "");
    public static final String lookupKeyTwo = StringLookup.lookup("", "");
    public static final String lookupKeyThree = StringLookup.lookup("", "");
    public static final String lookupKeyFour = StringLookup.lookup("", "");
    public static final String lookupKeyFive = StringLookup.lookup("", "");
    public static final String lookupKeySix = StringLookup.lookup("", "");
    public static final String lookupKeySeven = StringLookup.lookup("", "");
    public static final String lookupKeyEight = StringLookup.lookup("", "");
    public static final String lookupKeyNine = StringLookup.lookup("", "");
    public static final String lookupKeyTen = StringLookup.lookup("", "");
    public static final String lookupKeyEleven = StringLookup.lookup("", "");
    public static final String lookupKeyTwelve = StringLookup.lookup("", "");
    public static final String lookupKeyThirteen = StringLookup.lookup("", "");
    public static final String lookupKeyFourteen = StringLookup.lookup("", "");
    public static final String lookupKeyFifteen = StringLookup.lookup("", "");
    public static final String lookupKeySixteen = StringLookup.lookup("", "");
    /**
     * Set by parseJson from one of two keys, and put into toMap's output only when it is
     * non-empty.
     */
    public String ecpmLevel;
    /**
     * Filled by parseJson and printed by toString.
     */
    public String sourceTag;

    // Maps an ad pattern type to its label; unknown types get a generated label.
    public static String patternName(int i) {
        // Types 1 to 4 each return a fixed looked-up label. Any other value, such as 0 or 7,
        // passes a fresh StringBuilder and the number to QueryBuilder.buildKeyedString.
        switch (i) {
            case 1:
                return StringLookup.lookup("", "");
            case 2:
                return StringLookup.lookup("", "");
            case 3:
                return StringLookup.lookup("", "");
            case 4:
                return StringLookup.lookup("", "");
            default:
                return QueryBuilder.buildKeyedString("", "", new StringBuilder(), i);
        }
    }

    @Override
    public HashMap toMap() {
        // Entries put after this call replace any parent entry with the same key.
        HashMap map = super.toMap();
        // isEmpty is true for both null and "", so the key is left out rather than stored blank.
        if (!TextUtils.isEmpty(this.ecpmLevel)) {
            map.put(StringLookup.lookup("", ""), this.ecpmLevel);
        }
        return map;
    }

    /**
     * json must be non-null. optString returns "" for a missing key, so each top-level string
     * field read here ends up as a string, never null, and its earlier value is overwritten.
     */
    public void parseJson(JSONObject json) {
        this.title = json.optString(StringLookup.lookup("", ""));
        this.description = json.optString(StringLookup.lookup("", ""));
        this.extraText = json.optString(StringLookup.lookup("", ""));
        this.brand = json.optString(StringLookup.lookup("", ""));
        this.appName = json.optString(StringLookup.lookup("", ""));
        this.buttonText = json.optString(StringLookup.lookup("", ""));
        this.subtitle = json.optString(StringLookup.lookup("", ""));
        this.extraInfo = json.optString(StringLookup.lookup("",""));
        // When the inner object is missing, imageUrl, packageName, downloadUrl and deepLink keep
        // whatever values they had before.
        JSONObject inner = json.optJSONObject(StringLookup.lookup("",""));
        if (inner != null) {
            this.imageUrl = inner.optString(StringLookup.lookup("", ""));
            this.packageName = inner.optString(StringLookup.lookup("", ""));
            // The first key that is present wins. If neither key is present, downloadUrl is left
            // unchanged.
            if (inner.has(StringLookup.lookup("", ""))) {
                this.downloadUrl = inner.optString(StringLookup.lookup("", ""));
            } else if (inner.has(StringLookup.lookup("", ""))) {
                this.downloadUrl = inner.optString(StringLookup.lookup("", ""));
            }
            if (inner.has(StringLookup.lookup("", ""))) {
                this.deepLink = inner.optString(StringLookup.lookup("", ""));
            }
            // appName is taken from the nested object only when the top level left it empty. The
            // nested imageUrl replaces the one read from the inner object whenever its key exists.
            if (inner.has(StringLookup.lookup("", ""))) {
                JSONObject nested = inner.optJSONObject(StringLookup.lookup("", ""));
                if (TextUtils.isEmpty(this.appName)) {
                    this.appName = nested.optString(StringLookup.lookup("", ""));
                }
                if (nested.has(StringLookup.lookup("", ""))) {
                    this.imageUrl = nested.optString(StringLookup.lookup("", ""));
                }
            }
        }
        this.summary = json.optString(StringLookup.lookup("", ""));
        // Fallback example: if the first key is missing or holds "", the second key's value is
        // used. If both are missing, ecpmLevel stays "".
        this.ecpmLevel = json.optString(StringLookup.lookup("", ""));
        if (TextUtils.isEmpty(this.ecpmLevel)) {
            this.ecpmLevel = json.optString(StringLookup.lookup("", ""));
        }
        this.sourceTag = json.optString(StringLookup.lookup("", ""));
        if (TextUtils.isEmpty(this.summary)) {
            this.summary = json.optString(StringLookup.lookup("", ""));
        }
        // optInt gives 0 when the key is missing or the value is not numeric. The same applies to
        // width and height below.
        this.rating = json.optInt(StringLookup.lookup("", ""));
        if (TextUtils.isEmpty(this.subtitle)) {
            this.subtitle = json.optString(StringLookup.lookup("", ""));
        }
        this.width = json.optInt(StringLookup.lookup("", ""));
        this.height = json.optInt(StringLookup.lookup("", ""));
    }

    @Override
    public String toString() {
        // Segments are appended in a fixed order, each quoted with single quotes. finish then
        // appends deepLink and the closing "'}".
        StringBuilder sb = new StringBuilder();
        sb.append(StringLookup.lookup("", ""));
        StringKeyAppender.appendSegment(sb, this.appName, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.downloadUrl, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.reportUrl, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.ctaText, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.sourceName, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.brand, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.subtitle, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.downloadUrl, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.buttonText, '\'', "", "");
        StringKeyAppender.appendSegment(sb, this.sourceTag, '\'', "", "");
        return TextBuilderHelper.finish(sb, this.deepLink, "'}");
    }
}
