/*
 * Hands out view models from one process-wide ViewModelProvider, built lazily with the Android
 * application factory, so repeated requests for a class return the same instance.
 */
package com.b.w.mobile.ui.core.bus

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.util.AppContext

/**
 * Provider for application class view model
 */
object ApplicationScopeViewModelProvider : ViewModelStoreOwner {

    // A new store on every call; the provider keeps the one it received when created.
    override val viewModelStore: ViewModelStore get() = ViewModelStore()
    val viewModelProvider: ViewModelProvider get() = viewModelProviderLazy.value
    @JvmField
    val viewModelProviderLazy: Lazy<ViewModelProvider> = lazy {
        // The application context must be set before the first lookup, or the !! throws and the
        // lazy retries on the next access.
        val context: Context = AppContext.applicationContext!!
        val application = context as Application
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ViewModelProvider(
            this, factory
        )
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return viewModelProvider.get(modelClass)
    }

    /**
     * Alias of getViewModel, as is get below.
     */
    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T = getViewModel(modelClass)

    fun <T : ViewModel> get(modelClass: Class<T>): T = getViewModel(modelClass)

}
