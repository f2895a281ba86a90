/*
 * Maps Reward to and from org.json, with keys resolved through StringLookup.
 */
package app.ads

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun parseReward(json: String?): Reward? = try {
    val json = JSONObject(json ?: "")
    // Absent keys yield an empty name and an amount of 0.
    Reward(
        rewardName = json.optString(StringLookup.resolve("", ""),),
        rewardAmount = json.optInt(StringLookup.resolve("", ""),),
    )
} catch (e: JSONException) {
    null
}

fun Reward.toJson() = JSONObject().apply {
    put(StringLookup.resolve("", ""), rewardName)
    put(StringLookup.resolve("", ""), rewardAmount)
}
