/*
 * Handles the two buttons of the WeChat authorization dialog: accepting starts a timed event and
 * sends an auth request, and either choice dismisses the dialog.
 */
package com.b.w.mobile.ui.core.wallet

import com.b.w.mobile.ui.core.BaseActivity
import app.ad.report.StringLookup
import RenreLia.TimingReporter
import app.wechat.login.WechatLoginHelper

class WechatEmpowerCallback(
    private val dialog: WechatEmpowerDialog
) : WechatEmpowerDialog.OnEmpowerClickListener {
    override fun onEmpower() {
        TimingReporter.startTimedEvent(StringLookup.lookup("", ""))
        // The dialog must be attached to a BaseActivity; otherwise requireActivity or the cast
        // throws.
        WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
