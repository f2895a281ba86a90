/*
 * Waits one second, then shows the given ad in the dialog's layout on whichever activity is
 * current, and turns each ad callback into a timing report. An ad error closes the reward dialog,
 * sends a notice and makes the dialog's ad button clickable again. A click closes the reward
 * dialog, marks the novice reward as shown and, in the dialog's lifecycle scope, resizes the slot,
 * waits and loads a follow-up ad for internalSlot into the same layout. The first ad's event
 * report is validated, timed and stored in NoviceState.config.
 */
package com.b.w.mobile.ui.core.novice

import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.ads5.NoviceManager as NoviceState
import app.util.ToastUtils as CallbackState
import app.config.ActivityTracker
import app.error.AdError
import app.markers.getTrackerState
import app.callbacks.Session.isBlocked
import app.tasks.AdRecord
import app.text.Notifier
import RenreLia.TimingReporter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.readChannelKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the novice reward ad in the dialog's layout after a short delay and,
 * once it is done, schedules a follow-up ad for the internal slot.
 */
internal class AdShowDelayCoroutine(
    private val adFlyweight: Ad,
    private val dialog: NoviceDRewardDialog,
    private val internalSlot: Int
) {
    /**
     * Must be called from a coroutine, and it returns as soon as show has been called, while the
     * listener callbacks fire later. If no activity is current after the delay, nothing is shown
     * and no callback ever runs.
     */
    suspend fun run() {
        // Suspends without blocking the thread. If the calling scope is cancelled during this
        // second, delay throws CancellationException and the ad is never shown.
        delay(1000)
        // The activity is read after the delay, so it is whichever one is in front once the second
        // has passed.
        val acti = ActivityTracker.getInstanceLazy().currentActivity
        if (acti != null) {
            adFlyweight.show(
                acti, dialog.binding.layout,
                object : AdEventListener {
                    // Only times the impression and changes no dialog state.
                    override fun onAdImpression() {
                        TimingReporter.recordTimedEvent(
                            readChannelKey() + StringLookup.lookup("", "")
                        )
                    }

                    override fun onAdError(adError: AdError) {
                        // dismissAllowingStateLoss does not throw if the host's state is already
                        // saved, which can happen because the error arrives asynchronously.
                        dialog.rewardDialog.dismissAllowingStateLoss()
                        Notifier.sendMessage(
                            "",
                            "",
                            CallbackState
                        )
                        // Re-enabling the button lets the user try again after a failed show.
                        dialog.binding.adButton.isClickable = true
                    }

                    override fun onAdClicked() {
                        dialog.rewardDialog.dismissAllowingStateLoss()
                        // The reward is marked before the follow-up work starts, so it does not
                        // depend on whether the second ad ever loads.
                        dialog.markNoviceRewardShown()
                        TimingReporter.reportTimedEvent(
                            readChannelKey() + StringLookup.lookup("", "")
                        )
                        // The follow-up runs in the dialog's lifecycle scope, so the wait and the
                        // load are cancelled if that lifecycle ends.
                        dialog.lifecycleScope.launch {
                            val am = AdManager.getInstance()
                            // getDimension returns pixels as a float, and toInt truncates it. For
                            // example, 85.6 px becomes 85.
                            am.setSlotSize(
                                1040,
                                acti.resources.getDimension(R.dimen.novice_ad_slot_size).toInt()
                            )
                            val key = readChannelKey()
                            // When the channel key matches this lookup, the coroutine ends here
                            // and no follow-up ad is requested.
                            if (key == StringLookup.lookup("", "")) return@launch
                            // Wait before requesting the follow-up ad
                            delay(5000)
                            // Tracker state is initialised before the blocked check, and every
                            // later step runs only after it.
                            val initMap = getTrackerState()
                            initMap.initialized()
                            val tr = isBlocked()
                            // A blocked session stops the follow-up here, after the five-second
                            // wait but before any load.
                            if (tr) return@launch
                            TimingReporter.logTimedAction(
                                readChannelKey() + StringLookup.lookup("", "")
                            )
                            // The loader also receives the dialog's lifecycle scope, so it is tied
                            // to the same lifetime as this coroutine.
                            AdManager.getInstance().loadAdForSlot(
                                internalSlot,
                                0,
                                0,
                                object :
                                    AdLoadCallback {
                                    // The parameter shadows the constructor's ad, so everything
                                    // below uses the newly loaded ad, not the first one.
                                    override fun onAdLoaded(adFlyweight: Ad) {
                                        // Calls the single-argument overload, setting a different
                                        // size after the 1040 set before the load.
                                        am.setSlotSize(1020)
                                        TimingReporter.recordTimedAction(
                                            readChannelKey() + StringLookup.lookup(
                                                "", ""
                                            )
                                        )
                                        // The activity is read again because the one captured at
                                        // click time may be gone after the wait and the load.
                                        val currentActivity =
                                            ActivityTracker.getInstanceLazy().currentActivity
                                        if (currentActivity != null) {
                                            val bin = dialog.binding.layout
                                            adFlyweight.show(currentActivity, bin,
                                                object : AdEventListener {
                                                    override fun onAdImpression() {
                                                        TimingReporter.reportTimedEvent(
                                                            readChannelKey() + StringLookup.lookup(
                                                                "", ""
                                                            )
                                                        )
                                                    }

                                                    // Errors from the follow-up ad are ignored, so the
                                                    // dialog and its button are left untouched.
                                                    override fun onAdError(adError: AdError) {}
                                                    override fun onAdClicked() {
                                                        TimingReporter.reportTimedEvent(
                                                            readChannelKey() + StringLookup.lookup(
                                                                "", ""
                                                            )
                                                        )
                                                    }

                                                    // Validates and times the follow-up ad's event but,
                                                    // unlike the first ad's report, does not write
                                                    // NoviceState.config.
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
                                                        TimingReporter.reportTimedAction(
                                                            readChannelKey() + StringLookup.lookup(
                                                                "", ""
                                                            )
                                                        )
                                                    }
                                                })
                                        }
                                    }

                                    // A timeout ends the follow-up silently, with no retry.
                                    override fun onTimeout() {}
                                }, dialog.lifecycleScope)
                        }
                    }

                    // Reports the first ad's event. slotId, platformId and price are not passed to
                    // validation and are used only in the stored record.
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
                        TimingReporter.reportTimedAction(
                            readChannelKey() + StringLookup.lookup("", "")
                        )
                        // Overwrites any earlier record. requestId is validated but not kept in
                        // the AdRecord.
                        NoviceState.config = AdRecord(
                            uuid, slotId, platformId, adId, price, adActivityTime
                        )
                    }
                })
        }
    }
}
