/*
 * Gives a WebView's JavaScript a method that returns the user token and a string resource as JSON
 * text. If any step throws, it returns an empty string.
 */
package app.webpage

import android.webkit.JavascriptInterface
import app.ad.report.StringLookup
import app.util.AppContext as AppContextProvider
import app.callbacks.CallbackHub
import app.markers.TrackingFacade
import com.b.w.mobile.ui.core.R
import org.json.JSONObject

class UserInfoBridge {
    @JavascriptInterface
    fun getUserInfo(): String {
        try {
            var json = JSONObject()
            val firstKey = StringLookup.decode("", "")
            // The tracker refresh runs before the token is read and stored under the first key.
            TrackingFacade.getTrackerState().refresh()
            json.put(firstKey, CallbackHub.userToken().toString())
            json.put(
                StringLookup.decode("", ""),
                AppContextProvider.holder.current().appContext().resources.getString(
                    R.string.user_info_extra
                )
            )
            return json.toString()
        } catch (e: Exception) {
            // Any failure yields an empty result
        }
        return ""
    }
}
