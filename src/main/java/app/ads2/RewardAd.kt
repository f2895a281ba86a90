package app.ads2

interface RewardAd {
    /** Sets who hears of the verified reward; the adapters implement show2 or setOnRewardVerifyCallback. */
    fun show2(verifyCallback: OnRewardVerifyCallback): Unit = setOnRewardVerifyCallback(verifyCallback)

    fun setOnRewardVerifyCallback(callback: OnRewardVerifyCallback): Unit = show2(callback)

    fun setOnRewardVerifiedListener(callback: OnRewardVerifyCallback): Unit = show2(callback)
}
