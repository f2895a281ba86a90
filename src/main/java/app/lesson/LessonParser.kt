/*
 * Converts lessons between JSON text and lesson objects. The list parser runs the item parser on
 * each array element, and malformed JSON yields null instead of an exception. The serializers
 * mirror this by nesting item objects in one array.
 */
package app.lesson

import app.ad.report.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseLessonItem(json: String?): LessonItem? {
    try {
        // A null input becomes an empty string, which fails to parse, so null is returned.
        val jsonObj = JSONObject(json ?: "")
        return LessonItem(
            jsonObj.optString(StringLookup.decode("", "")),
            jsonObj.optString(StringLookup.decode("", "")),
            jsonObj.optString(StringLookup.decode("", "")),
            jsonObj.optString(StringLookup.decode("", "")),
            jsonObj.optString(StringLookup.decode("", "")),
            jsonObj.optString(StringLookup.decode("", ""))
        )
    } catch (ignored: JSONException) {
        return null
    }
}

fun parseLessonList(json: String?): LessonList? {
    try {
        val jsonObj = JSONObject(json ?: "")
        // A missing or non-array entry leaves items null, not empty.
        val listJsonArr = jsonObj.optJSONArray(StringLookup.decode("", ""))
        val items = listJsonArr?.let {
            ArrayList<LessonItem?>().apply {
                for (i in 0 until it.length()) {
                    // A non-object element turns into the text "null", fails to parse and is added
                    // as a null item.
                    add(parseLessonItem(it.optJSONObject(i).toString()))
                }
            }
        }
        return LessonList(items)
    } catch (ignored: JSONException) {
        return null
    }
}

fun LessonItem.lessonItemToJson() = JSONObject().apply {
    // A null field drops its key, because JSONObject.put with null removes the mapping.
    put(StringLookup.decode("", ""), title)
    put(StringLookup.decode("", ""), time)
    put(StringLookup.decode("", ""), img1)
    put(StringLookup.decode("", ""), img2)
    put(StringLookup.decode("", ""), mp3Url)
    put(StringLookup.decode("", ""), level)
}

// 自定义顶层转化方法，将LessonList转化为JSON数据
fun LessonList.lessonListToJson() = JSONObject().apply {
    val jsonArr = JSONArray()
    items?.forEach {
        jsonArr.put(it?.lessonItemToJson())
    }

    put(StringLookup.decode("", ""), jsonArr)
}
