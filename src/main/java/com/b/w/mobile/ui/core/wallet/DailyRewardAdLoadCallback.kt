/*
 * Load callback for the daily reward ad. A loaded ad hides the fragment's loading and is shown in
 * the fragment's ad container with a DailyRewardAdListener. A timeout shows a default-style toast
 * and hides loading.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad
import toaststyle.ToastStyle
import app.ads4.TimeoutListener as AdRequestCallback
import app.util.ToastUtils

class DailyRewardAdLoadCallback(private val fragment: WalletFragment) : AdRequestCallback {

    override fun onAdLoaded(adFlyweight: Ad) {
        fragment.hideLoading()
        val activity = fragment.requireActivity()
        val bindingOf = fragment.binding
        val adContainer = bindingOf.adContainer
        val view = adContainer
        adFlyweight.show(activity, view, DailyRewardAdListener(fragment = fragment))
    }

    override fun onTimeout() {

        ToastUtils.showToast("", "", ToastStyle.DEFAULT)
        fragment.hideLoading()
    }
}
