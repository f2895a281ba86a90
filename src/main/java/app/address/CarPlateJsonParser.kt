/*
 * Builds a CarPlate from one JSON entry: its plate string and one Location for each object in its
 * locations array.
 */
package app.address

import address.CarPlate
import org.json.JSONObject

/**
 * Reads one car-plate entry: `{"plate": "京A", "locations": [{"code": "A", "city": "..."}]}`.
 */
object CarPlateJsonParser {
    fun parse(json: String): CarPlate {
        val obj = JSONObject(json)
        val array = obj.optJSONArray("locations")
        // A missing locations array gives an empty list, and items that are not objects are
        // dropped.
        val locations = (0 until (array?.length() ?: 0)).mapNotNull { i ->
            array?.optJSONObject(i)?.let { Location(it.optString("code"), it.optString("city")) }
        }
        return CarPlate(obj.optString("plate"), locations)
    }
}
