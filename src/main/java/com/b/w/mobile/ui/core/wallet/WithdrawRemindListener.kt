/*
 * Handles the result of a login callback for the fragment. Success and failure both open the brand
 * settings screen for the fragment's activity and report an event, while denial and cancellation
 * do nothing.
 */
package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.LoginCallback as RemindDialogListener
import app.ad.report.StringLookup
import app.launch.BrandHelper
import RenreLia.TimingReporter as EventReporter

class WithdrawRemindListener(private val fragment: NewWalletFragment) : RemindDialogListener {
    override fun onDenied() {
    }

    override fun onSuccess() {
        BrandHelper.startBrandSettings(fragment.requireActivity(), StringLookup.decode("", ""))
        EventReporter.report(StringLookup.decode("", ""))
    }

    override fun onFailure() {
        BrandHelper.startBrandSettings(fragment.requireActivity(), StringLookup.decode("", ""))
        EventReporter.report(StringLookup.decode("", ""))
    }

    override fun onCancel() {
    }
}
