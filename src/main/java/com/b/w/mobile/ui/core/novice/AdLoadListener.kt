/*
 * Handles the result of an ad load for the novice reward dialog. A timeout closes the dialog and
 * re-enables its button. A loaded ad is reported, another ad is requested for the same slot, and
 * AdShowDelayCoroutine is started.
 */
package com.b.w.mobile.ui.core.novice

import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.ads2.Ad
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.readChannelKey
import kotlinx.coroutines.launch
import app.text.Notifier
import app.ad.report.StringLookup
import RenreLia.TimingReporter
import app.util.ToastUtils

class AdLoadListener(private val slotIndex: Int, private val dialogFragment: NoviceDRewardDialog) :
    AdLoadCallback {

    override fun onTimeout() {
        NoviceDRewardDialog.rewardDialogOf(dialogFragment).dismissAllowingStateLoss()
        Notifier.show("", "", ToastUtils)
        // Turning the button back on lets the user try again after the timeout.
        NoviceDRewardDialog.bindingOf(dialogFragment).rewardButton.isClickable = true
    }

    override fun onAdLoaded(ad: Ad) {
        TimingReporter.reportTimedEvent(readChannelKey() + StringLookup.decode("", ""))
        AdManager.getInstanceLazy().requestAd(slotIndex)
        // Because this runs in the dialog's lifecycle scope, the coroutine is cancelled if the
        // dialog is destroyed first.
        dialogFragment.lifecycleScope.launch {
            AdShowDelayCoroutine(ad, dialogFragment, slotIndex).run()
        }
    }
}
