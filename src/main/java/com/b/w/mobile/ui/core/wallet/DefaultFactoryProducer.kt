/*
 * Returns the activity's default view-model factory each time it is invoked, so it can serve as a
 * factory producer function.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
