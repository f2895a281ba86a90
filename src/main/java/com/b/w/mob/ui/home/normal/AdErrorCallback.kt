package com.b.w.mob.ui.home.normal

import app.ad.report.StringLookup
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError as AdErrors
import app.json.TimeSync
import app.reward.hub.TaskHub
import app.util.ToastUtils
import app.util.AppContext as AppContextHolder
import app.util.setGone
import app.util.setVisible
import app.util.startOfDay
import com.b.w.mobile.ui.core.wallet.Reward5CompleteDialog

/**
 * Ad event listener for the reward ad shown on the home screen.
 */
class AdErrorCallback(
    private val fragment: ChargeHomeFragment
) : AdEventListener {

    override fun onAdImpression() {
    }

    override fun onAdError(error: AdErrors) {
        // Notify when ad fails
        ToastUtils.sendWord("", "", AppContextHolder.context)
    }

    override fun onAdClicked() {
    }

    /**
     * Reports the ad event, moves the next reset time to the start of
     * the following day and shows the reward completion dialog.
     */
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
        fragment.hideLoading()

        val now = TimeSync.getElapsedMillis()
        val midnightTomorrow = startOfDay(now) + 86400000
        TaskHub.setZeroTime(midnightTomorrow)

        fragment.binding.rewardPendingView.setGone()
        fragment.binding.rewardClaimedView.setVisible()
        fragment.binding.rewardAvailableView.setGone()

        // Show reward completion dialog
        Reward5CompleteDialog()
            .apply {
                dismissListener = RewardAdActivityCallback(this, fragment)
            }
            .show(
                fragment.requireActivity().supportFragmentManager,
                StringLookup.decode("", "")
            )
    }
}
