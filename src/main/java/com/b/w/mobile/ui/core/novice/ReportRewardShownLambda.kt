package com.b.w.mobile.ui.core.novice

import app.json.TimeSync
import app.reward.hub.DialogManager
import app.reward.hub.TaskHub
import app.wallet.WalletManager

class ReportRewardShownLambda {

    fun run() {
        DialogManager.show(TaskHub, callback = null)
        WalletManager.setLastUpdateTime(TimeSync.elapsedMillis)
    }
}
