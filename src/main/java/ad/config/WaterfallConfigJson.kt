/*
 * Reads and writes WaterfallConfig JSON as an object holding one array of AdInfo2 entries. Entries
 * are parsed by the top-level ad.config.fromJson and written by AdInfo2.toJson, in the same way as
 * BiddingConfigJson but without the time field.
 */
package ad.config

import app.ad.report.StringLookup as LookupStrings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WaterfallConfigJson {

    fun fromJson(json: String?): WaterfallConfig? {
        return try {
            // Null input becomes an empty string, which JSONObject rejects, so the catch returns
            // null.
            val jsonObject = JSONObject(json ?: "")
            val array = jsonObject.optJSONArray(LookupStrings.lookup("", ""))
            // A missing array gives null and an empty array gives an empty list. Entries that
            // parse to null are dropped.
            val waterfall = if (array != null) {
                val list = ArrayList<AdInfo2>()
                for (i in 0 until array.length()) {
                    ad.config.fromJson(array.optJSONObject(i).toString())?.let { list.add(it) }
                }
                list
            } else {
                null
            }
            WaterfallConfig(waterfall = waterfall)
        } catch (e: JSONException) {
            null
        }
    }

    @Throws(JSONException::class)
    fun toJson(waterfallConfig: WaterfallConfig): JSONObject {
        val jsonObject = JSONObject()
        val array = JSONArray()
        // A null waterfall writes an empty array, so after a round trip it comes back as an empty
        // list.
        waterfallConfig.waterfall?.forEach { array.put(it.toJson()) }
        jsonObject.put(LookupStrings.lookup("", ""), array)
        return jsonObject
    }

}
