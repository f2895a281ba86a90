/*
 * When the reward dialog attaches to an activity, this asks the ad manager to show ad 1020 in the
 * wallet screen's layout.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads4.AdSlotManager as AdManager
import app.config.ActivityHandler

class RewardDialogCallback(private val dialog: Reward5CompleteDialog, private val activity: WalletActivityV2) : ActivityHandler {
    override fun attachToActivity(fragmentActivity: FragmentActivity) {
        // The dialog's lifecycle scope is passed here, not the activity's.
        AdManager.instance.showAd(1020, callback = AdShowListener(activity), scope = dialog.lifecycleScope)
    }

}
