/*
 * Converts DeepLinkData to and from org.json objects, reading and writing each field under a key
 * fetched from StringLookup.
 */
package app.ads

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

/**
 * 解析deep link 参数
 * @param json 配置参数的json格式
 */
fun parseConfig(json: String?): DeepLinkData? = try {
    val json = JSONObject(json ?: "")
    // Absent keys become empty strings through optString rather than causing a failure.
    DeepLinkData(
        deepLink = json.optString(StringLookup.resolve("", ""),),
        channelAlias = json.optString(StringLookup.resolve("", ""),),
        linkUrl = json.optString(StringLookup.resolve("", ""),),
        coverUrlAlias = json.optString(StringLookup.resolve("", ""),),
        taskId = json.optString(StringLookup.resolve("", ""),)
    )
} catch (e: JSONException) {
    // Any JSONException, such as one from malformed text, yields null rather than propagating.
    null
}

/**
 * 将deep link 参数编码为json格式
 */
fun DeepLinkData.toJson() = JSONObject().apply {
    put(StringLookup.resolve("", ""), deepLink)
    put(StringLookup.resolve("", ""), channelAlias)
    put(StringLookup.resolve("", ""), linkUrl)
    put(StringLookup.resolve("", ""), coverUrlAlias)
    put(StringLookup.resolve("", ""), taskId)
}
