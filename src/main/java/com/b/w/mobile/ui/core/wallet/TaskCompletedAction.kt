/*
 * Shows a task's reward coins in the wallet only when the task position matches a looked-up
 * string; any other position is ignored.
 */
package com.b.w.mobile.ui.core.wallet

import app.ad.report.StringLookup
import app.reward.task.TaskRewardParams

class TaskCompletedAction(private val taskCompletedMessage: TaskRewardParams, private val activity: CWalletActivity) {
    operator fun invoke() {
        if (taskCompletedMessage.taskPosition == StringLookup.lookup("", "")) {
            activity.showCoinNum(taskCompletedMessage.taskReward)
        }
    }
}
