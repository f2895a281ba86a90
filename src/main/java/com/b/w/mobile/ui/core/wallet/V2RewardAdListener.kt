/*
 * Reward-ad events for WalletActivityV2. Errors send a notice, and impressions and clicks are
 * ignored. A credited reward validates the request, replaces the loading dialog with one showing a
 * lookup message, and starts a TaskHub task built from the ad's AdRecord. Nothing is posted on the
 * flow bus.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import app.reward.hub.TaskHub
import app.ad.report.StringLookup
import app.tasks.AdRecord
import app.text.Notifier
import app.util.ToastUtils

/**
 * 激励广告监听
 */
class V2RewardAdListener(private val activity: WalletActivityV2) : AdEventListener {
    override fun onAdImpression() {
    }

    override fun onAdError(adError: AdError) {
        Notifier.sendMessage("", "", ToastUtils.instance)
    }

    override fun onAdClicked() {
    }

    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        validateRequest("", "", uuid, "", "", adId, "", "", requestId)
        activity.dismissLoadingDialog()
        activity.showLoadingDialog(StringLookup.lookup("", ""))
        TaskHub.startTask(StringLookup.lookup("", ""), AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
    }
}
