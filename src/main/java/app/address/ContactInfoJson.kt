/*
 * Converts ContactInfo to and from org.json objects, taking every field key from
 * LookupStrings.value.
 */
package app.address

import app.ad.report.StringLookup as LookupStrings
import org.json.JSONException
import org.json.JSONObject

fun parseContactInfo(json: String?): ContactInfo? {
    try {
        val jsonObject = JSONObject(json ?: "")
        // Missing keys do not throw, because optString and optBoolean return defaults instead.
        return ContactInfo(
            jsonObject.optString(LookupStrings.value("", "")),
            jsonObject.optString(LookupStrings.value("", "")),
            jsonObject.optString(LookupStrings.value("", "")),
            jsonObject.optBoolean(LookupStrings.value("", "")),
        )
    } catch (e: JSONException) {
        // Only malformed JSON lands here, so null means the text could not be parsed.
        return null;
    }
}

/**
 * Writes the four fields in the same order, with the same lookup calls, that parseContactInfo
 * reads.
 */
@Throws(JSONException::class)
fun ContactInfo.toJson(): JSONObject =
    JSONObject().apply {
        put(LookupStrings.value("", ""), this@toJson.name)
        put(LookupStrings.value("", ""), this@toJson.address)
        put(LookupStrings.value("", ""), this@toJson.phoneNum)
        put(LookupStrings.value("", ""), this@toJson.collect)
    }
