/*
 * After a short delay, redraws the wallet's ad progress against a fixed goal of five and enables
 * or disables the action button together with its bounce animation.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.startOfDay

import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import app.reward.hub.TaskHub
import app.json.TimeSync
import app.wallet.WalletManager

suspend fun WalletFragment.refreshProgress() {
    delay(100L)
    val adShowCount = WalletManager.getAdCount()

    val walletFragmentBinding = binding
    // This is an integer percentage of the goal: for example, 3 ads gives 3 * 100 / 5 = 60.
    walletFragmentBinding.progressBar.progress = adShowCount * 100 / 5
    walletFragmentBinding.countText.text = getString(R.string.wallet_ad_progress, adShowCount, 5)
    walletFragmentBinding.targetText.text = getString(R.string.wallet_ad_goal, 5)

    // Disabled until the start of the next day
    if (TaskHub.getZeroTime() == TimeSync.getElapsedMillis().startOfDay() + 86400000) {
        // Reached only when the zero time equals exactly one day (86400000 ms) past the start of
        // the synced day.
        walletFragmentBinding.actionButton.setImageResource(R.drawable.wallet_action_disabled)
        walletFragmentBinding.actionButton.setEnabled(false)
        bounceAnimator.end()
    } else {
        walletFragmentBinding.actionButton.setImageResource(R.drawable.wallet_action_enabled)
        walletFragmentBinding.actionButton.setEnabled(true)
        bounceAnimator.start()
    }
}
