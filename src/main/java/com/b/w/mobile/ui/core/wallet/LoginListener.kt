/*
 * Handles the login callback for CWalletFragment. Cancel and denial do nothing, while success and
 * failure both open brand settings through BrandHelper and then send a Notifier message.
 */
package com.b.w.mobile.ui.core.wallet

import app.text.Notifier
import app.launch.BrandHelper
import Eddd844Ed9d.LoginCallback as WalletListener
import app.ad.report.StringLookup as LookupStrings
import app.util.ToastUtils

class LoginListener(
    private val fragment: CWalletFragment
) : WalletListener {

    override fun onCancel() {}

    override fun onDenied() {}

    override fun onSuccess() {
        BrandHelper.startBrandSettings(fragment.requireActivity(), LookupStrings.StringLookup("", ""))
        Notifier.sendMessage("", "", ToastUtils)
    }

    override fun onFailure() {
        BrandHelper.startBrandSettings(fragment.requireActivity(), LookupStrings.StringLookup("", ""))
        Notifier.sendMessage("", "", ToastUtils)
    }

}
