/*
 * Supplies the CreationExtras for a ViewModel lookup from up to three sources in order: the
 * optional producer, then the owner's default extras when the owner implements
 * HasDefaultViewModelProviderFactory, and otherwise CreationExtras.Empty.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasLambda = extrasProducer
        val defaultCreationExtras = extrasLambda?.invoke()

        // A producer that returns null falls through to the owner, the same as having no producer.
        if (defaultCreationExtras != null) {
            return defaultCreationExtras
        }

        // The Lazy owner is only resolved here, so a non-null producer result never forces it.
        val viewModelStoreOwner = ownerDelegate.value
        val objectValue = viewModelStoreOwner
        val defaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? =
            objectValue as? HasDefaultViewModelProviderFactory
        val factory1 = defaultViewModelProviderFactory
        if (factory1 != null) {
            return factory1.defaultViewModelCreationExtras
        }

        return CreationExtras.Empty
    }
}
