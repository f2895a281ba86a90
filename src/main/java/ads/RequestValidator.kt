/*
 * Checks that two or three values are non-null. Each check goes through Kotlin's Intrinsics, which
 * throws a NullPointerException whose message comes from StringLookup applied to the pair before
 * the value. The six-argument validateRequest is the base. The nine-argument one calls it and then
 * checks a third value. Every other method forwards to one of these two, so they differ only in
 * name and in how many values they check. Checks run left to right and stop at the first null.
 */
package ads

import app.ad.report.StringLookup
import kotlin.jvm.internal.Intrinsics

/**
 * The decompiled null-checks of the ad code, under the names its callers use: each value that
 * follows a lookup pair must not be null (the pair is the check's message). Nothing is returned.
 */
object RequestValidator {
    /**
     * If the first value is null the second is never checked.
     */
    @JvmStatic
    fun validateRequest(data1: String, key1: String, value1: Any?, data2: String, key2: String, value2: Any?) {
        // The message lookup is evaluated before each check, even when the value is non-null.
        Intrinsics.checkNotNullExpressionValue(value1, StringLookup.lookup(data1, key1))
        Intrinsics.checkNotNullExpressionValue(value2, StringLookup.lookup(data2, key2))
    }

    /**
     * Only the positions of the arguments matter. The two-pair check runs first, so a null in the
     * first two values throws before the third value is examined.
     */
    @JvmStatic
    fun validateRequest(
        timestamp: String, key: String, transactionId: Any?,
        userId: String, sessionKey: String, scene: Any?,
        adId: String, adStyle: String, position: Any?,
    ) {
        validateRequest(timestamp, key, transactionId, userId, sessionKey, scene)
        Intrinsics.checkNotNullExpressionValue(position, StringLookup.lookup(adId, adStyle))
    }

    // The same checks under the other names the code calls them by.
    @JvmStatic fun validate(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?) = validateRequest(d1, k1, v1, d2, k2, v2)
    @JvmStatic fun validate(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
    /**
     * validateContainer and validateThirdPartyAdapterExistence take the six-argument form and
     * check just two values.
     */
    @JvmStatic fun validateContainer(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?) = validateRequest(d1, k1, v1, d2, k2, v2)
    @JvmStatic fun validateThirdPartyAdapterExistence(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?) = validateRequest(d1, k1, v1, d2, k2, v2)
    /**
     * From here down, every method forwards to the nine-argument check. Despite names like report
     * or logEvent, none of them sends or records anything.
     */
    @JvmStatic fun report(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
    @JvmStatic fun reportVideo(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
    @JvmStatic fun reportVideoFinish(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
    @JvmStatic fun logAdRevenue(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
    @JvmStatic fun reportAdValueWithRequestId(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
    @JvmStatic fun send(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
    @JvmStatic fun emitAdCreditedEvent(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
    @JvmStatic fun logEvent(d1: String, k1: String, v1: Any?, d2: String, k2: String, v2: Any?, d3: String, k3: String, v3: Any?) = validateRequest(d1, k1, v1, d2, k2, v2, d3, k3, v3)
}
