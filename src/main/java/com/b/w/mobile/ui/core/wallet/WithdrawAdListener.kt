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
        activity.dismissProgress()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdClicked() {
    }

    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        TimingReporter.logTimedEvent(StringLookup.lookup("", ""))
        if (activity.adapterOf().selectedIndex < activity.adapterOf().items.size) {
            // -1 means nothing is selected; fall back to the first item
            val selectedIndex = activity.adapterOf()
                .takeIf { it.selectedIndex != -1 }?.selectedIndex ?: 0
            WalletManager.requestWithdraw(
                activity.adapterOf().items[selectedIndex],
                DWalletWithdrawResultListener(activity)
            )
        } else {
            TimingReporter.endTimedEvent(StringLookup.lookup("", ""))
            activity.dismissProgress()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
