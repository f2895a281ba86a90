/*
 * Mirrors a loading flag onto the fragment's loading view and progress view, starting the progress
 * animation on true and stopping it on false.
 */
package com.b.w.mob.ui.home.normal

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(
    private val fragment: ChargeHomeFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateLoading(value)
    }

    private fun updateLoading(loading: Boolean) {
        // Show the loading view only while loading
        fragment.binding.loadingView.isVisible = loading

        if (loading) {
            fragment.binding.progressView.startLoading()
        } else {
            fragment.binding.progressView.stopLoading()
            // Reads batteryLevel at this moment, not a value carried by this flow.
            fragment.binding.progressView.updateProgress(
                fragment.viewModel.batteryLevel.value
            )
        }
    }
}
