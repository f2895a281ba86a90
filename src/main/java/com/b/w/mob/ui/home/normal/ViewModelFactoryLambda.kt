/*
 * Supplies a ViewModel factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory. Calling it always resolves the owner lazy.
 */
package com.b.w.mob.ui.home.normal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryLambda(private val fragment: Fragment, private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = (ownerLazy.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
