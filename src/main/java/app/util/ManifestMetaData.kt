/*
 * Reads string values from the app's manifest meta-data and supplies a fallback for null or empty
 * strings.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

/**
 * Returns null when the context is null, the key is null or empty, the package can't be found,
 * there is no meta-data bundle, or the stored value isn't a string.
 */
fun getMetaData(ctx: Context?, key: String?): String? {
    var data: String? = null
    if (ctx != null && !TextUtils.isEmpty(key)) {
        try {
            val pm: PackageManager? = ctx.packageManager
            if (pm != null) {
                val appInfo =
                    pm.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                data = appInfo.metaData?.getString(key)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
    return data
}

fun String?.orDefault(defaultValue: String): String {
    return if (isNullOrEmpty()) defaultValue else this
}
