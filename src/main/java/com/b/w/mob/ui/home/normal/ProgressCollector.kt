/*
 * Forwards each emitted progress value to the fragment's progress view, but drops values while the
 * view model reports charging.
 */
package com.b.w.mob.ui.home.normal

import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(
    private val fragment: ChargeHomeFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateProgress(value)
    }

    private fun updateProgress(progress: Int) {
        // Only update the progress view while not running
        if (!fragment.viewModel.charging.value) {
            fragment.binding.progressView.updateProgress(progress)
        }
    }
}
