/*
 * When the reward completion dialog's activity hook fires, loads ad 1020 through AdManager and
 * hands the result to RewardAdShowCallback.
 */
package com.b.w.mob.ui.home.normal

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads4.AdSlotManager as AdManager
import app.config.ActivityHandler
import com.b.w.mobile.ui.core.wallet.Reward5CompleteDialog

class RewardAdActivityCallback(
    private val dialog: Reward5CompleteDialog,
    private val fragment: ChargeHomeFragment
) : ActivityHandler {

    override fun attachToActivity(activity: FragmentActivity) {
        // The load runs in the dialog's lifecycleScope rather than the fragment's.
        AdManager.instance.loadAd(
            1020,
            callback = RewardAdShowCallback(dialog, fragment),
            scope = dialog.lifecycleScope
        )
    }
}
