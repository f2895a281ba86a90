/*
 * Shows a permission prompt with an optional hint and cancel and confirm buttons. The hint is
 * passed in the arguments bundle, while the confirm action is a callback the caller assigns to
 * onConfirm.
 */
package com.b.w.mobile.ui.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogPermissionBinding
import app.ad.report.StringLookup as StringDecoder

class PermissionDialog : BaseDialog<DialogPermissionBinding>() {

    /**
     * Defaults to a no-op, so the confirm button does nothing until a caller sets this.
     */
    var onConfirm: () -> Unit = {}

    companion object {
        fun newInstance(hint: String? = null) = PermissionDialog().apply {
            arguments = Bundle().apply { putString(PERMISSION_HINT, hint) }
        }

        private val PERMISSION_HINT: String
            get() = StringDecoder.decode("", "")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogPermissionBinding.inflate(inflater, container, false)

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun initViews() {
        arguments?.getString(PERMISSION_HINT)?.let { hint ->
            binding.tvHint.text = hint
        }
        binding.btnCancel.setOnClickListener {
            this.dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // Confirm does not dismiss the dialog, so onConfirm must do that if the dialog should
            // close.
            onConfirm()
        }
    }

}
