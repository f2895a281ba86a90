/*
 * Turns JSON text into rate-tier values. An array goes through parseItems, which runs
 * parseRateTier on each element and keeps only the ones that parse, so one bad element doesn't
 * fail the whole list.
 */
package app.wallet

import app.ad.report.StringLookup

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Null or malformed input makes the JSONArray constructor throw JSONException, and the function
 * returns null instead of an empty list.
 */
fun parseItems(json: String?): ItemList? = try {
    val jsonArray = JSONArray(json ?: "")
    val items = mutableListOf<RateTier>()
    for (i in 0 until jsonArray.length()) {
        val jsonObject = jsonArray.optJSONObject(i)
        val item = parseRateTier(jsonObject.toString())
        if (item != null) items.add(item)
    }
    ItemList(items = items)
} catch (e: JSONException) {
    null
}

/**
 * Absent fields fall back to zero. The level is read as a string and converted, so "3" becomes 3
 * and "abc" becomes 0, while the integer rate 5 becomes the string "5".
 */
fun parseRateTier(json: String?): RateTier? = try {
    val jsonObject = JSONObject(json ?: "")
    val minEquity = jsonObject.optInt(StringLookup.decode("", ""), 0)
    val rate = jsonObject.optInt(StringLookup.decode("", ""), 0)
    val level = jsonObject.optString(StringLookup.decode("", ""), "")
    RateTier(level = level.toIntOrNull() ?: 0, cnt = minEquity, rate = rate.toString())
} catch (e: JSONException) {
    null
}

/** The object form the dialogs call these parsers in. */
object JsonItemParser {
    /**
     * These are fully qualified because an unqualified call here would resolve to this member and
     * recurse forever.
     */
    fun parseItems(json: String?): ItemList? = app.wallet.parseItems(json)
    fun parseRateTier(json: String?): RateTier? = app.wallet.parseRateTier(json)
}
