/*
 * Shows each emitted battery level as the enlarged power number and refreshes the remaining-time
 * text.
 */
package com.b.w.mob.ui.home.pure

import com.b.w.mob.ui.home.R
import kotlinx.coroutines.flow.FlowCollector

class PowerLevelCollector(private val fragment: PureChargeHomeFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.showPowerNumber(value)
        fragment.binding.remainTimeText.text =
            fragment.getString(R.string.remain_time, fragment.getPowerInfo())
        // While charging, the running animation owns the progress, so only a stopped view takes
        // the level.
        if (fragment.viewModel.isCharging.value.not()) {
            fragment.binding.chargeView.progress = value
        }
    }
}
