/*
 * Supplies CreationExtras for a ViewModel lookup. It uses the given producer's result if non-null,
 * otherwise the owner's default extras when the owner has a default factory, otherwise Empty. The
 * owner lazy is read only on fallback.
 */
package com.b.w.mob.ui.home.normal

import androidx.lifecycle.ViewModelStoreOwner

private class CreationExtrasLambda(private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras?)?, private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras = extrasProducer?.invoke() ?: (ownerLazy.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
}
