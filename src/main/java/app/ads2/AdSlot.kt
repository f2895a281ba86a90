/*
 * Holds the settings for one ad slot: its id, platform config, platform ad id, model id, extra
 * data and size. It also adds alias getters and a text form built from appender helpers.
 */
package app.ads2

import app.ad.PrefixedIntAppender
import app.ad.StringKeyAppender as StringAppender
import app.ad.report.StringLookup as LookupStrings
import app.platform2.PlatformConfig
import text.TextBuilderHelper as CloseParenAppender

/**
 * Ad Slot配置类
 */
data class AdSlot(
    val slotId: Int,
    val platformInfo: PlatformConfig?,
    val platformAdId: String?,
    val modelId: Int?,
    val extra: String?,
    val adWidth: Int, val adHeight: Int
) {
    /**
     * Alias of platformInfo; both return the same value.
     */
    val platformConfig: PlatformConfig? get() = platformInfo

    /** The model id (100 splash ... 500 feed) as the adapters name it. */
    val responseCode: Int? get() = modelId

    /**
     * Builds the text by alternating lookup pieces with key/value appends for each field in
     * declaration order, then ends with adHeight followed by ')'.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(LookupStrings.StringLookup.lookup("", ""))
        PrefixedIntAppender.appendIntAndKey(sb, slotId, "", "")
        // platformInfo and modelId go through Kotlin's nullable toString, so a null value shows as
        // the text null.
        sb.append(platformInfo.toString())
        sb.append(LookupStrings.StringLookup.lookup("", ""))
        StringAppender.appendStringAndKey(sb, platformAdId, "", "")
        sb.append(modelId.toString())
        sb.append(LookupStrings.StringLookup.lookup("", ""))
        StringAppender.appendStringAndKey(sb, extra, "", "")
        PrefixedIntAppender.appendIntAndKey(sb, adWidth, "", "")
        return CloseParenAppender.appendIntAndClose(sb, adHeight, ')')
    }
}
