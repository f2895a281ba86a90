/*
 * Exposes this app's own icon, label and version name as state flows for an about screen. All
 * three values are read from the package manager once, when the view model is constructed. Each
 * flow starts with that value and nothing here updates it later.
 */
package com.b.w.mobile.ui.core.about

import androidx.annotation.NonNull
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AboutViewModel(@NonNull application: Application) : BaseViewModel(application) {

    @NonNull
    val applicationInfo: ApplicationInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)

    @NonNull
    val icon: MutableStateFlow<Drawable> = MutableStateFlow(applicationInfo.loadIcon(application.packageManager))

    @NonNull
    val label: MutableStateFlow<CharSequence> = MutableStateFlow(applicationInfo.loadLabel(application.packageManager))

    /**
     * The version comes from the package info, not the application info. The !! throws a
     * NullPointerException during construction if the package has no version name.
     */
    @NonNull
    val version: MutableStateFlow<String> = MutableStateFlow(application.packageManager.getPackageInfo(application.packageName, 0).versionName!!)

}
