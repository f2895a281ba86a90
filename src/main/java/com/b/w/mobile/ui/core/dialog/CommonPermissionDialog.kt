/*
 * Shows a message with confirm and cancel buttons and passes each choice to a callback the caller
 * sets. message and both listeners are plain properties, so they must be assigned before initViews
 * copies message into the view.
 */
package com.b.w.mobile.ui.core.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogCommonPermissionBinding

/**
 * Common permission settings dialogue box
 */
class CommonPermissionDialog : BaseDialog<DialogCommonPermissionBinding>() {

    var onConfirmListener: () -> Unit = {}
    var onCancelListener: () -> Unit = {}
    var message: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommonPermissionBinding {
        return DialogCommonPermissionBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return StringLookup.decode("", "")
    }

    override fun initViews() {
        binding.messageText.text = message

        // Cancel dismisses before running its callback, while confirm runs its callback first and
        // dismisses after.
        binding.cancelButton.setOnClickListener {
            dismiss()
            onCancelListener()
        }

        binding.confirmButton.setOnClickListener {
            onConfirmListener()
            dismiss()
        }
    }

}
