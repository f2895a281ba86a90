/*
 * Converts a CustomModel to and from a one-field JSON object, and both directions use the key from
 * LookupStrings.decode, so the two calls must stay in step for round-trips.
 */
package app.ads

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import app.ad.report.StringLookup as LookupStrings
import org.json.JSONException
import org.json.JSONObject

@Nullable
fun fromJson(@Nullable json: String?): CustomModel? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // null yields null; a parsed object lacking the key gives an empty customModel through
        // optString.
        CustomModel(JSONObject(json ?: "").optString(LookupStrings.decode("", "")))
    } catch (e: JSONException) {
        // Also reached for any text that does not parse as a JSON object.
        null
    }
}

@NonNull
@Throws(JSONException::class)
fun CustomModel.toJson(): JSONObject {
    val jsonObject = JSONObject()

    jsonObject.put(
        LookupStrings.decode("", ""),
        customModel
    )

    return jsonObject
}
