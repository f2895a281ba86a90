/*
 * On each emitted value, picks which of the three reward views to show by comparing TaskHub's
 * stored reset time with tomorrow's start; the emitted Int is ignored.
 */
package com.b.w.mob.ui.home.normal

import app.json.TimeSync
import app.reward.hub.TaskHub
import app.util.setGone
import app.util.setVisible
import app.util.startOfDay
import kotlinx.coroutines.flow.FlowCollector

class DailyResetCollector(
    private val fragment: ChargeHomeFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        checkDailyReward()
    }

    private fun checkDailyReward() {
        val now = TimeSync.getElapsedMillis()
        // 86400000 ms is one day, and AdErrorCallback stores this same value after a reward ad.
        val nextResetTime = startOfDay(now) + 86400000

        // The claimed view is shown only when the stored reset time is the start of the following day
        if (TaskHub.getZeroTime() != nextResetTime) {
            // A value stored on an earlier day lands here, so the reward shows as available again.
            fragment.binding.rewardPendingView.setGone()
            fragment.binding.rewardClaimedView.setGone()
            fragment.binding.rewardAvailableView.setVisible()
        } else {
            fragment.binding.rewardPendingView.setGone()
            fragment.binding.rewardClaimedView.setVisible()
            fragment.binding.rewardAvailableView.setGone()
        }
    }
}
