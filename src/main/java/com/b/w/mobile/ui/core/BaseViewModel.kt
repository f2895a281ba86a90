/*
 * Gives view models application-scoped access to string resources, so they need no Activity
 * context.
 */
package com.b.w.mobile.ui.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    public fun getString(resId: Int): String {
        return getApplication<Application>().getString(resId)
    }

}
