/*
 * Reward-ad events for the wallet fragment's daily reward. Errors show a toast. A credited reward
 * emits the credited event, hides loading and moves TaskHub's zero time forward. It then posts an
 * EmptyMarker on the flow bus and marks the reward icon as claimed and disabled. Finally it stops
 * the icon's bounce animation and shows Reward5CompleteDialog wired to RewardActivityCallback.
 */
package com.b.w.mobile.ui.core.wallet

import app.json.TimeSync

import app.util.startOfDay

import app.ads2.AdEventListener
import ads.RequestValidator as EventOnly
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import toaststyle.ToastStyle
import app.util.startOfDay
import app.error.AdError as AdErrors
import E8bbbbbE773.RewardBus.postToBus
import app.wallet.EmptyMarker
import app.reward.hub.TaskHub
import app.ad.report.StringLookup
import app.util.ToastUtils

/**
 * Listener for reward ad events.
 */
internal class DailyRewardAdListener(private val fragment: WalletFragment) : AdEventListener {

    override fun onAdImpression() {
    }

    override fun onAdError(error: AdErrors) {
        ToastUtils.showToast("", "", ToastStyle.DEFAULT)
    }

    override fun onAdClicked() {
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
        EventOnly.emitAdCreditedEvent("", "", uuid, "", "", adId, "", "", requestId)

        fragment.hideLoading()

        // Start of the following day
        TaskHub.setZeroTime(TimeSync.getElapsedMillis().startOfDay() + 86400000)

        // Notify listeners through the flow bus
        val emptyMarker = EmptyMarker()
        val core = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
        val name = EmptyMarker::class.java.name
        postToBus("", "", name, core, name, emptyMarker, 0L)

        fragment.binding.rewardIcon.apply {
            setImageResource(R.drawable.reward_claimed) // Claimed icon
            // Disabled so the claimed icon no longer fires its click handler.
            isEnabled = false
        }
        // end() moves the animator to its final values instead of leaving the icon mid-bounce.
        fragment.bounceAnimator.end()

        // Show confirmation dialog
        val dialog = Reward5CompleteDialog()
        dialog.activityHandler = RewardActivityCallback(dialog = dialog, fragment = fragment)
        dialog.show(fragment.requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
    }
}
