/*
 * Receives events from the follow-up reward ad and ignores impression, error and click. On
 * reportAdEvent it validates the request using uuid, adId and requestId, then passes the reward
 * amount to the dialog's showCoinDialog.
 */
package neo.android.ctscroge.tjb.main

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import app.reward.task.TaskRewardParams

class RewardAdEventListener(val dialog : QuitHintDialog , val rewardParams : TaskRewardParams) : AdEventListener {
    override fun onAdImpression() = Unit

    override fun onAdError(adError: AdError) = Unit

    override fun onAdClicked() = Unit

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        validateRequest(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        dialog.showCoinDialog(rewardParams.taskReward)
    }
}
