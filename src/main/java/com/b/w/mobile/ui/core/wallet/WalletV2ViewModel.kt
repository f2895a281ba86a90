/*
 * Exposes a list of display strings as a state flow, seeded from sixteen resolved strings built
 * lazily.
 */
package com.b.w.mobile.ui.core.wallet

import android.app.Application
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WalletV2ViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Lazy evaluation runs the sixteen lookups once; later calls to defaultItems return that same
     * list.
     */
    private val defaultItemsLazy = lazy {
        listOf(
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", ""),
            StringLookup.resolve("", "")
        )
    }

    /**
     * Calling defaultItems here forces the lazy list during construction, so it is built as soon
     * as the view model exists.
     */
    val itemsFlow = MutableStateFlow<List<String>>(defaultItems())

    fun defaultItems() = defaultItemsLazy.value
}
