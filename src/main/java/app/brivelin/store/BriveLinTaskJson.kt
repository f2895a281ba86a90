package app.brivelin.store

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Returns null when the text is not a valid JSON object.
fun parseTask(json: String?): BriveLinTask? =
    try {
        JSONObject(json.orEmpty()).let { obj ->
            BriveLinTask(
                taskId = obj.optInt(StringLookup.decode("", "")),
                taskOrder = obj.optInt(StringLookup.decode("", "")),
                dayMode = obj.optInt(StringLookup.decode("", "")),
                enabled = obj.optBoolean(StringLookup.decode("", "")),
                taskType = obj.optInt(StringLookup.decode("", "")),
                taskName = obj.optString(StringLookup.decode("", "")),
                progressTotal = obj.optInt(StringLookup.decode("", "")),
                progressCurrent = obj.optInt(StringLookup.decode("", "")),
                received = obj.optBoolean(StringLookup.decode("", "")),
                reward = obj.optInt(StringLookup.decode("", ""))
            )
        }
    } catch (_: JSONException) {
        null
    }

@Throws(JSONException::class)
fun BriveLinTask.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.decode("", ""), this@toJson.taskId)
    put(StringLookup.decode("", ""), this@toJson.taskOrder)
    put(StringLookup.decode("", ""), this@toJson.dayMode)
    put(StringLookup.decode("", ""), this@toJson.enabled)
    put(StringLookup.decode("", ""), this@toJson.taskType)
    put(StringLookup.decode("", ""), this@toJson.taskName)
    put(StringLookup.decode("", ""), this@toJson.progressTotal)
    put(StringLookup.decode("", ""), this@toJson.progressCurrent)
    put(StringLookup.decode("", ""), this@toJson.received)
    put(StringLookup.decode("", ""), this@toJson.reward)
}
