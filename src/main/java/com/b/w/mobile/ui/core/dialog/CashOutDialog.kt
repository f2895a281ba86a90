/*
 * Shows a cash-out progress dialog built from the wallet's current cash amount. The factory stores
 * the task position in the argument bundle. initViews reads WalletManager.cashAmountFlow once and
 * scales it through RatioUtil with TaskHub. That one scaled value then fills the amount text, the
 * progress bar and the formatted description. Both buttons dismiss the dialog, but only confirm
 * then runs onDismissListener, which callers assign after construction.
 */
package com.b.w.mobile.ui.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.text.RatioUtil
import app.wallet.WalletManager
import helper.ActivityHelper
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogCashOutBinding
import kotlin.jvm.JvmStatic

/**
 * Cash out progress completion dialog
 */
class CashOutDialog : BaseDialog<DialogCashOutBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(taskPosition: String = StringLookup.decode("", "")): CashOutDialog {
            val dialog = CashOutDialog()
            val args = Bundle()
            args.putString(StringLookup.decode("", ""), taskPosition)
            dialog.setArguments(args)
            return dialog
        }
    }

    /**
     * Runs only after a confirm click; the cancel button never calls it. Defaults to a no-op.
     */
    var onDismissListener: () -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCashOutBinding {
        return DialogCashOutBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return StringLookup.decode("", "")
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun initViews() {
        // Both cancellation routes are turned off, so the two buttons below are the way this
        // dialog closes.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // The flow's value is read once here, so later wallet changes do not update a dialog that
        // is already open.
        val cashAmount = WalletManager.cashAmountFlow.value
        val tickAmount: Float = RatioUtil.scaleValue(TaskHub, cashAmount.toFloat())
        binding.amountText.text = tickAmount.toString()

        // Truncating division: a scaled amount of 12.9 gives 2.58, which becomes progress 2.
        binding.progressBar.progress = (tickAmount / 5).toInt()

        binding.descriptionText.text = String.format(
            StringLookup.decode("", ""),
            tickAmount)


        binding.cancelButton.setOnClickListener { v: View? ->
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener { v: View? ->
            dismissAllowingStateLoss()
            onDismissListener()
        }
    }

    override fun onResume() {
        super.onResume()
        ActivityHelper.applySystemBars(requireActivity(), true)

    }
}
