/*
 * Shows a dialog built from DialogWithdrawExplainBinding whose close button dismisses it.
 */
package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogWithdrawExplainBinding

class WalletExplainDialog : BaseDialog<DialogWithdrawExplainBinding>() {
    override fun getDialogTag() = StringLookup.decode("", "")

    override fun initViews() {
        // dismissAllowingStateLoss dismisses even after the host's state has been saved, instead
        // of throwing.
        binding.closeButton.setOnClickListener { view -> dismissAllowingStateLoss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWithdrawExplainBinding {
        return DialogWithdrawExplainBinding.inflate(inflater, container, false)
    }
}
