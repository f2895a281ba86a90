/*
 * Parses and writes BiddingConfig JSON, with each list element parsed by the top-level
 * ad.config.fromJson and written back through AdInfo2.toJson.
 */
package ad.config

import app.ad.report.StringLookup as LookupStrings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BiddingConfigJson {

    fun fromJson(json: String?): BiddingConfig? {
        return try {
            val jsonObject = JSONObject(json ?: "")
            val biddingTime = jsonObject.optInt(LookupStrings.lookup("", ""))
            val array = jsonObject.optJSONArray(LookupStrings.lookup("", ""))
            // An absent array gives a null waterfall, while an empty one gives an empty list.
            // Entries that parse to null are skipped, so three elements with one bad entry give a
            // two-entry list.
            val waterfall = if (array != null) {
                val list = ArrayList<AdInfo2>()
                for (i in 0 until array.length()) {
                    ad.config.fromJson(array.optJSONObject(i).toString())?.let { list.add(it) }
                }
                list
            } else {
                null
            }
            BiddingConfig(biddingTime = biddingTime, waterfall = waterfall)
        } catch (e: JSONException) {
            // Unlike AdConfigJson, a parse failure is returned as null without logging.
            null
        }
    }

    @Throws(JSONException::class)
    fun toJson(biddingConfig: BiddingConfig): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(LookupStrings.lookup("", ""), biddingConfig.biddingTime)
        val array = JSONArray()
        // A null waterfall is written as an empty array, so it reads back as an empty list, not
        // null.
        biddingConfig.waterfall?.forEach { array.put(it.toJson()) }
        jsonObject.put(LookupStrings.lookup("", ""), array)
        return jsonObject
    }

}
