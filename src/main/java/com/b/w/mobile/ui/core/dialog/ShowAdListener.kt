/*
 * Waits for an ad to load, then shows it in the dialog's layout once the dialog is at least
 * resumed. When the shown ad reports its event, the request is validated and the task's coin
 * reward is shown. Load timeouts are ignored.
 */
package com.b.w.mobile.ui.core.dialog

import androidx.lifecycle.lifecycleScope
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadListener
import app.error.AdError
import app.reward.task.TaskRewardParams

/**
 * 广告加载监听器
 */
class ShowAdListener(
    private val dialog: CommonProgressRPBDialog,
    private val taskCompletedMessage: TaskRewardParams
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: Ad) {
        /* 只在至少处于 RESUMED 状态时才执行代码块中的代码。 */
        dialog.lifecycleScope.launchWhenResumed {
            // With no attached activity the ad is dropped and no reward is shown.
            val activity = dialog.activity
            if (activity != null) {
                adFlyweight.show(activity, CommonProgressRPBDialog.bindingOf(dialog).layout, object : AdEventListener {
                    override fun onAdImpression() {}

                    override fun onAdError(adError: AdError) {}
                    override fun onAdClicked() {}

                    /**
                     * 广告上报
                     */
                    override fun reportAdEvent(
                        uuid: String, slotId: Int, platformId: Int,
                        adId: String, price: Long, adActivityTime: Long,
                        requestId: String
                    ) {
                        // Only uuid, adId and requestId come from the event; the other arguments
                        // are fixed.
                        validateRequest(
                            "", "", uuid, "",
                            "", adId, "",
                            "", requestId
                        )
                        // The reward is shown only from this report, not on impression or click,
                        // so an ad that never reports gives nothing.
                        dialog.showCoinRewardOf(taskCompletedMessage.taskReward)
                    }

                })
            }
        }
    }

    override fun onTimeout() {}

}
