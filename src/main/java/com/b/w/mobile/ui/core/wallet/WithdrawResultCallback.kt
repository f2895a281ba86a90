/*
 * Completes a withdrawal requested through WalletManager. On SUCCESS it closes the loading dialog
 * and shows a success dialog with the amount. If the adapter's selected item is a novice item, it
 * also resets the ad count and posts a TaskRewardParams event on the application-scope
 * FlowBusCore. Any other code closes the dialog and sends a notice.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat
import ad.banner.DialogShow.showDialog
import app.text.Notifier.sendMessage as notifyMessage
import app.reward.task.TaskRewardParams
import app.util.ToastUtils
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wallet.WithdrawResultListener
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import app.reward.hub.TaskHub

class WithdrawResultCallback(private val activity: WalletActivityV2) : WithdrawResultListener {

    override fun onWithdrawResult(result: WithdrawErrorCode, withdrawItem: WithdrawItem) {
        if (result == WithdrawErrorCode.SUCCESS) {

            activity.dismissLoadingDialog()

            // 提现成功弹窗
            val withdrawAmount = withdrawItem.cash / TaskHub.getScale()
            // The shown amount is cash divided by TaskHub.getScale(), rounded to one decimal place
            // and turned into text.
            val dialog = createWithdrawSuccessDialog(withdrawAmount.roundFloat(1).toString())
            val fragmentManager = activity.supportFragmentManager
            showDialog("", "", fragmentManager, "", "", dialog, fragmentManager)

            // 通知其他界面提现成功
            val adapter = activity.adapter
            // selectedPosition is read again here, so the item selected at this moment decides
            // whether the novice branch runs.
            val index = adapter.selectedPosition
            val item = adapter.items[index]
            if (item.isNovice) {
                WalletManager.resetAdCount()

                val event = TaskRewardParams("", 0)
                val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
                val name = TaskRewardParams::class.java.name
                // The event is posted under the TaskRewardParams class name, so it reaches
                // subscribers of FlowBusCore that use that same name.
                core.postEvent(name, event, 0L)
            }



        } else {
            activity.dismissLoadingDialog()

            notifyMessage("", "", ToastUtils)
        }
    }

}
