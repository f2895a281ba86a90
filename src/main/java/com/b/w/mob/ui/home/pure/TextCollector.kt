/*
 * Copies each emitted status string straight into the fragment's status text view.
 */
package com.b.w.mob.ui.home.pure

import kotlinx.coroutines.flow.FlowCollector

class TextCollector(private val fragment: PureChargeHomeFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.binding.statusText.text = value
    }
}
