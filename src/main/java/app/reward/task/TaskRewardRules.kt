package app.reward.task

import app.config.ConfigManager as AppConfig
import app.reward.hub.TaskHub

// What the config does not set (the bonus reward, the task step) is the default policy's
object TaskRewardRules : RewardPolicy by DefaultRewardPolicy {
    val instance: TaskRewardRules get() = this
    // A zero in the config means the value is not set, so the default is used instead
    override fun getScale() = AppConfig.getRetryPolicy().scale.toFloat().takeIf { it != 0F } ?: 100f
    fun getTaskLimit(post: Boolean): Int {
        return if (post) {
            if (TaskHub.hasActiveTask()) AppConfig.getRetryPolicy().baseThreshold.takeIf { it != 0 } ?: 1332
            else (AppConfig.getRetryPolicy().baseThreshold.takeIf { it != 0 } ?: 1332) - (AppConfig.getRetryPolicy().taskLimit.takeIf { it != 0 } ?: 666)
        } else AppConfig.getRetryPolicy().taskLimit.takeIf { it != 0 } ?: 666
    }
    fun randomTaskCount(): Int = (1..10).random()
    override fun getDailyLimit() = AppConfig.getRetryPolicy().dailyLimit.takeIf { it != 0 } ?: 5000
    override fun getTaskRewardFor(completeTaskNum: Int): Int {
        var reward = getDailyLimit() - (AppConfig.getRetryPolicy().baseThreshold.takeIf { it != 0 } ?: 1332)
        // The multiplier shrinks as more tasks are completed; the result is in thousandths
        when {
            completeTaskNum < 3 -> reward *= 133
            completeTaskNum < 6 -> reward *= 73
            completeTaskNum < 10 -> reward *= 28
            completeTaskNum < 14 -> reward *= 13
            completeTaskNum < 18 -> reward *= 5
            completeTaskNum >= 22 -> return 1
        }
        return (reward / 1000F).toInt()
    }
}
