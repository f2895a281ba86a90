/*
 * Converts AdConfig to and from JSON, reading each top-level key through LookupStrings and mapping
 * each slot object through AdConfigJson. Parsing leaves absent sections null, while serializing
 * writes all three sections, empty when absent.
 */
package ad.config

import app.ad.report.StringLookup as LookupStrings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 解析 AdConfig JSON。
 */
fun parseAdConfig(json: String?): AdConfig? = try {
    val root = JSONObject(json ?: "")
    val platformKey = LookupStrings.lookup("", "")
    val platformObject = root.optJSONObject(platformKey)
    val platformInfo = platformObject?.let { obj ->
        buildMap {
            obj.keys().forEach { key ->
                val k = key.toInt()
                val v = obj.optString(key)
                put(k, v)
            }
        }
    }

    val contentsKey = LookupStrings.lookup("", "")
    val contentsArr = root.optJSONArray(contentsKey)
    val contents = contentsArr?.let { array ->
        buildList(array.length()) {
            // optInt yields 0 for non-numeric entries, so [4, "x"] becomes [4, 0].
            for (i in 0 until array.length()) add(array.optInt(i))
        }
    }

    val adListKey = LookupStrings.lookup("", "")
    val adListArr = root.optJSONArray(adListKey)
    val adList = adListArr?.let { array ->
        buildList(array.length()) {
            for (i in 0 until array.length()) {
                // A non-object entry gives null, which toString turns into the text null before
                // mapping.
                val item = array.optJSONObject(i)
                val mapped = AdConfigJson.fromJson(item.toString())
                add(mapped)
            }
        }
    }

    AdConfig(platformInfo, contents, adList)
} catch (exception: JSONException) {
    exception.printStackTrace()
    null
}

/**
 * 构建 AdConfig JSON。
 */
@Throws(JSONException::class)
fun AdConfig.toJson(): JSONObject {
    val root = JSONObject()

    val platformJson = JSONObject()
    // JSON object keys are strings, so integer keys are written as their decimal text.
    platformInfo?.forEach { (key, value) -> platformJson.put(key.toString(), value) }
    root.put(LookupStrings.lookup("", ""), platformJson)

    val contentsJson = JSONArray()
    contents?.forEach { contentsJson.put(it) }
    root.put(LookupStrings.lookup("", ""), contentsJson)

    val adListJson = JSONArray()
    // Null slots are still appended, keeping indices aligned with adList.
    adList?.forEach { adListJson.put(if (it != null) AdConfigJson.toJson(it) else null) }
    root.put(LookupStrings.lookup("", ""), adListJson)

    return root
}
