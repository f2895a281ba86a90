/*
 * Grants a task's coin reward to the wallet activity only when the task's position equals a
 * looked-up key.
 */
package com.b.w.mobile.ui.core.wallet

import app.reward.task.TaskRewardParams
import app.ad.report.StringLookup

suspend fun DWalletActivity.rewardCoinsIfTaskDone(taskCompletedMessage: TaskRewardParams) {
    if (taskCompletedMessage.taskPosition == StringLookup.lookup("", "")) {
        rewardCoins(
            taskCompletedMessage.taskReward
        )
    }
}
