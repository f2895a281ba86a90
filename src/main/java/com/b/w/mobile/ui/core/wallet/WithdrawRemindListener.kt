package com.b.w.mobile.ui.core.wallet

import session.RemindDialogListener
import app.ad.report.StringLookup
import app.launch.BrandHelper
import report.ReportTarget
import utils.EventReporter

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
