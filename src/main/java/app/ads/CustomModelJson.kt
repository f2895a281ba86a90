package app.ads

import androidx.annotation.NonNull as NonNull2
import androidx.annotation.Nullable as Nullable2
import app.ad.report.StringLookup as LookupStrings
import org.json.JSONException
import org.json.JSONObject

@Nullable2
fun fromJson(@Nullable2 json: String?): CustomModel? {
    return try {
        CustomModel(JSONObject(json ?: "").optString(LookupStrings.decode("", "")))
    } catch (e: JSONException) {
        null
    }
}

@NonNull2
@Throws(JSONException::class)
fun CustomModel.toJson(): JSONObject {
    val jsonObject = JSONObject()

    jsonObject.put(
        LookupStrings.decode("", ""),
        customModel
    )

    return jsonObject
}
