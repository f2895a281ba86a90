/*
 * Fills the protobuf Common header each API request carries from the app's package info, the
 * channel key and Build fields. Each call builds a fresh header; create, buildCommon and
 * commonInfo all return build's result.
 */
package app.api

import android.os.Build
import androidx.core.app.proto.CommonOuterClass.Common
import app.util.AppContext
import com.b.w.mobile.ui.core.readChannelKey

/** The header each API request carries: the app, its channel and the device. */
object CommonParams {

    @JvmStatic
    fun build(): Common {
        // Throws if AppContext has no context yet.
        val context = AppContext.context!!
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Nullable values become empty strings because protobuf setters reject null.
        return Common.newBuilder()
            .setPkg(context.packageName)
            .setVersionCode(packageInfo.versionCode)
            .setVersionName(packageInfo.versionName.orEmpty())
            .setChannel(readChannelKey().orEmpty())
            .setBrand(Build.BRAND.orEmpty())
            .setModel(Build.MODEL.orEmpty())
            .setOsVersion(Build.VERSION.RELEASE.orEmpty())
            .build()
    }

    @JvmStatic
    fun create(): Common = build()

    @JvmStatic
    fun buildCommon(): Common = build()

    @JvmStatic
    fun commonInfo(): Common = build()
}
