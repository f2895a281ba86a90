/*
 * Listens to the ad shown after a successful withdraw check for one wallet item. Only the ad event
 * acts: it calls validateRequest and then onWithdrawResult with the item's flag. Impression, error
 * and click have empty bodies.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import app.wallet.WalletItemData

class WithdrawAdCallback(
    private val dialog: WalletDialog,
    private val walletItem: WalletItemData
) : AdEventListener {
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
        dialog.onWithdrawResult(walletItem.additional?.flag)
    }

    override fun onAdImpression() {
    }

    override fun onAdError(error: AdError) {
    }

    override fun onAdClicked() {
    }
}
