package app.reward.hub

import app.tasks.AdRecord

interface DialogManager {

    fun hasActiveTask(): Boolean

    fun getScale(): Float

    fun startTask(taskPosition: String, serverTaskParams: AdRecord?)

    fun updateDialog(refresh: Boolean, isCompeted: Boolean, serverTaskParams: AdRecord?)

    companion object {
        /** Runs the task of [taskPosition] on [manager]: the local manager credits its coins and posts TaskRewardParams. */
        fun showTask(manager: DialogManager, taskPosition: String) = manager.startTask(taskPosition, null)
    }
}
