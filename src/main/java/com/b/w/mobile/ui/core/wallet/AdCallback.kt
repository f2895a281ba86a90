/*
 * Listens to the rewarded ad opened from the wallet dialog's reward button and turns its callbacks
 * into dialog updates. When the ad reports its event, it shows a hint on the dialog and forwards
 * the ad details to RewardHub. A RewardCallback bound to the same dialog receives the outcome.
 * Errors end the dialog's waiting state and send a message, and clicks resize the ad slot.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.AdSlotManager as AdManager
import app.error.AdError
import app.reward.hub.RewardHub
import app.text.Notifier.sendMessage as sendDiagnosticsMessage
import app.util.ToastUtils
import com.b.w.mobile.ui.core.R
import app.util.AppUtils as ScreenUtils

class AdCallback(private val dialog: WalletDialog) : AdEventListener {
    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        // validateRequest receives the event's uuid, adId and requestId before the hint is shown
        // and the reward is reported.
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        dialog.showHintText(StringLookup.lookup("", ""))
        // The dialog's lifecycleScope and a RewardCallback on the same dialog are passed, so the
        // reward outcome comes back to this dialog.
        RewardHub.reportAdEvent(
            uuid,
            StringLookup.lookup("", ""),
            slotId,
            platformId,
            adId,
            price,
            adActivityTime,
            callback = RewardCallback(dialog),
            lifecycleScope = dialog.lifecycleScope
        )
    }

    override fun onAdImpression() {
    }

    /**
     * callActivityHide runs first so the dialog does not stay waiting after a failed ad.
     */
    override fun onAdError(error: AdError) {
        dialog.callActivityHide()
        sendDiagnosticsMessage("", "", ToastUtils)
    }

    override fun onAdClicked() {
        // Slot 1040 gets the full screen height and the reward_ad_offset dimension, whose float
        // pixel value toInt truncates, for example 48.7 becomes 48.
        AdManager.getInstance().updateSlotLayout(1040, ScreenUtils.getScreenHeight(dialog.requireActivity()),
            dialog.resources.getDimension(R.dimen.reward_ad_offset).toInt())
    }
}
