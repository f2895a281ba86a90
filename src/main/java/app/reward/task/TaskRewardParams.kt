/*
 * Bus event pairing a task position with the coins it paid.
 */
package app.reward.task

data class TaskRewardParams(val taskPosition: String, val taskReward: Int)
