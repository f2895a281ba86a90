/*
 * Handles the D wallet's withdraw result. Both outcomes end a timed event and hide the loading
 * dialog. Success shows a success dialog with the cash amount. When the selected list item is a
 * fake-novice tier, success also resets the ad count and posts a TaskRewardParams and an
 * EmptyMarker on the flow bus. Failure shows a notice.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat

import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import ad.banner.DialogShow as DialogLauncher
import app.reward.task.TaskRewardParams as WalletEvent
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.text.Notifier as ToastHelper
import RenreLia.TimingReporter
import app.util.ToastUtils
import app.wallet.EmptyMarker as ResetWithdrawSignal
import app.wallet.WalletManager
import app.wallet.WithdrawResultListener as WithdrawCallback
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem

class DWalletWithdrawResultListener(
    private val activity: DWalletActivity
) : WithdrawCallback {
    override fun onWithdrawResult(code: WithdrawErrorCode, data: WithdrawItem) {
        TimingReporter.endTimedEvent(StringLookup.lookup("", ""))
        if (code == WithdrawErrorCode.SUCCESS) {
            activity.hideLoadingDialog()
            // The raw cash is divided by TaskHub's scale and passed through roundFloat(1) before
            // it is shown.
            val dialog = createWithdrawSuccessDialog(
                (data.cash / TaskHub.getScale()).roundFloat(1).toString()
            )
            val manager = activity.supportFragmentManager
            DialogLauncher.showDialog("", "", manager, "", "", dialog, manager)

            // -1 means nothing is selected; fall back to the first item
            val selectedIndex = activity.listAdapter
                .takeIf { it.selectedPosition != -1 }?.selectedPosition ?: 0
            // The withdrawn tier is the selected list item, or index 0 when nothing is selected.
            // Fake-novice tiers reset the ad count and notify the bus observers keyed by the two
            // event class names.
            if (activity.listAdapter.items[selectedIndex].isFakeNovice) {
                WalletManager.resetAdCount()
                val event = WalletEvent("", 0)
                ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                    .post(WalletEvent::class.java.name, event, 0L)
                val signal = ResetWithdrawSignal()
                ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                    .post(ResetWithdrawSignal::class.java.name, signal, 0L)
            }
        } else {
            TimingReporter.endTimedEvent(StringLookup.lookup("", ""))
            activity.hideLoadingDialog()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
