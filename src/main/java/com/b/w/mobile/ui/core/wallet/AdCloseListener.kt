/*
 * Handles result callbacks for a DWalletActivity: onSuccess and onFailure run the same steps (a
 * Notifier message, brand settings opened with looked-up params, then
 * WalletManager.startWithdrawing()), while onCancel and onDenied take no action.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.ToastUtils

import Eddd844Ed9d.LoginCallback as AdCloseCallback
import app.launch.BrandHelper
import app.ad.report.StringLookup
import app.text.Notifier
import app.wallet.WalletManager

class AdCloseListener(private val activity: DWalletActivity) : AdCloseCallback {

    override fun onCancel() {

    }

    override fun onSuccess() {
        Notifier.sendMessage("", "", ToastUtils)
        val params = StringLookup.lookup("", "")
        BrandHelper.startBrandSettings(activity, params)
        WalletManager.startWithdrawing()
    }


    override fun onFailure() {
        Notifier.sendMessage("", "", ToastUtils)
        val params = StringLookup.lookup("", "")
        BrandHelper.startBrandSettings(activity, params)
        WalletManager.startWithdrawing()
    }

    override fun onDenied() {
    }
}
