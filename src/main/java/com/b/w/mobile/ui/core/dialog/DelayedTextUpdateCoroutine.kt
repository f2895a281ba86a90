package com.b.w.mobile.ui.core.dialog

import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import kotlinx.coroutines.delay

/** Applies the completed task's reward after a short delay and refreshes the coin text. */
class DelayedTextUpdateCoroutine(
    private val dialog: AgainRewardBDialog,
    private val taskCompletedMessage: TaskRewardParams
) {
    suspend fun run() {
        delay(250L)
        dialog.coinNum = taskCompletedMessage.taskReward
        dialog.binding.coinText.text = (dialog.coinNum / TaskHub.taskManager.getScale()).toString()
    }
}
