/*
 * Calls TaskHub.updateDialog with fixed arguments, then stores TimeSync's elapsed millis as the
 * wallet's last update time.
 */
package com.b.w.mobile.ui.core.novice

import app.json.TimeSync
import app.reward.hub.TaskHub
import app.wallet.WalletManager

class ReportRewardShownLambda {

    fun run() {
        TaskHub.updateDialog(true, false, null)
        WalletManager.setLastUpdateTime(TimeSync.elapsedMillis)
    }
}
