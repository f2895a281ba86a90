/*
 * Handles RewardCallback results for a CWalletActivity by opening brand settings and sending a
 * toast message; cancel and denial are ignored.
 */
package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.LoginCallback as RewardCallback
import app.text.Notifier
import app.launch.BrandHelper
import app.ad.report.StringLookup
import app.util.ToastUtils

class AdCallbackAdapter(private val activity: CWalletActivity) : RewardCallback {
    override fun onCancel() {}

    override fun onSuccess() {
        BrandHelper.startBrandSettings(this@AdCallbackAdapter.activity, StringLookup.lookup("", ""))
        Notifier.sendMessage("", "", ToastUtils.instance)
    }

    override fun onDenied() {}

    /**
     * Failure does exactly what success does, opening brand settings and notifying.
     */
    override fun onFailure() {
        BrandHelper.startBrandSettings(this@AdCallbackAdapter.activity, StringLookup.lookup("", ""))
        Notifier.sendMessage("", "", ToastUtils.instance)
    }
}
