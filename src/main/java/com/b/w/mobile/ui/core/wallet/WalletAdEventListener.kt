/*
 * Handles events from an ad shown in the wallet. Reporting an ad event validates the request,
 * swaps in a fresh loading dialog and starts a TaskHub task with an AdRecord of the ad's details.
 * It then posts an EmptyMarker to the application-scoped FlowBusCore. Errors send a toast, and
 * impressions and clicks are ignored.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import app.text.Notifier
import app.error.AdError
import E8bbbbbE773.RewardBus.postToBus
import app.reward.hub.TaskHub
import app.ad.report.StringLookup
import app.tasks.AdRecord
import app.util.ToastUtils
import app.wallet.EmptyMarker

class WalletAdEventListener(private val activity: CWalletActivity) : AdEventListener {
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
        // Hiding before showing replaces any loading dialog still open with one carrying the
        // looked-up text.
        activity.run {
            hideLoadingDialog()
            showLoadingDialog(StringLookup.lookup("", ""))
        }
        TaskHub.startTask(
            StringLookup.lookup("", ""),
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val marker = EmptyMarker()
        val busCore = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
        // The marker's class name serves as the event name passed to the bus.
        val eventName = EmptyMarker::class.java.name
        postToBus("", "", eventName, busCore, eventName, marker, 0L)
    }

    override fun onAdImpression() {
    }

    override fun onAdError(adError: AdError) {
        Notifier.sendMessage("", "", ToastUtils.instance)
    }

    override fun onAdClicked() {
    }
}
