/*
 * Callbacks that receive a day task, one with an overdue flag.
 */
package app.brivelin

import app.brivelin.store.BriveLinTask

interface TaskListener {
    fun onTaskReceived(task: BriveLinTask)
    fun onTaskOverdue(task: BriveLinTask, overdue: Boolean)
}
