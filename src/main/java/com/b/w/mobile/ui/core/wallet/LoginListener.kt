package com.b.w.mobile.ui.core.wallet

import app.text.Notifier
import app.launch.BrandHelper
import Eddd844Ed9d.LoginCallback as WalletListener
import app.ad.report.StringLookup as LookupStrings
import app.util.ToastUtils

class LoginListener(
    private val fragment: CWalletFragment
) : WalletListener {

    override fun onResumeEvent() {}

    override fun onEmpty() {}

    override fun onLoginAction() {
        BrandHelper.startBrandSettings(fragment.requireActivity(), LookupStrings.StringLookup("", ""))
        Notifier.sendMessage("", "", ToastUtils)
    }

    override fun onLoginRequired() {
        BrandHelper.startBrandSettings(fragment.requireActivity(), LookupStrings.StringLookup("", ""))
        Notifier.sendMessage("", "", ToastUtils)
    }

}
