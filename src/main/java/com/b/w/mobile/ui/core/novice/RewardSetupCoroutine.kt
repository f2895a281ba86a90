package com.b.w.mobile.ui.core.novice

import app.json.TimeSync as ElapsedTimeSyncer
import rewards.RewardTemplateRegistry
import app.wallet.WalletManager as AppSessionLogger

/**
 * 新手红包初始化
 */
internal object RewardSetupCoroutine {

    fun run() {
        RewardTemplateRegistry.loadAdForScheme(false)
        AppSessionLogger.setLastUpdateTime(ElapsedTimeSyncer.getElapsedMillis())
    }
}
