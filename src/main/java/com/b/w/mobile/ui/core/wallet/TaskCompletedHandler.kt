/*
 * Applies a task reward to the wallet. If the completed task's position equals a looked-up key,
 * handle passes the reward to fragment.updateCoins; otherwise nothing happens.
 */
package com.b.w.mobile.ui.core.wallet

import app.ad.report.StringLookup as LookupStrings
import app.reward.task.TaskRewardParams

class TaskCompletedHandler(
    private val taskCompletedMessage: TaskRewardParams,
    private val fragment: CWalletFragment
) {
    suspend fun handle() {
        if (taskCompletedMessage.taskPosition ==
            LookupStrings.StringLookup("", "")
        ) {
            fragment.updateCoins(taskCompletedMessage.taskReward)
        }
    }
}
