/*
 * Converts a ParallelConfig to and from JSON: a size, a time and a waterfall array of AdInfo2
 * entries. Parsing turns a JSONException into null, while writing lets it reach the caller.
 */
package ad.config

import app.ad.report.StringLookup as LookupStrings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MediationJsonCodec {
    @JvmStatic
    fun fromJson(json: String?): ParallelConfig? = try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // fromJson(null) returns null.
        val obj = JSONObject(json ?: "")
        ParallelConfig(
            parallelSize = obj.optInt(LookupStrings.decode("", "")),
            parallelTime = obj.optInt(LookupStrings.decode("", "")),
            waterfall = obj.optJSONArray(LookupStrings.decode("", ""))?.let { arr ->
                val list = ArrayList<AdInfo2>()
                for (i in 0 until arr.length()) {
                    // Elements that the package-level fromJson parses to null are left out of the
                    // list.
                    ad.config.fromJson(arr.optJSONObject(i).toString())?.let { list.add(it) }
                }
                list
            }
        )
    } catch (e: JSONException) {
        null
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun ParallelConfig.toJson(): JSONObject {
        val obj = JSONObject()
        obj.put(LookupStrings.decode("", ""), parallelSize)
        obj.put(LookupStrings.decode("", ""), parallelTime)
        val arr = JSONArray()
        waterfall?.forEach { arr.put(it.toJson()) }
        obj.put(LookupStrings.decode("", ""), arr)
        return obj
    }
}
