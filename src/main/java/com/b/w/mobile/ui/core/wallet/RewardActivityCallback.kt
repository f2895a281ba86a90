/*
 * When attached to an activity, requests ad slot 1020 from the shared AdSlotManager and routes the
 * result to a RewardAdShowCallback bound to the same dialog and fragment.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.config.ActivityHandler
import app.ads4.AdSlotManager as AdManager

class RewardActivityCallback(
    private val dialog: Reward5CompleteDialog,
    private val fragment: WalletFragment
) : ActivityHandler {
    override fun attachToActivity(activity: FragmentActivity) {
        AdManager.getInstance().requestAd(
            1020,
            callback = RewardAdShowCallback(
                dialog = dialog,
                fragment = fragment
            ),
            scope = dialog.lifecycleScope
        )
    }
}
