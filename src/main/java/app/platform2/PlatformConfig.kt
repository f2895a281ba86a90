/*
 * Pairs a platform id with its app id for that platform.
 */
package app.platform2

data class PlatformConfig(
    val platformId: Int,
    val platformAppId: String?
)
