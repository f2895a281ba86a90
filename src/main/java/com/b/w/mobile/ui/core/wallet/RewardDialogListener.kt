/*
 * Receives reward results for the wallet screen, and both outcomes close the loading dialog and
 * clear guideDismissed. On success, guideDismissed picks the dialog. When it is true, a normal
 * reward dialog is shown whose dismissal calls back into the activity through
 * ActivityReadyCallback. Otherwise a dialog from createAgainRewardDialog is shown through
 * DialogShow. Each success also increments AdCounter.
 */
package com.b.w.mobile.ui.core.wallet

import ad.banner.DialogShow as BannerDialogs
import com.b.w.mobile.ui.core.createAgainRewardDialog as createRPDialog
import com.b.w.mobile.ui.core.dialog.WalletNormalRewardDialog
import app.reward.hub.RewardCallback
import app.ad.report.StringLookup
import app.wallet.AdCounter

/**
 * 奖励弹窗回调
 */
class RewardDialogListener(private val activity: WalletActivity) : RewardCallback {

    override fun getRewardFail(code: Int, message: String) {
        activity.dismissLoadingDialog()
        activity.guideDismissed = false
    }

    override fun getReward(rewardCoinNumber: Long) {
        activity.dismissLoadingDialog()
        // The flag is read here before it is cleared at the end, so its value from before this
        // reward decides the dialog.
        if (activity.guideDismissed) {
            // The Long amount is narrowed to Int, so values above Int.MAX_VALUE wrap around.
            val dialog = WalletNormalRewardDialog.newInstance(rewardCoinNumber.toInt())
            dialog.dismissListener = ActivityReadyCallback(activity)
            dialog.show(activity.supportFragmentManager, StringLookup.decode("", ""))
        } else {
            val fragment = createRPDialog(rewardCoinNumber.toInt(), StringLookup.decode("", ""))
            val manager = activity.supportFragmentManager
            BannerDialogs.showDialog("", "", manager, "", "", fragment, manager)
        }
        // Counted only on success, after whichever dialog was shown.
        AdCounter.increment()
        activity.guideDismissed = false
    }
}
