/*
 * Handles ad callbacks for the wallet activity: impressions and errors do nothing, a click
 * dismisses the loading dialog, and each reported event is validated before progress updates.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError

class DWalletActivityAdEventListener(
    private val activity: DWalletActivity,
    private val showWithdrawProgress: Boolean,
) : AdEventListener {
    override fun onAdImpression() = Unit

    override fun onAdError(adError: AdError) = Unit

    override fun onAdClicked() {
        activity.getLoadingDialog().dismissAllowingStateLoss()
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
        // The flag is fixed at construction, so a given listener either always or never advances
        // the withdraw ad progress.
        if (showWithdrawProgress) {
            activity.showWithdrawAdProgress()
        }
    }
}
