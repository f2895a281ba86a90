/*
 * Handles the load result of the follow-up reward ad. On load, it shows the ad in the dialog's
 * root layout with a RewardAdEventListener holding the same params; a timeout does nothing, so no
 * coin dialog follows.
 */
package neo.android.ctscroge.tjb.main

import app.ads2.Ad
import app.ads4.TimeoutListener as AdRequestCallback
import app.reward.task.TaskRewardParams

class RewardAdRequestCallback(val dialog : QuitHintDialog, val rewardParams : TaskRewardParams) : AdRequestCallback {
    override fun onAdLoaded(adFlyweight: Ad) {
        adFlyweight.show(
            dialog.requireActivity(),
            dialog.binding.rootLayout,
            RewardAdEventListener(dialog, rewardParams)
        )
    }

    override fun onTimeout() {

    }
}
