/*
 * Calls updateDialog with both flags false and null, then stores the synced elapsed millis as the
 * last update time.
 */
package com.b.w.mobile.ui.core.novice

import app.json.TimeSync as ElapsedTimeSyncer
import app.reward.hub.TaskHub as RewardTemplateRegistry
import app.wallet.WalletManager as AppSessionLogger

/**
 * 新手红包初始化
 */
internal object RewardSetupCoroutine {

    fun run() {
        RewardTemplateRegistry.updateDialog(false, false, null)
        AppSessionLogger.setLastUpdateTime(ElapsedTimeSyncer.getElapsedMillis())
    }
}
