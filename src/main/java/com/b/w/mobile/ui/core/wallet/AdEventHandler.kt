/*
 * Reacts to events from an ad shown on the wallet screen. Clicks and impressions are ignored, and
 * an error calls the fragment's callActivityHide and sends a notice. When the ad reports its
 * event, the adapter's selected item goes to WalletManager.requestWithdraw, and the result goes to
 * the fragment's WithdrawResultCallback.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.text.Notifier
import app.error.AdError as AdErrors
import app.ad.report.StringLookup
import RenreLia.TimingReporter
import app.util.ToastUtils
import app.wallet.WalletManager

class AdEventHandler(val fragment: DWalletFragment) : AdEventListener {
    override fun onAdClicked() {
    }

    override fun onAdImpression() {
    }

    override fun onAdError(adError: AdErrors) {
        fragment.callActivityHide()
        Notifier.sendMessage("", "", ToastUtils.instance)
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
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        TimingReporter.finishTimedEvent(StringLookup.lookup("", ""))
        // coerceAtLeast(0) turns the unselected -1 into 0, so with no selection this branch runs
        // only if the list is non-empty; for example, -1 with 3 items gives 0 < 3.
        if (fragment.listAdapter.selectedPosition.coerceAtLeast(0) < fragment.listAdapter.items.size) {
            // With nothing selected, the first item is withdrawn
            val newPosition =
                if (fragment.listAdapter.selectedPosition == -1) 0 else fragment.listAdapter.selectedPosition
            val mcbItem = fragment.listAdapter.items[newPosition]
            WalletManager.requestWithdraw(mcbItem, DWalletFragment.WithdrawResultCallback(fragment))
        } else {
            // Reached when the list is empty or the selection lies past its end.
            TimingReporter.finishTimedAction(StringLookup.lookup("", ""))
            fragment.callActivityHide()
            Notifier.sendMessage("", "", ToastUtils.instance)
        }
    }
}
