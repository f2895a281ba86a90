/*
 * Receives the outcome of the reward request that AdCallback starts. Both outcomes call
 * callActivityHide on the dialog first. On success it shows a reward dialog with the coin count
 * and increments AdCounter.
 */
package com.b.w.mobile.ui.core.wallet

import ad.banner.DialogShow as BannerDialogs
import app.reward.hub.RewardCallback as RewardListener
import app.ad.report.StringLookup
import app.wallet.AdCounter
import com.b.w.mobile.ui.core.createRewardDialog

class RewardCallback(private val dialog: WalletDialog) : RewardListener {
    override fun getRewardFail(code: Int, message: String) {
        dialog.callActivityHide()
    }

    override fun getReward(rewardCoinNumber: Long) {
        dialog.callActivityHide()
        // toInt keeps the low 32 bits of the Long, so counts above Int.MAX_VALUE wrap.
        val rewardDialog = createRewardDialog(rewardCoinNumber.toInt(), StringLookup.lookup("", ""))
        val manager = dialog.childFragmentManager
        BannerDialogs.showDialog("", "", manager, "", "", rewardDialog, manager)
        // The count raised here is the one that VIEW_COUNT_DISCONTENT in WalletDialog subtracts.
        AdCounter.increment()
    }
}
