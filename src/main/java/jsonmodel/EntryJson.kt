/*
 * Converts CountedEntry to and from org.json objects, with key names taken from
 * StringLookup.lookup. parseEntryList sends each array element through parseEntry and wraps the
 * survivors in an EntryList.
 */
package jsonmodel

import app.ad.report.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseEntry(json: String?): CountedEntry? {
    return try {
        // A null input is replaced with an empty string before parsing, and a JSONException yields
        // null.
        val obj = JSONObject(json ?: "")
        // Missing fields fall back to the opt* defaults, so count is parsed as 0 rather than null.
        CountedEntry(
            icon = obj.optInt(StringLookup.lookup("", "")),
            content = obj.optString(StringLookup.lookup("", "")),
            count = obj.optInt(StringLookup.lookup("", "")),
            wcTime = obj.optLong(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) { null }
}

fun parseEntryList(json: String?): EntryList? {
    return try {
        val array = JSONArray(json ?: "")
        val list = mutableListOf<CountedEntry>()
        for (i in 0 until array.length()) {
            // Each element is turned back into text and reparsed, and entries that give null are
            // skipped.
            parseEntry(array.optJSONObject(i).toString())?.let { list.add(it) }
        }
        EntryList(list)
    } catch (e: JSONException) { null }
}

fun CountedEntry.toJson() = JSONObject().apply {
    put(StringLookup.lookup("", ""), icon)
    put(StringLookup.lookup("", ""), content)
    put(StringLookup.lookup("", ""), count)
    put(StringLookup.lookup("", ""), wcTime)
}
