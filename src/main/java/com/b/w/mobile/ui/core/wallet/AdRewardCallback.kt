/*
 * Bridges ad events to a NewWalletFragment: a click closes its novice ad dialog, and a reported ad
 * event goes to request validation before the wallet dialog may open. Impressions and errors do
 * nothing.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError

class AdRewardCallback(
    private val fragment: NewWalletFragment,
    private val shouldShowWalletDialog: Boolean
) : AdEventListener {


    override fun onAdClicked() {
        fragment.noviceAdDialog.dismissAllowingStateLoss()
    }

    override fun onAdImpression() {


    }

    override fun onAdError(adError: AdError) {

    }


    override fun reportAdEvent(
        uuid: String,
        slotType: Int,
        unitId: Int,
        unitName: String,
        price: Long,
        duration: Long,
        taskKey: String
    ) {
        validateRequest(
            timestamp = "",
            key = "",
            transactionId = uuid,
            userId = "",
            sessionKey = "",
            scene = unitName,
            adId = "",
            adStyle = "",
            position = taskKey
        )
        // The flag is fixed at construction, so an instance either always or never opens the
        // wallet dialog after a report.
        if (shouldShowWalletDialog) {
            fragment.showWalletDialog()
        }
    }

}
