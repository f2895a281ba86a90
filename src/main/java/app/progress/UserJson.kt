/*
 * Converts UserProfile, UserList and Bundle2 values to and from org.json objects, with every field
 * key fetched from StringLookup. parseUserList walks the array and calls parseUser for each
 * element, then hands the nested totals object to parseTotals as a re-serialized string. The
 * toJson extensions build the same shape in reverse. Each parser returns null when a JSONException
 * is thrown, while absent fields fall back to the opt defaults.
 */
package app.progress

import app.ad.report.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseUser(json: String): UserProfile? {
    return try {
        val o = JSONObject(json)
        UserProfile(
            name = o.optString(StringLookup.lookup("", "")),
            avatar = o.optString(StringLookup.lookup("", "")),
            cash = o.optLong(StringLookup.lookup("", "")),
            time = o.optString(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseUserList(json: String): UserList? {
    return try {
        val o = JSONObject(json)
        val arr = o.optJSONArray(StringLookup.lookup("", ""))
        // A missing or non-array field gives null users rather than an empty list.
        val users = if (arr != null) {
            val tmp = ArrayList<UserProfile?>()
            for (i in 0 until arr.length()) {
                tmp.add(parseUser(arr.optJSONObject(i).toString()))
            }
            tmp
        } else null
        // Totals stay null when the key is absent or does not hold an object.
        val totalData = o.optJSONObject(StringLookup.lookup("", ""))?.let { parseTotals(it.toString()) }
        UserList(users, totalData)
    } catch (e: JSONException) {
        null
    }
}

fun UserProfile.toJson(): JSONObject {
    val o = JSONObject()
    o.put(StringLookup.lookup("", ""), name)
    o.put(StringLookup.lookup("", ""), avatar)
    o.put(StringLookup.lookup("", ""), cash)
    o.put(StringLookup.lookup("", ""), time)
    return o
}

fun UserList.userListToJson(): JSONObject {
    val o = JSONObject()
    val arr = JSONArray()
    // A null profile is added to the array as a JSON null.
    users?.forEach { u -> arr.put(u?.toJson()) }
    o.put(StringLookup.lookup("", ""), arr)
    // A null totalData leaves the key out, because JSONObject.put with a null value removes the
    // mapping.
    o.put(StringLookup.lookup("", ""), totalData?.totalsToJson())
    return o
}

fun Bundle2.totalsToJson(): JSONObject {
    val o = JSONObject()
    o.put(StringLookup.lookup("", ""), count)
    o.put(StringLookup.lookup("", ""), money)
    return o
}

fun parseTotals(json: String): Bundle2? {
    return try {
        val o = JSONObject(json)
        // optInt gives 0 for a field that is missing or cannot be read as a number.
        Bundle2(o.optInt(StringLookup.lookup("", "")), o.optInt(StringLookup.lookup("", "")))
    } catch (e: JSONException) {
        null
    }
}
