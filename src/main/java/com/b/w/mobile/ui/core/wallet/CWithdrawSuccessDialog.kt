/*
 * Dialog showing the withdrawn amount, which newInstance passes as a string in its arguments. Its
 * confirm and close buttons both dismiss it.
 */
package com.b.w.mobile.ui.core.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogWithdrawSuccessV2Binding

/** The withdraw-success dialog of the C wallet skin: the amount withdrawn and a button to close it. */
class CWithdrawSuccessDialog : BaseDialog<DialogWithdrawSuccessV2Binding>() {

    companion object {
        private const val KEY_CASH = "cash"

        /**
         * Keeps the amount in the arguments Bundle so it survives the fragment being recreated. A
         * null amount is accepted.
         */
        fun newInstance(cashNum: String?): CWithdrawSuccessDialog {
            return CWithdrawSuccessDialog().apply {
                arguments = Bundle().apply { putString(KEY_CASH, cashNum) }
            }
        }
    }

    override fun getDialogTag(): String = "c_withdraw_success"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogWithdrawSuccessV2Binding.inflate(inflater, container, false)

    override fun initViews() {
        // A missing amount is formatted as empty text. dismissAllowingStateLoss lets either button
        // close the dialog even after state has been saved.
        binding.amountText.text = getString(R.string.withdraw_amount, arguments?.getString(KEY_CASH).orEmpty())
        binding.confirmButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }
}
