/*
 * Shows a loaded ad inside the dialog's container. When the ad reports its event, it validates the
 * request and displays the task's coin reward. Display waits until the dialog is resumed and is
 * skipped if the dialog has no activity; timeouts and the other ad callbacks are ignored.
 */
package com.b.w.mobile.ui.core.dialog

import androidx.lifecycle.lifecycleScope
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadListener
import app.error.AdError as AdErrors
import app.reward.task.TaskRewardParams

class TaskAdLoadListener(private val dialog: CommonProgressRPDialog, private val taskCompletedMessage: TaskRewardParams) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: Ad) {
        dialog.lifecycleScope.launchWhenResumed {
            val activity = dialog.activity ?: return@launchWhenResumed
            adFlyweight.showAd(activity, dialog.binding.container, object : AdEventListener {
                override fun onAdImpression() {}
                override fun onAdClicked() {}
                override fun onAdError(adError: AdErrors) {}
                override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                    validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                    // Coins are shown from the report callback, not from the impression or click
                    // callbacks.
                    dialog.showCoinsWhenResumed(taskCompletedMessage.taskReward)
                }
            })
        }
    }
    override fun onTimeout() {}
}
