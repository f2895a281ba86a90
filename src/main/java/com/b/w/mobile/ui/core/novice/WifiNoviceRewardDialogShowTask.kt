/*
 * Updates TaskHub's dialog state and saves the current elapsed time as the wallet's last update
 * time.
 */
package com.b.w.mobile.ui.core.novice

import app.reward.hub.TaskHub
import app.json.TimeSync
import app.wallet.WalletManager

internal fun WifiNoviceRewardDialog.wifiNoviceRewardDialogShowTask() {
    TaskHub.updateDialog(true, false, null)
    WalletManager.setLastUpdateTime(TimeSync.getElapsedMillis())
}
