/*
 * Contract for the reward amounts, scale, step and daily limit.
 */
package app.reward.task

interface RewardPolicy {
    fun getScale(): Float
    fun getBonusReward(isLot: Boolean): Int
    fun getTaskRewardFor(completeTaskNum: Int): Int
    fun getTaskStep(): Int
    fun getDailyLimit(): Int
}
