package com.b.w.mobile.ui.core.wallet

import ad.banner.DialogShow.showDialog
import app.text.Notifier.sendMessage as notifyMessage
import app.reward.task.TaskRewardParams
import app.util.ToastUtils
import app.util.formatNumber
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

            activity.dismissWithdrawAdProgress()

            // 提现成功弹窗
            val withdrawAmount = withdrawItem.amount / TaskHub.taskManager.scale
            val dialog = createWithdrawSuccessDialog(withdrawAmount.formatNumber().toString())
            val fragmentManager = activity.supportFragmentManager
            showDialog("", "", fragmentManager, "", "", dialog, fragmentManager)

            // 通知其他界面提现成功
            val adapter = activity.adapter
            val index = adapter.index
            val item = adapter.items[index]
            if (item.enabled) {
                WalletManager.consumeReward()

                val event = TaskRewardParams("", 0)
                val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
                val name = TaskRewardParams::class.java.name
                core.emitEvent(name, event, 0L)
            }



        } else {
            activity.dismissWithdrawAdProgress()

            notifyMessage("", "", ToastUtils)
        }
    }

}
