/*
 * Chooses the withdraw dialog for the wallet activity from the user's day count and login state:
 * users at seven days or more get the remit dialog when logged in, or a WeChat authorization
 * prompt otherwise. Newer users get a reminder dialog whose activity hook may request a pinned
 * widget.
 */
package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.UserSession
import RenreLia.TimingReporter
import app.ad.report.StringLookup
import app.config.ActivityHandler
import app.wallet.WalletManager
import app.wechat.login.WechatLoginHelper
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemindDialog
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemitDialog

suspend fun DWalletActivity.showWithdrawDialog() {
    // A day count of exactly 7 already takes this branch, while 6 falls through to the reminder
    // dialog.
    if (UserSession.getDayCount() >= 7) {
        if (UserSession.isLoggedIn()) {
            val dialog = AllWithDrawRemitDialog()
            dialog.show(supportFragmentManager, StringLookup.lookup("", ""))
        } else {
            val dialog = WechatEmpowerDialog()
            dialog.empowerListener = object : WechatEmpowerDialog.EmpowerListener {
                override fun onEmpower() {
                    TimingReporter.reportTimedEvent(StringLookup.lookup("", ""))

                    // Authorization starts from the dialog's host activity, which must be a
                    // BaseActivity for this cast to succeed.
                    WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
                    dialog.dismissAllowingStateLoss()
                }

                override fun cancel() {
                    dialog.dismissAllowingStateLoss()
                }

            }
            dialog.show(supportFragmentManager, StringLookup.lookup("", ""))
        }
    } else {
        val dialog = AllWithDrawRemindDialog()
        dialog.activityHandler = object : ActivityHandler {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun attachToActivity(fragmentActivity: FragmentActivity) {
                // Requests a pinned widget only while the wallet switch is off, and the hook is
                // annotated for API 26 and up.
                if (!WalletManager.isSwitchEnabled()) {
                    requestPinWidget()
                }
            }
        }
        dialog.show(supportFragmentManager, StringLookup.lookup("", ""))
    }
}
