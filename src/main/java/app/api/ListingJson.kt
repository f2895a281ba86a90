/*
 * Converts listings and their places between org.json objects and these model classes.
 * parseListing takes the nested place object, turns it back into a string and hands that to
 * parsePlace. listingToJson embeds the output of placeToJson in the same way. The parsers return
 * null on malformed JSON, while the writers let JSONException escape.
 */
package app.api

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun parsePlace(json: String?): Place? {
    try {
        val obj = JSONObject(json ?: "")
        // Missing members do not fail: strings default to empty and coordinates to 0.0.
        return Place(
            obj.optString(StringLookup.xor("", "")),
            obj.optString(StringLookup.xor("", "")),
            obj.optString(StringLookup.xor("", "")),
            obj.optDouble(StringLookup.xor("", ""), 0.0),
            obj.optDouble(StringLookup.xor("", ""), 0.0)
        )
    } catch (ignored: JSONException) {
        return null
    }
}

fun parseListing(json: String?): Listing? {
    try {
        val root = JSONObject(json ?: "")
        // This is null when the member is absent or not an object, which leaves the listing
        // without a place.
        val placeObj = root.optJSONObject(StringLookup.xor("", ""))
        return Listing(
            root.optInt(StringLookup.xor("", "")),
            root.optString(StringLookup.xor("", "")),
            parsePlace(placeObj?.toString())
        )
    } catch (ignored: JSONException) {
        return null
    }
}

@Throws(JSONException::class)
fun placeToJson(place: Place): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.xor("", ""), place.name)
    obj.put(StringLookup.xor("", ""), place.address)
    obj.put(StringLookup.xor("", ""), place.city)
    obj.put(StringLookup.xor("", ""), place.latitude)
    obj.put(StringLookup.xor("", ""), place.longitude)
    return obj
}

@Throws(JSONException::class)
fun listingToJson(listing: Listing): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.xor("", ""), listing.id)
    obj.put(StringLookup.xor("", ""), listing.title)
    // Putting null removes the key, so a listing without a place has no place member.
    obj.put(StringLookup.xor("", ""), listing.place?.let(::placeToJson))
    return obj
}
