/*
 * Handles the events of the novice dialog's reward ad. An error or a click closes the dialog. On
 * an error the close view becomes clickable again, while a click marks the reward shown and
 * schedules an ad reload handled by AdShowCallback. A reported ad event submits an AdRecord to the
 * server task manager under a key chosen by combined price, then notifies the dialog.
 */
package com.b.w.mobile.ui.core.novice

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.AdSlotManager as AdManager
import app.ads5.NoviceManager as NoviceConfig
import app.ad.report.StringLookup
import app.adconfig.AdConfig as AdPolicy
import app.error.AdError
import app.markers.TrackingFacade
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import app.text.Notifier as Diagnostics
import RenreLia.TimingReporter
import app.util.ToastUtils
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdListener(private val dialog: NoviceCRewardDialog, private val activity: Activity) :
    AdEventListener {

    override fun onAdImpression() {
        TimingReporter.traceTimedAction(StringLookup.decode("", ""))
    }

    override fun onAdError(adError: AdError) {
        NoviceCRewardDialog.getDialogOf(dialog).dismissAllowingStateLoss()
        Diagnostics.sendMessage("", "", ToastUtils)
        // The close view is made clickable again so the user can still leave after the failed ad.
        NoviceCRewardDialog.getBinding(dialog).closeView.isClickable = true
    }

    override fun onAdClicked() {
        NoviceCRewardDialog.getDialogOf(dialog).dismissAllowingStateLoss()
        dialog.markNoviceRewardShown()
        TimingReporter.markTimedEvent(StringLookup.decode("", ""))

        // 延迟5秒后reload
        dialog.lifecycleScope.launch {
            delay(5000)
            AdManager.getInstance().setSlot(
                1040,
                activity.getResources().getDimension(R.dimen.Fdd0ddFd585)
                    .toInt(),
            )
            AdManager.getInstance().setSlot(1020)
            TrackingFacade.getTrackerState().initialized()

            // 检查广告禁用策略
            if (AdPolicy.isDisabled()) {
                // 如果广告被禁用，直接返回，不请求广告
                return@launch
            }
            TimingReporter.noteTimedAction(StringLookup.decode("", ""))
            AdManager.getInstance().loadAd(
                1022,
                callback = AdShowCallback(dialog),
                scope = dialog.lifecycleScope,
            )
        }
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        TimingReporter.logTimedAction(StringLookup.decode("", ""))
        val bid = NoviceConfig.readConfig()
        // A missing config counts as zero. For example, a price of 2,500,000 plus a config price
        // of 600,000 gives 3,100,000, which is above 3,000,000, so the first key is chosen.
        val amount = price + (bid?.price ?: 0)
        val eventKey = if (amount > 3000000L) {
            StringLookup.decode("", "")
        } else {
            StringLookup.decode("", "")
        }
        TaskHub.getServerTaskManager().submit(
            eventKey,
            AdRecord(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime,
            ),
        )
        // This runs only after the record is submitted, so the dialog is told of the reward once
        // for each reported event.
        dialog.onRewardCollected()
    }
}
