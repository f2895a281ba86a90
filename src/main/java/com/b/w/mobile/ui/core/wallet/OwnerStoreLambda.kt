/*
 * Returns the ViewModelStore of an owner held in a Lazy, resolving the owner on the first call and
 * reading its store on each call.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val viewModelStoreOwner = ownerDelegate.value
        val value = viewModelStoreOwner
        return value.viewModelStore
    }
}
