/*
 * Contract shared by task managers: an active-task check, a scale, starting a task and refreshing
 * a dialog.
 */
package app.reward.hub

import app.tasks.AdRecord

interface DialogManager {

    fun hasActiveTask(): Boolean

    fun getScale(): Float

    fun startTask(taskPosition: String, serverTaskParams: AdRecord?)

    fun updateDialog(refresh: Boolean, isCompeted: Boolean, serverTaskParams: AdRecord?)
}
