package app.ads2

interface RewardAd {
    fun show2(verifyCallback: OnRewardVerifyCallback)
}
