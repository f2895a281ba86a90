/*
 * Chooses a withdrawal dialog from the user session. From day 7 on, logged-in users get the remit
 * dialog and others a WechatEmpowerDialog. Before day 7, a reminder dialog wired to the fragment's
 * activity handler is shown.
 */
package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.UserSession
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemindDialog
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemitDialog

/**
 * Each branch calls requireActivity, which throws if the fragment is not attached, so call this
 * only while the fragment is attached.
 */
fun showWithdrawDialog(fragment: NewWalletFragment) {
    if (UserSession.getDayCount() >= 7) {
        if (UserSession.isLoggedIn()) {
            AllWithDrawRemitDialog().show(
                fragment.requireActivity().supportFragmentManager,
                StringLookup.decode("", "")
            )
        } else {
            WechatEmpowerDialog().apply {
                setEmpowerListener(NewWalletFragment.EmpowerDialogListener(this))
            }.show(
                fragment.requireActivity().supportFragmentManager,
                StringLookup.decode("", "")
            )
        }
    } else {
        AllWithDrawRemindDialog().apply { this.activityHandler = fragment.EmpowerActivityHandler() }
            .show(fragment.requireActivity().supportFragmentManager, StringLookup.decode("", ""))
    }
}
