/*
 * Maps PlatformAd to and from org.json, with keys resolved through StringLookup.
 */
package app.ads

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun parsePlatformAd(json: String?): PlatformAd? = try {
    val json = JSONObject(json ?: "")
    // optInt defaults missing keys to 0 and optString to an empty string, so parsed ids are never
    // null.
    PlatformAd(
        duration = json.optInt(StringLookup.resolve("", ""),),
        platformId = json.optInt(StringLookup.resolve("", ""),),
        platformAppId = json.optString(StringLookup.resolve("", ""),),
        platformAdId = json.optString(StringLookup.resolve("", ""),),
    )
} catch (e: JSONException) {
    null
}

fun PlatformAd.toJson() = JSONObject().apply {
    put(StringLookup.resolve("", ""), duration)
    put(StringLookup.resolve("", ""), platformId)
    // A null id removes its key instead of storing a value.
    put(StringLookup.resolve("", ""), platformAppId)
    put(StringLookup.resolve("", ""), platformAdId)
}
