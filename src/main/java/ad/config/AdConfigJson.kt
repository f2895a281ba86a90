/*
 * Converts an ad slot between JSON and AdSlot2. Its three nested sections are handed to
 * BiddingConfigJson, MediationJsonCodec and WaterfallConfigJson as JSON strings. Every key comes
 * from LookupStrings.lookup, so fromJson and toJson must look up matching keys for a slot to
 * survive a round trip.
 */
package ad.config

import app.ad.report.StringLookup as LookupStrings
import org.json.JSONException
import org.json.JSONObject

object AdConfigJson {

    fun fromJson(json: String?): AdSlot2? {
        return try {
            // A null json becomes an empty string, which JSONObject rejects with JSONException, so
            // null input ends in the catch and returns null.
            val jsonObject = JSONObject(json ?: "")

            // optInt and optString fall back to 0 and an empty string when a key is absent or not
            // convertible, so missing scalar fields do not fail the parse.
            val slotId = jsonObject.optInt(LookupStrings.lookup("", ""))
            val name = jsonObject.optString(LookupStrings.lookup("", ""))
            val enable = jsonObject.optInt(LookupStrings.lookup("", ""))
            val index = jsonObject.optInt(LookupStrings.lookup("", ""))

            val bidding = jsonObject.optJSONObject(LookupStrings.lookup("", ""))
            // A missing or non-object section gives null here. The nested parser then gets null,
            // fails inside its own try and yields null, so the slot keeps a null section instead
            // of failing.
            val biddingConfig = BiddingConfigJson.fromJson(bidding?.toString())

            val priceJson = jsonObject.optJSONObject(LookupStrings.lookup("", ""))
            val priceConfig = MediationJsonCodec.fromJson(priceJson?.toString())

            val bottomJson = jsonObject.optJSONObject(LookupStrings.lookup("", ""))
            val bottomConfig = WaterfallConfigJson.fromJson(bottomJson?.toString())

            AdSlot2(
                slotId = slotId,
                name = name,
                enable = enable,
                index = index,
                biddingAd = biddingConfig,
                priceAd = priceConfig,
                bottomAd = bottomConfig
            )
        } catch (e: JSONException) {
            // Only JSONException is caught: a malformed slot is logged and reported as null, and
            // other exceptions still propagate.
            e.printStackTrace()
            null
        }
    }

    @Throws(JSONException::class)
    fun toJson(adSlot2: AdSlot2): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(LookupStrings.lookup("", ""), adSlot2.slotId)
        jsonObject.put(LookupStrings.lookup("", ""), adSlot2.name)
        jsonObject.put(LookupStrings.lookup("", ""), adSlot2.enable)
        jsonObject.put(LookupStrings.lookup("", ""), adSlot2.index)
        // A null section passes null to put, which in org.json drops the key, so absent sections
        // are left out of the output.
        jsonObject.put(LookupStrings.lookup("", ""), adSlot2.biddingAd?.let(BiddingConfigJson::toJson))
        jsonObject.put(LookupStrings.lookup("", ""), adSlot2.priceAd?.let { with(MediationJsonCodec) { it.toJson() } })
        jsonObject.put(LookupStrings.lookup("", ""), adSlot2.bottomAd?.let(WaterfallConfigJson::toJson))
        return jsonObject
    }

}
