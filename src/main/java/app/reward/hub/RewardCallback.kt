package app.reward.hub

/** The answer to a reward-ad report (RewardHub.reportAdEvent): the coins granted, or why not. */
interface RewardCallback {
    fun getRewardFail(code: Int, message: String)

    fun getReward(rewardCoinNumber: Long)
}
