/*
 * Listens to the shown wallet reward ad; impressions and clicks are ignored, and an error sends a
 * notice and closes the loading dialog. When reportAdEvent fires, it reports the finish, sets
 * TaskHub's next zero time, disables the reward button, stops its pulse and opens
 * Reward5CompleteDialog.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.reportVideoFinish
import app.error.AdError
import app.json.TimeSync
import app.text.Notifier.sendMessage as notifyMessage
import app.reward.hub.TaskHub
import app.util.ToastUtils
import app.util.startOfDay
import com.b.w.mobile.ui.core.R

class WalletRewardAdCallback(private val activity: WalletActivityV2) : AdEventListener {

    override fun onAdImpression() {

    }

    override fun onAdClicked() {

    }

    override fun onAdError(adError: AdError) {
        notifyMessage("", "", ToastUtils)
        activity.dismissLoadingDialog()

    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        reportVideoFinish("", "", uuid, "", "", adId, "", "", requestId)

        activity.dismissLoadingDialog()

        // 下次可领取时间设为次日零点
        TaskHub.setZeroTime(TimeSync.getElapsedMillis().startOfDay() + 86400000)

        activity.binding.rewardButton.setImageResource(R.drawable.icon_5_reward)

        // Once disabled, the button takes no further taps until other code enables it again.
        activity.binding.rewardButton.isEnabled = false

        activity.pulseAnimator.end()

        val dialog = Reward5CompleteDialog()
        // RewardDialogCallback receives both the dialog and the activity, so it can act on both
        // when the dialog is dismissed.
        dialog.dismissListener = RewardDialogCallback(dialog, activity)
        dialog.show(activity.supportFragmentManager, "")

    }

}
