/*
 * Fills the inherited ad info fields of one Baidu ad from a JSON object, with each key supplied by
 * LookupStrings.
 */
package baidu.ad.info

import app.ad.report.StringLookup as LookupStrings
import app.reflect.AdInfo as AdGatherTypes
import org.json.JSONObject

class BaiduAdInfo:AdGatherTypes() {


    fun parse(jsonObject: JSONObject) {
        try {
            // optString and optInt give an empty string or 0 for absent keys, so missing fields
            // are overwritten with those defaults rather than kept.
            channel = jsonObject.optString(LookupStrings.decode("",""))
            adId = jsonObject.optString(LookupStrings.decode("",""))
            appName = jsonObject.optString(LookupStrings.decode("",""))
            title = jsonObject.optString(LookupStrings.decode("",""))
            // url is read from a nested object and becomes null when that object is absent.
            url = jsonObject.optJSONObject(LookupStrings.decode("","") )?.optString(LookupStrings.decode("",""))
            description = jsonObject.optString(LookupStrings.decode("",""))
            width = jsonObject.optInt(LookupStrings.decode("",""))
            height = jsonObject.optInt(LookupStrings.decode("",""))
            imageUrl = jsonObject.optString(LookupStrings.decode("",""))
            mediaUrl = jsonObject.optString(LookupStrings.decode("",""))
            extraText = jsonObject.optString(LookupStrings.decode("",""))
            extraTag = jsonObject.optString(LookupStrings.decode("",""))
        }catch (ex:Exception){
            // 解析失败时忽略，保留已解析的字段
        }
    }
}
