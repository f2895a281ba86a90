package network

/** The kind of the active connection. */
enum class NetworkType {
    NONE,
    CELLULAR,
    WIFI
}
