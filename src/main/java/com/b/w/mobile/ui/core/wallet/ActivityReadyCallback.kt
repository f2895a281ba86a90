/*
 * Implements ActivityHandler so that attaching to an activity just tells the held WalletActivity
 * that its reward dialog was dismissed.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.fragment.app.FragmentActivity
import app.config.ActivityHandler

/**
 * 奖励弹窗关闭后的回调
 */
class ActivityReadyCallback(private val walletActivity: WalletActivity) : ActivityHandler {

    /**
     * The activity passed in is ignored, and only the stored WalletActivity is notified.
     */
    override fun attachToActivity(activity: FragmentActivity) {
        walletActivity.onRewardDialogDismissed()
    }
}
