/*
 * Converts JSON text to and from ApiResponse and Timestamp with org.json, where parseApiResponse
 * passes its nested data object to parseTimestamp, the toJson extensions write the same shape
 * back, and each key comes from StringLookup.decode.
 */
package app.json

import app.ad.report.StringLookup

import org.json.JSONException
import org.json.JSONObject

fun parseTimestamp(json: String): Timestamp? {
    // Malformed JSON gives null instead of throwing, and a missing field reads as zero.
    return try {
        val jsonObject = JSONObject(json)
        Timestamp(
            timestamp = jsonObject.optLong(StringLookup.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseApiResponse(json: String): ApiResponse? {
    try {
        val jsonObject = JSONObject(json)
        val code = jsonObject.optInt(StringLookup.decode("", ""))
        val msg = jsonObject.optString(StringLookup.decode("", ""))
        val dataJson = jsonObject.optJSONObject(StringLookup.decode("", ""))
        // The nested object is turned back into text so that parseTimestamp can be reused; a
        // missing or non-object data field leaves data null.
        val data = dataJson?.let { parseTimestamp(it.toString()) }
        return ApiResponse(code = code, msg = msg, data = data)
    } catch (e: JSONException) {
        return null
    }
}

fun Timestamp.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.decode("", ""), timestamp)
    }
}

fun ApiResponse.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.decode("", ""), code)
        put(StringLookup.decode("", ""), msg)
        put(StringLookup.decode("", ""), data?.toJson())
    }
}
