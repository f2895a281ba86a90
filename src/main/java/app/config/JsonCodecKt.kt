/*
 * Converts between JSON text and the ConfigBundle model tree, in both directions, with keys
 * supplied by StringLookup.decode. parseConfig reads the top-level fields, turns each nested
 * object back into a string and hands it to parseRewardConfig, parseGroup (which calls
 * parsePlacement per element) and parseTally. configToJson walks the same tree in reverse through
 * rewardToJson, intervalStylesToJson, placementToJson and valueToJson. The parsers signal failure
 * by returning null rather than throwing, while the writers declare JSONException. Absent keys
 * fall back to org.json defaults: false, empty string, 0 or null.
 */
package app.config

import app.ad.report.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Any exception while parsing, including a malformed root, yields null for the whole bundle rather
 * than a partial one.
 */
fun parseConfig(json: String?): ConfigBundle? {
    return try {
        val root = JSONObject(json)
        val showFlag = root.optBoolean(StringLookup.decode("", ""))
        val doubleFlag = root.optBoolean(StringLookup.decode("", ""))
        val title = root.optString(StringLookup.decode("", ""))
        val subtitle = root.optString(StringLookup.decode("", ""))
        val count = root.optInt(StringLookup.decode("", ""))
        val rewardObj = root.optJSONObject(StringLookup.decode("", ""))
        // A missing nested object leaves its field null; a present one is re-serialized and parsed
        // on its own, so a failure inside it only nulls that field.
        val rewardConfig = rewardObj?.toString()?.let { parseRewardConfig(it) }
        val intervalObj = root.optJSONObject(StringLookup.decode("", ""))
        val intervalStyles = intervalObj?.toString()?.let { parseGroup(it) }
        val tallyObj = root.optJSONObject(StringLookup.decode("", ""))
        val valueConfig = tallyObj?.toString()?.let { parseTally(it) }
        ConfigBundle(
            showFlag = showFlag,
            doubleFlag = doubleFlag,
            title = title,
            subtitle = subtitle,
            count = count,
            rewardConfig = rewardConfig,
            intervalStyles = intervalStyles,
            valueConfig = valueConfig,
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns null both on parse failure and when every counter is zero, so callers cannot tell the
 * two apart.
 */
fun parseRewardConfig(json: String): RewardConfig? {
    return try {
        val root = JSONObject(json)
        // No reward config when all five counters are zero
        if (root.optInt(StringLookup.decode("", "")) == 0 &&
            root.optInt(StringLookup.decode("", "")) == 0 &&
            root.optInt(StringLookup.decode("", "")) == 0 &&
            root.optInt(StringLookup.decode("", "")) == 0 &&
            root.optInt(StringLookup.decode("", "")) == 0
        ) {
            return null
        }
        val noviceRewardShow = root.optInt(StringLookup.decode("", ""))
        val noviceRewardCount = root.optInt(StringLookup.decode("", ""))
        val noviceDoubleRewardShow = root.optInt(StringLookup.decode("", ""))
        val noviceDoubleRewardCount = root.optInt(StringLookup.decode("", ""))
        val rewardCeilingValue = root.optInt(StringLookup.decode("", ""))
        val itemsArray = root.optJSONArray(StringLookup.decode("", ""))
        // An absent array gives a null list, but an empty array gives an empty list.
        val hugeCashItems = itemsArray?.let { arr ->
            val list = ArrayList<Int>()
            for (i in 0 until arr.length()) {
                // optInt turns non-numeric entries into 0, so [5, "x", 7] becomes [5, 0, 7].
                list.add(arr.optInt(i))
            }
            list
        }
        val tokenRate = root.optInt(StringLookup.decode("", ""))
        RewardConfig(
            noviceRewardShow = noviceRewardShow,
            noviceRewardCount = noviceRewardCount,
            noviceDoubleRewardShow = noviceDoubleRewardShow,
            noviceDoubleRewardCount = noviceDoubleRewardCount,
            rewardCeilingValue = rewardCeilingValue,
            hugeCashItems = hugeCashItems,
            tokenRate = tokenRate,
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Only JSONException is caught here, unlike the Exception catch in parseConfig; a null input
 * becomes "" and fails as a JSONException, giving null.
 */
fun parseGroup(json: String?): IntervalStyles? {
    return try {
        val root = JSONObject(json ?: "")
        val interval = root.optInt(StringLookup.decode("", ""))
        val stylesArray = root.optJSONArray(StringLookup.decode("", ""))
        val styles = stylesArray?.let { arr ->
            val list = ArrayList<PlacementConfig?>()
            for (i in 0 until arr.length()) {
                // For an element that is not an object, optJSONObject gives null, Kotlin's
                // toString gives "null", and parsePlacement fails to parse that, so the list keeps
                // a null entry in that position instead of shifting later ones.
                list.add(parsePlacement(arr.optJSONObject(i).toString()))
            }
            list
        }
        IntervalStyles(interval, styles)
    } catch (e: JSONException) {
        null
    }
}

/**
 * The string read into subtitle is stored as iconUrl, and limit is stored as weight.
 */
fun parsePlacement(json: String?): PlacementConfig? {
    return try {
        val root = JSONObject(json ?: "")
        val alias = root.optString(StringLookup.decode("", ""))
        val subtitle = root.optString(StringLookup.decode("", ""))
        val interval = root.optInt(StringLookup.decode("", ""))
        val limit = root.optInt(StringLookup.decode("", ""))
        val target = root.optString(StringLookup.decode("", ""))
        val sceneArray = root.optJSONArray(StringLookup.decode("", ""))
        val scene = sceneArray?.let { arr ->
            val list = ArrayList<String>()
            for (i in 0 until arr.length()) {
                list.add(arr.optString(i))
            }
            list
        }
        val titleArray = root.optJSONArray(StringLookup.decode("", ""))
        val titleList = titleArray?.let { arr ->
            val list = ArrayList<String>()
            for (i in 0 until arr.length()) {
                list.add(arr.optString(i))
            }
            list
        }
        val contentArray = root.optJSONArray(StringLookup.decode("", ""))
        val contentList = contentArray?.let { arr ->
            val list = ArrayList<String>()
            for (i in 0 until arr.length()) {
                list.add(arr.optString(i))
            }
            list
        }
        PlacementConfig(
            alias = alias,
            iconUrl = subtitle,
            interval = interval,
            weight = limit,
            target = target,
            scene = scene,
            titleList = titleList,
            contentList = contentList,
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * Returns null on a null or malformed input; a missing key yields a holder with value 0.
 */
fun parseTally(json: String?): ValueHolder? {
    return try {
        val root = JSONObject(json ?: "")
        ValueHolder(value = root.optInt(StringLookup.decode("", "")))
    } catch (e: JSONException) {
        null
    }
}

/**
 * putOpt skips null values, so a null nested config omits its key entirely rather than writing a
 * JSON null.
 */
@Throws(JSONException::class)
fun configToJson(config: ConfigBundle): JSONObject {
    val obj = JSONObject()
    obj.putOpt(StringLookup.decode("", ""), config.showFlag)
    obj.putOpt(StringLookup.decode("", ""), config.doubleFlag)
    obj.putOpt(StringLookup.decode("", ""), config.title)
    obj.putOpt(StringLookup.decode("", ""), config.subtitle)
    obj.putOpt(StringLookup.decode("", ""), config.count)
    obj.putOpt(StringLookup.decode("", ""), config.rewardConfig?.let { rewardToJson(it) })
    obj.putOpt(StringLookup.decode("", ""), config.intervalStyles?.let { intervalStylesToJson(it) })
    obj.putOpt(StringLookup.decode("", ""), config.valueConfig?.let { valueToJson(it) })
    return obj
}

@Throws(JSONException::class)
fun rewardToJson(config: RewardConfig): JSONObject {
    val obj = JSONObject()
    obj.putOpt(StringLookup.decode("", ""), config.noviceRewardShow)
    obj.putOpt(StringLookup.decode("", ""), config.noviceRewardCount)
    obj.putOpt(StringLookup.decode("", ""), config.noviceDoubleRewardShow)
    obj.putOpt(StringLookup.decode("", ""), config.noviceDoubleRewardCount)
    obj.putOpt(StringLookup.decode("", ""), config.rewardCeilingValue)
    val itemsArray = JSONArray()
    // The array is always written, even when hugeCashItems is null, so parsing the output back
    // yields an empty list instead of null.
    config.hugeCashItems?.forEach { itemsArray.put(it) }
    obj.put(StringLookup.decode("", ""), itemsArray)
    obj.putOpt(StringLookup.decode("", ""), config.tokenRate)
    return obj
}

@Throws(JSONException::class)
fun intervalStylesToJson(config: IntervalStyles): JSONObject {
    val obj = JSONObject()
    // Unlike the putOpt calls elsewhere, put writes the key unconditionally; interval is always
    // present, so nothing is skipped.
    obj.put(StringLookup.decode("", ""), config.interval)
    val stylesArray = JSONArray()
    config.styles?.forEach {
        // Null placements are appended as null entries, keeping the indices of later placements
        // aligned.
        stylesArray.put(it?.let { p -> placementToJson(p) })
    }
    obj.put(StringLookup.decode("", ""), stylesArray)
    return obj
}

@Throws(JSONException::class)
fun placementToJson(config: PlacementConfig): JSONObject {
    val obj = JSONObject()
    obj.putOpt(StringLookup.decode("", ""), config.alias)
    obj.putOpt(StringLookup.decode("", ""), config.iconUrl)
    obj.putOpt(StringLookup.decode("", ""), config.interval)
    obj.putOpt(StringLookup.decode("", ""), config.weight)
    obj.putOpt(StringLookup.decode("", ""), config.target)
    // All three arrays are written even when their lists are null, so a parse of this output
    // yields empty lists, not nulls.
    val sceneArray = JSONArray()
    config.scene?.forEach { sceneArray.put(it) }
    obj.put(StringLookup.decode("", ""), sceneArray)
    val titleArray = JSONArray()
    config.titleList?.forEach { titleArray.put(it) }
    obj.put(StringLookup.decode("", ""), titleArray)
    val contentArray = JSONArray()
    config.contentList?.forEach { contentArray.put(it) }
    obj.put(StringLookup.decode("", ""), contentArray)
    return obj
}

@Throws(JSONException::class)
fun valueToJson(config: ValueHolder): JSONObject {
    val obj = JSONObject()
    // Mirrors parseTally: a single integer under one key.
    obj.put(StringLookup.decode("", ""), config.value)
    return obj
}
