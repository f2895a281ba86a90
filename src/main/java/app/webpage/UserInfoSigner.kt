package app.webpage

import android.content.Context
import app.ad.report.StringLookup
import app.callbacks.CallbackHub
import app.callbacks.TextSearch
import app.markers.TrackingFacade
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.web.WebActivity

object UserInfoSigner {

    // Builds the payload bytes passed to the web page
    fun buildSignatureBytes(): ByteArray {
        TrackingFacade.getTrackerState().refresh()
        val userToken = CallbackHub.userToken().toString()
        val firstValue = StringLookup.decode("", "")
        val secondValue = StringLookup.decode("", "")
        val strData =
            StringLookup.decode("", "") + firstValue + StringLookup.decode(
                "",
                ""
            ) + secondValue + StringLookup.decode(
                "",
                ""
            ) + userToken
        return strData.toByteArray(Charsets.UTF_8)
    }

    // Opens the page, attaching the payload only when the check passes
    fun openPage(context: Context) {
        val title = context.resources.getString(R.string.user_info_page_url)
        if (TextSearch.matches("", "", title, "", "", title, false, 2, null)) {
            WebActivity.open(context, title, byteArray = buildSignatureBytes())
        } else {
            WebActivity.open(context, title)
        }
    }

    // The name the menu, the shortcut and the settings open the page by
    fun openWebPage(context: Context) = openPage(context)

    @JvmField
    val signatureKey: String = StringLookup.decode("", "")
}
