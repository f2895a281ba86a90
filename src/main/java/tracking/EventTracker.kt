/*
 * Declares one tracking call per event kind, each taking an action string plus an optional map of
 * extra parameters.
 */
package tracking

interface EventTracker {
    /**
     * The map defaults to null, so callers may pass only the action; overriding implementations
     * inherit this default and cannot declare their own, so each must handle a null map.
     */
    fun trackEvent(action: String, customParams: Map<String, Any>? = null)
    fun trackPurchase(action: String, customParams: Map<String, Any>? = null)
    fun trackScreen(action: String, customParams: Map<String, Any>? = null)
    fun trackLogin(action: String, customParams: Map<String, Any>? = null)
    fun trackSignup(action: String, customParams: Map<String, Any>? = null)
    fun trackError(action: String, customParams: Map<String, Any>? = null)
    fun trackTiming(action: String, customParams: Map<String, Any>? = null)
    fun trackShare(action: String, customParams: Map<String, Any>? = null)
    fun trackSearch(action: String, customParams: Map<String, Any>? = null)
    fun trackAdClick(action: String, customParams: Map<String, Any>? = null)
    fun trackAdView(action: String, customParams: Map<String, Any>? = null)
    fun trackCustom(action: String, customParams: Map<String, Any>? = null)
}
