/*
 * Holds a fixed list of 38 strings decoded through StringLookup and exposes it both as a plain
 * list and as the starting value of a state flow. The list is built lazily, but labelsFlow reads
 * it while the view model is being constructed, so in practice the decoding happens at
 * construction.
 */
package com.b.w.mob.ui.brivelin

import android.app.Application
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class BriveLinViewModel(application: Application) : BaseViewModel(application) {

    /**
     * This is declared before labelsFlow, so the delegate exists when that property's initializer
     * calls currentLabels(). The decoded list is cached after the first read.
     */
    private val labels by lazy {
        listOf(
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
        )
    }

    /**
     * Returns the same cached list instance on every call.
     */
    fun currentLabels(): List<String> = labels

    /**
     * The flow starts with the decoded list and this class never emits another value. Because the
     * flow is public and mutable, any later update comes from callers assigning its value.
     */
    val labelsFlow: MutableStateFlow<List<String>> = MutableStateFlow(currentLabels())

}
