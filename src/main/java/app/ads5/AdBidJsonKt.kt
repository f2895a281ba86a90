/*
 * Converts an AdBid to a JSONObject and parses a JSON string back into one, taking every field key
 * from StringLookup.decode.
 */
package app.ads5

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun AdBid.toJson(): JSONObject {
    val json = JSONObject()
    json.put(StringLookup.decode("", ""), uuid)
    json.put(StringLookup.decode("", ""), slotId)
    json.put(StringLookup.decode("", ""), platformId)
    json.put(StringLookup.decode("", ""), adId)
    json.put(StringLookup.decode("", ""), price)
    return json
}

/**
 * Absent or non-numeric fields fall back to an empty string or 0 instead of failing, so null comes
 * back only when the text is not a JSON object.
 */
fun fromJson(jsonString: String): AdBid? {
    return try {
        val json = JSONObject(jsonString)
        val uuid = json.optString(StringLookup.decode("", ""), "")
        val slotId = json.optInt(StringLookup.decode("", ""), 0)
        val platformId = json.optInt(StringLookup.decode("", ""), 0)
        val adId = json.optString(StringLookup.decode("", ""), "")
        val price = json.optInt(StringLookup.decode("", ""), 0)
        AdBid(uuid, slotId, platformId, adId, price)
    } catch (e: JSONException) {
        null
    }
}
