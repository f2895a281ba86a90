/*
 * Collects visibility flags and updates the activity window through ActivityHelper with -1 when a
 * flag is true; false values do nothing.
 */
package com.b.w.mobile.ui.core.wallet

import helper.ActivityHelper
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(private val activity: CWalletActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleVisibility(value)

    private fun handleVisibility(visible: Boolean) {
        if (visible) {
            ActivityHelper.updateWindow(activity, -1)
        }
    }
}
