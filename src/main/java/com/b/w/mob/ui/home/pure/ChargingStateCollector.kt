/*
 * Reacts to each charging-state emission by showing either the charging view or the remaining-time
 * text, refreshing that text from the fragment's power estimate, and running or stopping the
 * charge animation.
 */
package com.b.w.mob.ui.home.pure

import android.view.View
import com.b.w.mob.ui.home.R
import kotlinx.coroutines.flow.FlowCollector

class ChargingStateCollector(private val fragment: PureChargeHomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.chargingView.visibility = if (value) View.VISIBLE else View.GONE
        fragment.binding.remainTimeText.visibility = if (!value) View.VISIBLE else View.GONE
        fragment.binding.remainTimeText.text = fragment.getString(R.string.remain_time, fragment.getPowerInfo())
        if (value) {
            fragment.binding.chargeView.start()
        } else {
            fragment.binding.chargeView.stop()
            // When not charging, the stopped view shows the view model's latest battery level as
            // static progress.
            fragment.binding.chargeView.progress = fragment.viewModel.batteryLevel.value
        }
    }
}
