/*
 * Handles ad events for a NoviceERewardDialog. Impression, click and reward reports go to
 * TimingReporter under the dialog's tag. An error dismisses the result dialog and makes the reward
 * button clickable again. A click also marks the novice reward shown and starts
 * DelayedRewardAdCoroutine. The reward report first stores the ad's details in
 * NoviceManager.config, then asks the slot manager to load slot 1020.
 */
package com.b.w.mobile.ui.core.novice

import app.ad.report.StringLookup
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads5.NoviceManager
import app.error.AdError
import app.ads4.AdSlotManager as Events
import app.tasks.AdRecord
import app.text.Notifier
import RenreLia.TimingReporter
import app.util.ToastUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AdLoadCallback(
    private val dialog: NoviceERewardDialog,
) : AdEventListener {

    override fun onAdImpression() {
        TimingReporter.sendTimedEvent(
            dialog.getDialogTag() + StringLookup.lookup("", "")
        )
    }

    override fun onAdError(adError: AdError) {
        dialog.resultDialogOf().dismissAllowingStateLoss()
        Notifier.sendMessage("", "", ToastUtils.instance)
        // Restoring clickability lets the user tap the reward button again after a failed ad.
        dialog.bindingOf().rewardButton.isClickable = true
    }

    override fun onAdClicked() {
        dialog.resultDialogOf().dismissAllowingStateLoss()
        dialog.markNoviceRewardShown()
        TimingReporter.sendClickEvent(
            dialog.getDialogTag() + StringLookup.lookup("", "")
        )
        // The coroutine runs in the dialog's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        dialog.lifecycleScope.launch {
            DelayedRewardAdCoroutine(dialog).run()
        }
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        validateRequest(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        TimingReporter.sendRewardEvent(
            dialog.getDialogTag() + StringLookup.lookup("", "")
        )

        NoviceManager.config = AdRecord(
            uuid,
            slotId,
            platformId,
            adId,
            price,
            adActivityTime
        )
        Events.instance.loadAd(1020)
    }
}
