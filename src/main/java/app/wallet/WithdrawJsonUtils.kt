/*
 * Converts wallet data to and from org.json objects, where a CoinInfo holds WalletItemData entries
 * and each entry may carry a TaskProgress. Writing and parsing both walk that nesting, each level
 * handing its child to the next function down. Parsers read through opt getters, so a missing
 * field becomes 0, empty text or false, and a JSONException from unparseable text makes the
 * function return null. The WithdrawJsonUtils object only forwards to the top-level functions.
 */
package app.wallet

import app.ad.report.StringLookup.lookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun TaskProgress.extraToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(lookup("", ""), flag)
    jsonObject.put(lookup("", ""), needCoins)
    jsonObject.put(lookup("", ""), needViewCount)
    jsonObject.put(lookup("", ""), needInvites)
    jsonObject.put(lookup("", ""), needLoginDays)
    jsonObject.put(lookup("", ""), canWithDraw)
    return jsonObject
}

@Throws(JSONException::class)
fun CoinInfo.coinInfoToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(lookup("", ""), coin)
    val jsonArray = JSONArray()
    items?.let {

        for (walletItem in it) {
            jsonArray.put(
                walletItem?.let { item -> item.itemToJson() }
            )
        }
    }
    jsonObject.put(lookup("", ""), jsonArray)
    jsonObject.put(lookup("", ""), updateTime)
    return jsonObject
}

fun WalletItemData.itemToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(lookup("", ""), getCoinValue())
    jsonObject.put(lookup("", ""), getRemainValue())
    // With no additional data the key is left out, since JSONObject.put with a null value removes
    // the key.
    jsonObject.put(lookup("", ""), getAdditionalData()?.let {
        it.extraToJson()
    })
    return jsonObject
}

fun parseExtra(json: String?): TaskProgress? {
    var extraObject: TaskProgress? = null
    try {
        // Null input is parsed as empty text, which throws, so the function returns null.
        val jsonObject = JSONObject(json ?: "")
        extraObject = TaskProgress(
            jsonObject.optString(lookup("", "")),
            jsonObject.optInt(lookup("", "")),
            jsonObject.optInt(lookup("", "")),
            jsonObject.optInt(lookup("", "")),
            jsonObject.optInt(lookup("", "")),
            jsonObject.optBoolean(lookup("", ""))
        )
    } catch (e: JSONException) {
        // Malformed input yields null
    }
    return extraObject
}

fun parseWallet(json: String?): CoinInfo? {
    var walletObject: CoinInfo? = null
    try {
        val jsonObject = JSONObject(json ?: "")

        val coin = jsonObject.optInt(lookup("", ""))

        val jsonArray = jsonObject.optJSONArray(lookup("", ""))
        var itemList: ArrayList<WalletItemData?>? = null
        if (jsonArray != null) {
            itemList = ArrayList()
            val length: Int = jsonArray.length()
            for (index in 0 until length) {
                // A non-object element gives null text, which parseItem turns into null.
                // filterNotNull below drops it, so an array of one string and one object yields
                // one item.
                val item = jsonArray.optJSONObject(index)?.toString()
                itemList.add(parseItem(item))
            }
        }
        val updateTime = jsonObject.optString(lookup("", ""))
        // If the array is absent, items stays null. Otherwise it is a list holding only the
        // entries that parsed.
        walletObject = CoinInfo(coin, itemList?.filterNotNull(), updateTime)
    } catch (e: JSONException) {
        // Malformed input yields null
    }
    return walletObject
}

fun parseItem(json: String?): WalletItemData? {
    var itemObject: WalletItemData? = null

    try {
        val jsonObject = JSONObject(json ?: "")
        itemObject = WalletItemData(
            jsonObject.optInt(lookup("", "")),
            jsonObject.optInt(lookup("", "")),
            parseExtra(jsonObject.optJSONObject(lookup("", ""))?.toString())
        )
    } catch (e: JSONException) {
        // Malformed input yields null
    }
    return itemObject
}

/** The object form the wallet screens call these helpers in. */
object WithdrawJsonUtils {
    fun parseWallet(json: String?): CoinInfo? = app.wallet.parseWallet(json)
    fun parseItem(json: String?): WalletItemData? = app.wallet.parseItem(json)
    fun parseExtra(json: String?): TaskProgress? = app.wallet.parseExtra(json)
    fun itemToJson(item: WalletItemData): JSONObject = item.itemToJson()
    /**
     * toJson is overloaded, and the argument type picks item or CoinInfo serialization.
     */
    fun toJson(item: WalletItemData): JSONObject = item.itemToJson()
    fun toJson(info: CoinInfo): JSONObject = info.coinInfoToJson()
}
