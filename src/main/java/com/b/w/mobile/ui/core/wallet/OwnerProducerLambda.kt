/*
 * Adapts an owner-producing function to a function object; each call reruns the wrapped producer
 * without caching its result.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerLambda(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        val result = ownerProducer.invoke()
        val value = result
        return value
    }
}
