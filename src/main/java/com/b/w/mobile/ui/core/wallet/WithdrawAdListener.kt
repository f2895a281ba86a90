/*
 * Turns a finished withdraw ad into a withdraw request for the list item selected in the activity,
 * or ends the timed event, hides loading and shows a toast when there is no usable item.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import app.error.AdError
import app.ad.report.StringLookup
import app.text.Notifier as ToastHelper
import RenreLia.TimingReporter
import app.util.ToastUtils
import app.wallet.WalletManager

class WithdrawAdListener(
    private val activity: DWalletActivity
) : AdEventListener {
    override fun onAdImpression() {
    }

    override fun onAdError(adError: AdError) {
        activity.hideLoadingDialog()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdClicked() {
    }

    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        TimingReporter.logTimedEvent(StringLookup.lookup("", ""))
        // Negative positions count as 0 here, so -1 with 3 items passes (0 < 3), while an empty
        // list, or position 5 with 3 items, goes to the else branch.
        if (activity.listAdapter.selectedPosition.coerceAtLeast(0) < activity.listAdapter.items.size) {
            // -1 means nothing is selected; fall back to the first item
            val selectedIndex = activity.listAdapter
                .takeIf { it.selectedPosition != -1 }?.selectedPosition ?: 0
            // How the result is handled is left to a DWalletWithdrawResultListener bound to this
            // activity.
            WalletManager.requestWithdraw(
                activity.listAdapter.items[selectedIndex],
                DWalletWithdrawResultListener(activity)
            )
        } else {
            TimingReporter.endTimedEvent(StringLookup.lookup("", ""))
            activity.hideLoadingDialog()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
