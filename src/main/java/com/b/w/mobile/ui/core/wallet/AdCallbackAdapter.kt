package com.b.w.mobile.ui.core.wallet

import callback.RewardCallback
import app.text.Notifier
import app.launch.BrandHelper
import app.ad.report.StringLookup
import app.util.ToastUtils

class AdCallbackAdapter(private val activity: CWalletActivity) : RewardCallback {
    override fun onShown() {}

    override fun onRewarded() {
        BrandHelper.startBrandSettings(this@AdCallbackAdapter.activity, StringLookup.lookup("", ""))
        Notifier.sendMessage("", "", ToastUtils.instance)
    }

    override fun onDismissed() {}

    override fun onFailed() {
        BrandHelper.startBrandSettings(this@AdCallbackAdapter.activity, StringLookup.lookup("", ""))
        Notifier.sendMessage("", "", ToastUtils.instance)
    }
}
