/*
 * Converts a Report tree to and from org.json: parseReport passes a nested object's text to
 * parseRegionList, which passes each array element's text to parseItem. Each parser catches
 * JSONException and returns null, so a bad level becomes null without failing its parent.
 */
package app.address

import app.ad.report.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseReport(json: String?): Report? = try {
    val root = JSONObject(json.orEmpty())
    // Null when the key is missing or not an object; parseRegionList(null) then fails parsing, so
    // regions becomes null.
    val d = root.optJSONObject(StringLookup.decode("", ""))
    Report(
        id = root.optInt(StringLookup.decode("", "")),
        name = root.optString(StringLookup.decode("", "")),
        regions = parseRegionList(d?.toString())
    )
} catch (e: JSONException) {
    null
}

fun parseRegionList(json: String?): RegionList? = try {
    val root = JSONObject(json.orEmpty())
    // A missing or non-array value makes dataList null; a non-object element turns into the text
    // null, which parseItem rejects, leaving a null entry.
    val arr = root.optJSONArray(StringLookup.decode("", ""))
    RegionList(
        dataList = arr?.let { a -> List(a.length()) { i -> parseItem(a.optJSONObject(i).toString()) } }
    )
} catch (e: JSONException) {
    null
}

fun parseItem(json: String?): Item? = try {
    // Absent fields come back as empty strings, not null.
    val root = JSONObject(json.orEmpty())
    Item(
        name = root.optString(StringLookup.decode("", "")),
        description = root.optString(StringLookup.decode("", "")),
        url = root.optString(StringLookup.decode("", "")),
        imageUrl = root.optString(StringLookup.decode("", "")),
        date = root.optString(StringLookup.decode("", "")),
        author = root.optString(StringLookup.decode("", "")),
        category = root.optString(StringLookup.decode("", "")),
        tag = root.optString(StringLookup.decode("", "")),
        status = root.optString(StringLookup.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

fun Report.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.decode("", ""), id)
    put(StringLookup.decode("", ""), name)
    // org.json drops the key when regions is null, so the output omits it.
    put(StringLookup.decode("", ""), regions?.toJson())
}

fun RegionList.toJson(): JSONObject = JSONObject().apply {
    // Null items are appended as null, keeping list positions.
    put(StringLookup.decode("", ""), JSONArray().also { arr -> dataList?.forEach { arr.put(it?.toJson()) } })
}

fun Item.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.decode("", ""), name)
    put(StringLookup.decode("", ""), description)
    put(StringLookup.decode("", ""), url)
    put(StringLookup.decode("", ""), imageUrl)
    put(StringLookup.decode("", ""), date)
    put(StringLookup.decode("", ""), author)
    put(StringLookup.decode("", ""), category)
    put(StringLookup.decode("", ""), tag)
    put(StringLookup.decode("", ""), status)
}
