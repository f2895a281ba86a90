package appinfo

import android.os.Build
import app.markers.TrackingFacade
import app.util.AppContext

/**
 * Reports the app and device the launcher runs on, once per start (after the agreement,
 * for a logged-in user), through the tracking facade.
 */
object AppInfoReporter {

    fun reportAppInfoOnStart() {
        val context = AppContext.context
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        TrackingFacade.reportEvent(
            "app_info",
            "start",
            mapOf(
                "package" to context.packageName,
                "version_name" to packageInfo.versionName,
                "version_code" to packageInfo.versionCode,
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "sdk_int" to Build.VERSION.SDK_INT,
            ),
            false
        )
    }
}
