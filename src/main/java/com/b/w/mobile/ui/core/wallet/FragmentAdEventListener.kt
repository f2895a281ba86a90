/*
 * Reward-ad events for WalletFragment. Errors send a notice through ToastUtils.instance. A
 * credited reward validates the request, hides loading, shows a hint text and starts a TaskHub
 * task with the ad's AdRecord. It then posts an EmptyMarker, imported here as BalanceChangedEvent,
 * on the application-scoped flow bus under its class name.
 */
package com.b.w.mobile.ui.core.wallet

import app.error.AdError
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import app.text.Notifier as Diagnostics
import E8bbbbbE773.RewardBus.postToBus
import app.ad.report.StringLookup as LookupStrings
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import app.util.ToastUtils
import app.wallet.EmptyMarker as BalanceChangedEvent

class FragmentAdEventListener(private val fragment: WalletFragment): AdEventListener {

    override fun onAdImpression() {}

    override fun onAdError(adError: AdError) {
        Diagnostics.sendMessage(
            "",
            "",
            ToastUtils.instance
        )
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
        fragment.hideLoading()
        fragment.showHintText(LookupStrings.lookup("", ""))
        TaskHub.startTask(
            LookupStrings.lookup("", ""),
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        // The value named flow is the marker event object itself, not a Flow.
        val flow = BalanceChangedEvent()
        val core = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
        val name = BalanceChangedEvent::class.java.name
        // The fully qualified class name is the key, so observers must subscribe under
        // EmptyMarker's class name to receive this event.
        postToBus(
            "",
            "",
            name,
            core,
            name,
            flow,
            0L
        )
    }
}
