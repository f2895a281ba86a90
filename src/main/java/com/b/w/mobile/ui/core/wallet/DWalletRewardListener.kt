/*
 * Reward-ad events for DWalletActivity. Errors send a notice. A credited reward validates the
 * request, swaps the loading dialog for one with a new message, and starts a TaskHub task carrying
 * the ad's AdRecord. It then posts an EmptyMarker on the application-wide flow bus, so observers
 * of that class name react.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.ToastUtils

import app.error.AdError
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import E8bbbbbE773.RewardBus.postToBus
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import app.text.Notifier
import app.wallet.EmptyMarker
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore

class DWalletRewardListener(private val activity: DWalletActivity) : AdEventListener {
    override fun onAdImpression() {}

    override fun onAdError(adError: AdError) {

        Notifier.sendMessage("", "", ToastUtils)
    }

    override fun onAdClicked() {}

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        // Hides the loading dialog left from the ad load before showing one with the reward
        // message.
        activity.hideLoadingDialog()
        activity.showLoadingDialog(StringLookup.lookup("", ""))
        TaskHub.startTask(
            StringLookup.lookup("", ""), AdRecord(
                uuid, slotId, platformId, adId, price, adActivityTime
            )
        )
        // Post an EmptyMarker event, keyed by its class name, on the application-wide flow bus
        val marker = EmptyMarker()
        val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        val name = EmptyMarker::class.java.name
        postToBus("", "", name, core, name, marker, 0L)
    }
}
