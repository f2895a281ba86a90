/*
 * Converts an Article to and from org.json objects; parsing gives null when the text is not a JSON
 * object.
 */
package app.address

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun parseArticle(json: String?): Article? = try {
    // Null input becomes empty text, which fails parsing; missing fields read as empty strings.
    val root = JSONObject(json.orEmpty())
    Article(
        title = root.optString(StringLookup.decode("", "")),
        content = root.optString(StringLookup.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

fun Article.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.decode("", ""), title)
    put(StringLookup.decode("", ""), content)
}
