/*
 * Converts between JSON text and the ApiResponse and TextBody data classes, in both directions.
 * parseResponse reads the code and message and passes the nested object to parseBody. The object
 * at the end exposes the same two parsers.
 */
package app.wallet

import app.ad.report.StringLookup

import org.json.JSONException
import org.json.JSONObject

fun parseBody(json: String?): TextBody? {
    // Null or invalid JSON returns null rather than throwing.
    return try {
        val jsonObject = JSONObject(json ?: "")
        TextBody(
            content = jsonObject.optString(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}
fun parseResponse(json: String?): ApiResponse? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        ApiResponse(
            code = jsonObject.optInt(StringLookup.lookup("", "")),
            msg = jsonObject.optString(StringLookup.lookup("", "")),
            data = parseBody(jsonObject.optJSONObject(StringLookup.lookup("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}
fun TextBody.bodyToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringLookup.lookup("", ""), this.content)
    return jsonObject
}
fun ApiResponse.responseToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringLookup.lookup("", ""), this.code)
    jsonObject.put(StringLookup.lookup("", ""), this.msg)
    // With org.json, putting a null value removes the key, so a response with no body is written
    // without that field.
    jsonObject.put(StringLookup.lookup("", ""), this.data?.bodyToJson())
    return jsonObject
}

/** The object form WalletManager calls these parsers in. */
object JsonParser {
    fun parseResponse(json: String?): ApiResponse? = app.wallet.parseResponse(json)
    fun parseBody(json: String?): TextBody? = app.wallet.parseBody(json)
}
