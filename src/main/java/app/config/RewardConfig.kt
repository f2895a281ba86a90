package app.config

data class RewardConfig(val noviceRewardShow: Int, val noviceRewardCount: Int, 
                        val noviceDoubleRewardShow: Int, val noviceDoubleRewardCount: Int,
                        val rewardCeilingValue: Int, val hugeCashItems: List<Int>?,
                        val tokenRate: Int) {
    // The names the task rules read these values by (their defaults match those of ConfigManager.defaultRetryPolicy)
    val taskLimit: Int get() = noviceRewardShow
    val baseThreshold: Int get() = noviceDoubleRewardShow
    val dailyLimit: Int get() = rewardCeilingValue
    val scale: Int get() = tokenRate
    val step: Int get() = tokenRate
    val coins: Int get() = noviceRewardShow
}
