/*
 * Immutable holder for the five string fields of a deep link.
 */
package app.ads

data class DeepLinkData (
val deepLink: String,
val channelAlias: String,
val linkUrl: String,
val coverUrlAlias: String,
val taskId: String,
)
