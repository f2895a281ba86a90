/*
 * Converts AdInfo2 to and from a JSONObject, reading and writing its five fields under keys
 * obtained from StringLookup.lookup.
 */
package ad.config

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

/**
 * 解析 AdInfo2 的 JSON.
 * @param json AdInfo2 的 JSON.
 * @return AdInfo2
 */
fun fromJson(json: String?) : AdInfo2? {
    try {
        // A null input is parsed as an empty string, which JSONObject rejects with a
        // JSONException, so fromJson returns null.
        val jsonObject = JSONObject(json ?: "")
        // The opt getters fall back to defaults when a key is missing, so only malformed JSON
        // fails.
        val platformId = jsonObject.optInt(StringLookup.lookup(
            "",
            ""))
        val adId = jsonObject.optString(StringLookup.lookup(
            "",
            ""))
        val model = jsonObject.optString(StringLookup.lookup(
            "",
            ""))
        val price = jsonObject.optInt(StringLookup.lookup(
            "",
            ""))
        val enable = jsonObject.optInt(StringLookup.lookup(
            "",
            ""))

        return AdInfo2(platformId, adId, model, price, enable)
    } catch (e : JSONException) {
        // A parse failure is printed and swallowed.
        e.printStackTrace();
    }
    return null
}

fun AdInfo2.toJson() : JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringLookup.lookup(
        "",
        ""), platformId)
    jsonObject.put(StringLookup.lookup(
        "",
        ""), adId)
    jsonObject.put(StringLookup.lookup(
        "",
        ""), model)
    jsonObject.put(StringLookup.lookup(
        "",
        ""), price)
    jsonObject.put(StringLookup.lookup(
        "",
        ""), enable)

    return jsonObject
}
