/*
 * Receives events from a shown ad on behalf of CWalletFragment. Errors only send a Notifier
 * message, and impressions and clicks are ignored. When reportAdEvent fires, it validates the
 * request, clears the loading state, shows a hint, starts a TaskHub task with the ad details and
 * posts an EmptyMarker on the application-scoped flow bus.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import app.text.Notifier
import app.error.AdError
import E8bbbbbE773.RewardBus as FlowBusPoster
import app.reward.hub.TaskHub
import app.ad.report.StringLookup as LookupStrings
import app.tasks.AdRecord
import app.util.ToastUtils
import app.wallet.EmptyMarker

class AdRewardListener(private val fragment: CWalletFragment) : AdEventListener {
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
        // Only uuid, adId and requestId from the event reach validateRequest; slotId, platformId,
        // price and activity time go only into the AdRecord below.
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
        fragment.hideAdLoading()
        fragment.showHintText(LookupStrings.StringLookup("", ""))
        TaskHub.startTask(LookupStrings.StringLookup("", ""),
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        // Post the event to the application-wide flow bus
        val event = EmptyMarker()
        val core = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
        val name = EmptyMarker::class.java.name
        FlowBusPoster.post("", "", name, core, name, event, 0L)
    }
}
