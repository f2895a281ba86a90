/*
 * Reward-ad events for WalletActivity. A credited reward validates the request, shows loading, and
 * reports the event through RewardHub with a RewardDialogListener in the activity's
 * lifecycleScope. Impressions and clicks show tips only when showAdTips is set, and a click also
 * triggers the slot manager's showWithOffset. An error clears isRequestingAd, dismisses loading
 * and sends a notice.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import app.ads4.AdSlotManager as AdManager
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import app.text.Notifier.sendMessage
import app.reward.hub.RewardHub as ApiResponse
import app.ad.report.StringLookup
import app.text.Notifier as TipManager
import app.util.ToastUtils as DefaultNotice

/**
 * 广告事件处理
 */
class WalletRewardAdListener(private val activity: WalletActivity) : AdEventListener {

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

        activity.showLoadingDialog(StringLookup.decode("", ""))
        ApiResponse.reportAdEvent(
            uuid, StringLookup.decode("", ""), slotId, platformId,
            adId, price, adActivityTime,
            RewardDialogListener(activity),
            activity.lifecycleScope
        )
    }

    override fun onAdImpression() {
        if (activity.showAdTips) {
            TipManager.showMessage(StringLookup.decode("", ""))
        }
    }

    override fun onAdClicked() {
        if (activity.showAdTips) {
            TipManager.showNotice(StringLookup.decode("", ""))
        }
        // getDimension returns pixels as a float, and toInt truncates them. The other two
        // arguments are passed as literals.
        AdManager.getInstanceLazy().showWithOffset(
            1040,
            activity.resources.getDimension(R.dimen.banner_ad_offset).toInt(),
            0
        )
    }

    override fun onAdError(adError: AdError) {
        // The activity's in-progress request flag is reset before the loading dialog is dismissed.
        activity.isRequestingAd = false
        activity.dismissLoadingDialog()
        sendMessage("", "", DefaultNotice)
    }
}
