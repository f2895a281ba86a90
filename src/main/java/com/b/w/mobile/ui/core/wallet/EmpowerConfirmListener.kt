/*
 * Handles the buttons of a WeChat authorization dialog. Confirm reports a timed click, sends an
 * auth request and dismisses; cancel only dismisses.
 */
package com.b.w.mobile.ui.core.wallet

import RenreLia.TimingReporter
import app.wechat.login.WechatLoginHelper

import com.b.w.mobile.ui.core.BaseActivity

class EmpowerConfirmListener(
    private val dialog: WechatEmpowerDialog
) : WechatEmpowerDialog.EmpowerListener {

    override fun onConfirm() {
        TimingReporter.reportTimedClick("")
        // The host activity must be a BaseActivity, or this cast throws.
        WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
