/*
 * Supplies CreationExtras to a viewModels()-style delegate. It prefers the caller's producer and
 * falls back to the activity's defaults.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// 用于 viewModels() 之类的委托
internal class CreationExtrasProducer : () -> CreationExtras {

    private val extrasProducer: (() -> CreationExtras?)?
    private val activity: ComponentActivity

    constructor(extrasProducer: (() -> CreationExtras?)?, activity: ComponentActivity) {
        this.extrasProducer = extrasProducer
        this.activity = activity
    }

    override fun invoke(): CreationExtras {
        // If extrasProducer is null, or it returns null, the activity's
        // defaultViewModelCreationExtras are used.
        return ((this.extrasProducer?.invoke()?: null) ?: activity.defaultViewModelCreationExtras)
    }

}
