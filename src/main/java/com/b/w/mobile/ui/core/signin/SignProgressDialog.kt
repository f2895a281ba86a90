/*
 * Shows a stateless dialog whose close and dismiss buttons both just close it.
 */
package com.b.w.mobile.ui.core.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogSigProgressBinding

class SignProgressDialog : BaseDialog<DialogSigProgressBinding>() {
    override fun initViews() {
        // Both buttons do the same thing, and nothing is reported back to the caller.
        binding.closeButton.setOnClickListener { dismiss() }
        binding.dismissButton.setOnClickListener { dismiss() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSigProgressBinding {
        return DialogSigProgressBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String = StringLookup.decode("", "")


    companion object {
        // The factory takes no arguments, so the dialog carries no state.
        @JvmStatic
        fun newInstance(): SignProgressDialog {
            return SignProgressDialog()
        }
    }
}
