package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.LoginCallback as RemindDialogListener
import app.ad.report.StringLookup
import app.launch.BrandHelper
import report.ReportTarget
import RenreLia.TimingReporter as EventReporter

class WithdrawRemindListener(private val fragment: NewWalletFragment) : RemindDialogListener {
    override fun onShow() {
    }

    override fun onConfirm() {
        BrandHelper.startBrandSettings(fragment.requireActivity(), StringLookup.decode("", ""))
        EventReporter.report("", "", ReportTarget.DEFAULT)
    }

    override fun onCancel() {
        BrandHelper.startBrandSettings(fragment.requireActivity(), StringLookup.decode("", ""))
        EventReporter.report("", "", ReportTarget.DEFAULT)
    }

    override fun onDismiss() {
    }
}
