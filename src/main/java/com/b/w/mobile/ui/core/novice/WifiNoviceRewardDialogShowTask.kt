package com.b.w.mobile.ui.core.novice

import app.reward.hub.DialogManager
import app.reward.hub.TaskHub
import app.json.TimeSync
import app.wallet.WalletManager

internal fun WifiNoviceRewardDialog.wifiNoviceRewardDialogShowTask() {
    DialogManager.showDialog(TaskHub, true)
    WalletManager.setLastUpdateTime(TimeSync.getElapsedMillis())
}
