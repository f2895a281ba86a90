/*
 * Holds a task's code, its position string and its integer reward amount.
 */
package app.tasks

data class TaskInfo(val code: Int, val taskPosition: String, val taskReward: Int)
