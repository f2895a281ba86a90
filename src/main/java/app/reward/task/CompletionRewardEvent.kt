/*
 * Event posted on the bus carrying the bonus coins just granted.
 */
package app.reward.task

data class CompletionRewardEvent(
    val taskReward: Int
)
