/*
 * Holds one read-only Boolean, hasWifi, that is set once at construction.
 */
package app.state

class WifiState(val hasWifi: Boolean)
