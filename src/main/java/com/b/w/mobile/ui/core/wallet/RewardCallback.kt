package com.b.w.mobile.ui.core.wallet

import ad.banner.DialogShow as BannerDialogs
import E8bbbbbE773.RewardListener
import app.ad.report.StringLookup
import app.wallet.AdCounter
import com.b.w.mobile.ui.core.createRewardDialog

class RewardCallback(private val dialog: WalletDialog) : RewardListener {
    override fun onError(code: Int, message: String) {
        dialog.callActivityHide()
    }

    override fun onReward(rewardCoinNumber: Long) {
        dialog.callActivityHide()
        val rewardDialog = createRewardDialog(rewardCoinNumber.toInt(), StringLookup.lookup("", ""))
        val manager = dialog.childFragmentManager
        BannerDialogs.showDialog("", "", manager, "", "", rewardDialog, manager)
        AdCounter.increment()
    }
}
