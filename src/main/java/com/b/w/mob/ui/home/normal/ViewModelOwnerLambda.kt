/*
 * Casts the producer's result to ViewModelStoreOwner and throws ClassCastException for any other
 * type.
 */
package com.b.w.mob.ui.home.normal

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerLambda(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
