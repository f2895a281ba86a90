/*
 * Reacts to the ad shown by the novice reward dialog. On error it dismisses the dialog, posts a
 * notice and makes the click area clickable again. On click it dismisses the dialog, marks the
 * reward shown, then requests two slots, waits five seconds, starts tracking and, unless
 * CallbackGate is blocked, loads a follow-up ad into the dialog's layout. Event reports from both
 * ads go to report and TimingReporter, but only the outer ad's report is saved to
 * NoviceState.config.
 */
package com.b.w.mobile.ui.core.novice

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.report
import app.ads4.AdSlotManager as AdController
import app.ads4.TimeoutListener as AdLoadCallback
import app.callbacks.Session as CallbackGate
import com.b.w.mobile.ui.core.R
import app.config.ActivityTracker
import app.error.AdError as AdErrors
import app.markers.TrackingFacade
import app.text.Notifier
import app.ads5.NoviceManager as NoviceState
import app.ad.report.StringLookup
import app.tasks.AdRecord
import RenreLia.TimingReporter
import app.util.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 新手奖励弹窗的广告事件监听
 */
internal class WifiNoviceRewardDialogLoadAdListener(
    private val dialog: WifiNoviceRewardDialog,
    private val activity: Activity
) : AdEventListener {

    override fun onAdImpression() {
        TimingReporter.trackImpression(StringLookup.lookup("", ""))
    }

    override fun onAdError(adError: AdErrors) {
        dialog.dialogOf().dismissAllowingStateLoss()
        Notifier.sendMessage("", "", ToastUtils)
        dialog.bindingOf().clickArea.isClickable = true
    }

    override fun onAdClicked() {
        dialog.dialogOf().dismissAllowingStateLoss()
        dialog.markNoviceRewardShown()

        TimingReporter.markTimedEvent(StringLookup.lookup("", ""))
        // The coroutine runs in the dialog's lifecycleScope, so it is cancelled if that lifecycle
        // ends during the five-second delay, and then the follow-up ad is never loaded.
        dialog.lifecycleScope.launch {
            AdController.getInstance().requestSlot(1040, activity.resources.getDimension(R.dimen.Fdd0ddFd585).toInt())
            AdController.getInstance().requestSlot(1020)
            delay(5000L)
            TrackingFacade.getTrackerState().ensureStarted()

            // When CallbackGate.isBlocked() returns true, the coroutine ends after starting
            // tracking and no follow-up ad is loaded.
            if (!CallbackGate.isBlocked()) {
                TimingReporter.markTimedStart(StringLookup.lookup("", ""))
                AdController.getInstance().loadSlot(
                    1022,
                    callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: Ad) {
                            TimingReporter.markLoaded(StringLookup.lookup("", ""))
                            // The ad is shown in whatever activity is current when it loads, not
                            // the activity passed to the constructor. If none is tracked, the
                            // loaded ad is dropped unshown.
                            val activity = ActivityTracker.getInstanceLazy().currentActivity ?: return
                            adFlyweight.showInContainer(
                                activity,
                                dialog.bindingOf().layout,
                                object : AdEventListener {
                                    override fun onAdImpression() {
                                        TimingReporter.markTimedEvent(StringLookup.lookup("", ""))
                                    }

                                    override fun onAdError(adError: AdErrors) {}

                                    override fun onAdClicked() {
                                        TimingReporter.markTimedEvent(StringLookup.lookup("", ""))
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
                                        report("", "", uuid, "", "", adId, "", "", requestId)
                                        TimingReporter.markTimedAction(StringLookup.lookup("", ""))
                                        // Each event report from the follow-up ad requests slot
                                        // 1020 again, the same request made before the delay.
                                        AdController.getInstance().requestSlot(1020)
                                    }
                                }
                            )
                        }

                        // On timeout nothing is shown and the dialog stays dismissed.
                        override fun onTimeout() {}
                    }, scope = dialog.lifecycleScope
                )
            }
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
        report("", "", uuid, "", "", adId, "", "", requestId)
        TimingReporter.markTimedAction(StringLookup.lookup("", ""))
        // Each report replaces the previous record. The follow-up ad's events never reach
        // NoviceState.config.
        NoviceState.config = AdRecord(
            uuid, slotId, platformId,
            adId, price, adActivityTime
        )
    }
}
