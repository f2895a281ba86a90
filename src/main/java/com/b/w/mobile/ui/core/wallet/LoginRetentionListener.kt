/*
 * Handles the two choices of a WechatLoginRetentionDialog: confirm sends the WeChat auth request,
 * cancel loads a feed ad; both then dismiss the dialog.
 */
package com.b.w.mobile.ui.core.wallet

import app.wechat.login.WechatLoginHelper
import com.b.w.mobile.ui.core.BaseActivity

class LoginRetentionListener(
    private val dialog: WechatLoginRetentionDialog,
    private val activity: DWalletActivity,
) : WechatLoginRetentionDialog.OptionListener {
    override fun confirm() {
        // requireActivity throws if the dialog is detached, and the cast fails unless the host is
        // a BaseActivity.
        WechatLoginHelper
            .sendAuthRequest(dialog.requireActivity() as BaseActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        activity.loadFeedAd(false)
        dialog.dismissAllowingStateLoss()
    }
}
