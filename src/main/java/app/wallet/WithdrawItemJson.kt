/*
 * Converts a WithdrawItem to and from a JSONObject whose keys come from StringLookup.decode, and
 * builds one from WalletItemData. The serializer and the parser read their keys in the same field
 * order, so an item written by toJson can be read back by parseWithdrawItem.
 */
package app.wallet

import app.ad.report.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun WithdrawItem.toJson() = JSONObject().apply {
    put(StringLookup.decode("", ""), id)
    put(StringLookup.decode("", ""), cash)
    put(StringLookup.decode("", ""), cashVisible)
    put(StringLookup.decode("", ""), flag)
    put(StringLookup.decode("", ""), weight)
    put(StringLookup.decode("", ""), needViewCount)
    put(StringLookup.decode("", ""), isNovice)
    put(StringLookup.decode("", ""), isHuge)
    put(StringLookup.decode("", ""), isMirage)
    put(StringLookup.decode("", ""), isFakeNovice)
}

/**
 * A null string becomes "", which makes JSONObject throw JSONException, so the result is null.
 * Missing keys fall back to the opt defaults: 0, false, and "" for flag.
 */
fun parseWithdrawItem(json: String?) = try {
    JSONObject(json ?: "").let {
        WithdrawItem(
            id = it.optInt(StringLookup.decode("", "")),
            cash = it.optInt(StringLookup.decode("", "")),
            cashVisible = it.optInt(StringLookup.decode("", "")),
            flag = it.optString(StringLookup.decode("", "")),
            weight = it.optInt(StringLookup.decode("", "")),
            needViewCount = it.optInt(StringLookup.decode("", "")),
            isNovice = it.optBoolean(StringLookup.decode("", "")),
            isHuge = it.optBoolean(StringLookup.decode("", "")),
            isMirage = it.optBoolean(StringLookup.decode("", "")),
            isFakeNovice = it.optBoolean(StringLookup.decode("", "")),
        )
    }
} catch (e: JSONException) {
    null
}

/**
 * Integer division turns coin into cash, so coin 250 gives 2. The id of 0 lets Room assign a key,
 * and needViewCount falls back to 5 when it is absent.
 */
fun toWithdrawItem(walletItemData: WalletItemData) = WithdrawItem(
    id = 0,
    cash = walletItemData.coin / 100,
    cashVisible = walletItemData.coin / 100,
    flag = walletItemData.additional?.flag,
    weight = 1,
    needViewCount = walletItemData.additional?.needViewCount ?: 5,
    isNovice = false,
    isHuge = false,
    isMirage = false,
    isFakeNovice = false,
)

// The receiver forms the lucky-draw dialogs call these in
fun String?.fromJson(): WithdrawItem? = parseWithdrawItem(this)
/**
 * Both String extensions delegate to parseWithdrawItem, so they return the same result.
 */
fun String?.toWithdrawItem(): WithdrawItem? = parseWithdrawItem(this)
fun WalletItemData.fromWalletItemData(): WithdrawItem = toWithdrawItem(this)
