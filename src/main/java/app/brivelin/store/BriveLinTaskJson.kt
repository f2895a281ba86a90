/*
 * Converts BriveLinTask to and from org.json objects, with each field's key supplied by
 * StringLookup.decode. parseTask reads fields leniently and returns null on malformed input, while
 * toJson writes all ten fields. A round trip restores a task only if both functions decode the
 * same key for the same field.
 */
package app.brivelin.store

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Returns null when the text is not a valid JSON object.
fun parseTask(json: String?): BriveLinTask? =
    try {
        // A null input is parsed as empty text, which is not a JSON object, so it also ends in
        // null. The opt getters return defaults (0, false, empty string) for absent keys instead
        // of throwing.
        JSONObject(json.orEmpty()).let { obj ->
            BriveLinTask(
                id = obj.optInt(StringLookup.decode("", "")),
                day = obj.optInt(StringLookup.decode("", "")),
                dayMode = obj.optInt(StringLookup.decode("", "")),
                lockStatus = obj.optBoolean(StringLookup.decode("", "")),
                taskType = obj.optInt(StringLookup.decode("", "")),
                taskName = obj.optString(StringLookup.decode("", "")),
                taskProgressTotal = obj.optInt(StringLookup.decode("", "")),
                taskProgressCurrent = obj.optInt(StringLookup.decode("", "")),
                taskReceive = obj.optBoolean(StringLookup.decode("", "")),
                taskReward = obj.optInt(StringLookup.decode("", ""))
            )
        }
    } catch (_: JSONException) {
        // Only JSONException is caught; any other exception from building the task still
        // propagates.
        null
    }

/**
 * The annotation exposes JSONObject.put's checked JSONException to Java callers, who must catch or
 * declare it.
 */
@Throws(JSONException::class)
fun BriveLinTask.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.decode("", ""), this@toJson.id)
    put(StringLookup.decode("", ""), this@toJson.day)
    put(StringLookup.decode("", ""), this@toJson.dayMode)
    put(StringLookup.decode("", ""), this@toJson.lockStatus)
    put(StringLookup.decode("", ""), this@toJson.taskType)
    put(StringLookup.decode("", ""), this@toJson.taskName)
    put(StringLookup.decode("", ""), this@toJson.taskProgressTotal)
    put(StringLookup.decode("", ""), this@toJson.taskProgressCurrent)
    put(StringLookup.decode("", ""), this@toJson.taskReceive)
    put(StringLookup.decode("", ""), this@toJson.taskReward)
}
