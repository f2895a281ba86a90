/*
 * Handles the result of a withdrawal started from the wallet activity. On success it hides loading
 * and shows a success dialog with the cash amount. If the selected list item is a novice item, it
 * also resets the ad count and posts two events on the application-wide flow bus. Any other code
 * reports again, hides loading and shows a message.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat
import E8bbbbbE773.RewardBus.postToBus

import ad.banner.DialogShow.showDialog

import app.reward.hub.TaskHub
import RenreLia.TimingReporter
import app.reward.task.TaskRewardParams
import app.text.Notifier.sendMessage
import app.util.ToastUtils
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.wallet.WithdrawResultListener as WithdrawCallback
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem

import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog

class WithdrawResultListener(private val activity: CWalletActivity) : WithdrawCallback {

    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        TimingReporter.reportTimedResult("")
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            activity.dismissLoading()

            // The displayed amount is the item's cash divided by TaskHub.getScale() and passed
            // through roundFloat(1).
            val dialog = createWithdrawSuccessDialog(
                (withdrawItemData.cash
                    / TaskHub.getScale()).roundFloat(1).toString())
            val manager = activity.supportFragmentManager
            showDialog("", "", manager, "", "", dialog, manager)

            // This reads the adapter's current selectedPosition. That position must still index a
            // valid item when the result arrives, or the lookup throws.
            if (activity.listAdapter.items[activity.listAdapter.selectedPosition].isNovice) {
                WalletManager.resetAdCount()
                val taskRewardParams = TaskRewardParams("", 0)
                val provider = ApplicationScopeViewModelProvider
                val core = provider.getViewModel(FlowBusCore::class.java)
                val name = TaskRewardParams::class.java.name
                // Each event is posted with its class's fully qualified name as the key.
                core.postEvent(name, taskRewardParams, 0L)
                val emptyMarker = EmptyMarker()
                val core1 = provider.getViewModel(FlowBusCore::class.java)
                val name1 = EmptyMarker::class.java.name
                postToBus("", "", name1, core1, name1, emptyMarker, 0L)
            }
        } else {
            TimingReporter.reportTimedResult("")
            activity.dismissLoading()
            sendMessage("", "", ToastUtils)
        }
    }
}
