/*
 * Reacts to reward ad events on the wallet screen. An error clears the loading state and shows a
 * toast. A click asks the ad manager to show another slot sized to the display. A reported ad
 * event shows loading, starts a task holding the ad's record, and broadcasts a ResetWithdrawSignal
 * on the app-wide flow bus.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import app.ads4.AdSlotManager as AdManager
import app.tasks.AdRecord
import app.error.AdError
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import app.util.AppUtils as ScreenUtils
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.text.Notifier as ToastHelper
import app.util.ToastUtils
import app.wallet.EmptyMarker as ResetWithdrawSignal

class RewardAdListener(
    private val activity: DWalletActivity,
    private val sizeActivity: DWalletActivity
) : AdEventListener {
    override fun onAdImpression() {
        // Not used.
    }

    override fun onAdError(adError: AdError) {
        activity.dismissLoading()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdClicked() {
        // Width comes from sizeActivity's display, and height comes from the D72dp dimension
        // truncated to whole pixels by toInt.
        AdManager.getInstance().showAd(
            1040,
            ScreenUtils.getDisplayWidth(sizeActivity),
            activity.resources.getDimension(R.dimen.D72dp).toInt()
        )
    }

    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        activity.showLoadingDialog(StringLookup.lookup("", ""))
        val record = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        TaskHub.startTask(StringLookup.lookup("", ""), record)
        val signal = ResetWithdrawSignal()
        // The signal is posted under its class's fully qualified name, so flow bus subscribers
        // must listen under that same name to receive it.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .post(ResetWithdrawSignal::class.java.name, signal, 0L)
    }
}
