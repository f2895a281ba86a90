package app.ad.report

import app.markers.AdActivityCallback
import app.util.AppContext
import core.AppContextHolder

/** The parameters the app adds to every timed event: its version and channel. */
class ExtrasProvider : AdActivityCallback {
    override fun getExtraParams(): Map<String, Any?> {
        val context = AppContext.getInstance().getContext()
        val version = context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
        return mapOf("app_version" to version, "channel" to AppContextHolder.config?.channel)
    }
}
