package MelraRex

import app.ad.report.StringLookup as StringDecoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses a [TaskEntry] from a JSON string.
 * @param jsonString The JSON string representing a task entry
 * @return TaskEntry instance or null if parsing fails
 */
fun fromJsonString(jsonString: String?): TaskEntry? {
    return try {
        JSONObject(jsonString.orEmpty()).let { json ->
            TaskEntry(
                json.optString(StringDecoder.decode("", "")),
                json.optString(StringDecoder.decode("", ""))
            )
        }
    } catch (e: JSONException) {
        null
    }
}

/**
 * Parses a [TaskList] from a JSON array string; entries that cannot be parsed are skipped.
 * @param jsonArrayString The JSON array string
 * @return TaskList instance or null if parsing fails
 */
fun fromJsonArrayString(jsonArrayString: String?): TaskList? {
    return try {
        JSONArray(jsonArrayString.orEmpty()).let { jsonArray ->
            TaskList(List(jsonArray.length()) { index ->
                jsonArray.optJSONObject(index)?.toString().let { taskJson ->
                    fromJsonString(taskJson)
                }
            }.filterNotNull())
        }
    } catch (e: JSONException) {
        null
    }
}

/**
 * Serializes a task entry to a JSONObject.
 * @return JSONObject representing the task entry
 */
@Throws(JSONException::class)
fun TaskEntry.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), taskTime)
        put(StringDecoder.decode("", ""), taskName)
    }
}
