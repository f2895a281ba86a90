/*
 * Handles a WechatEmpowerDialog's choices: agreeing reports a timed event, sends the WeChat auth
 * request and dismisses; cancelling dismisses and shows a WechatLoginRetentionDialog on the wallet
 * activity's fragment manager.
 */
package com.b.w.mobile.ui.core.wallet

import app.ad.report.StringLookup
import RenreLia.TimingReporter
import app.wechat.login.WechatLoginHelper
import com.b.w.mobile.ui.core.BaseActivity

class WalletEmpowerListener(
    private val dialog: WechatEmpowerDialog,
    private val activity: DWalletActivity
) : WechatEmpowerDialog.EmpowerListener {
    override fun onEmpower() {
        TimingReporter.sendTimedEvent(StringLookup.lookup("", ""))
        WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
        val retentionDialog = WechatLoginRetentionDialog().newInstance(1)
        // The listener holds the new dialog itself so it can dismiss it after either choice.
        retentionDialog.setListener(LoginRetentionListener(retentionDialog, activity))
        val fragmentManager = activity.supportFragmentManager
        val loginTag = StringLookup.lookup("", "")
        retentionDialog.show(fragmentManager, loginTag)
    }
}
