/*
 * Collects the wallet ad-count flow, ignoring each value, and suspends until the flow completes.
 */
package com.b.w.mob.ui.home.normal

import app.wallet.WalletManager

/**
 * 持续收集 [WalletManager.adCountFlow]
 */
private suspend fun collectAdCount() {
    WalletManager.adCountFlow.collect { count ->
        // 收到的数值不做处理
    }
}
