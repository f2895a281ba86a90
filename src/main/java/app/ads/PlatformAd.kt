/*
 * Immutable record of an ad's duration, platform id and optional ids.
 */
package app.ads

data class PlatformAd (
val duration: Int,
val platformId: Int,
val platformAppId: String?,
val platformAdId: String?,
)
