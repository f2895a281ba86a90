/*
 * Shows a full-screen tip dialog with an optional title, a message and confirm and cancel buttons.
 * Callers set the public text and action properties, directly or through create, before showing
 * it. initViews copies them into the binding only when the views are set up, so later changes are
 * not shown.
 */
package com.b.w.mobile.ui.core.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ad.report.StringLookup
import app.util.ViewUtils
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogTipBinding

class TipDialog : BaseDialog<DialogTipBinding>() {

    companion object {
        @JvmField
        val TAG = StringLookup.decode("", "")

        //兼容JAVA调用Kotlin
        @JvmStatic
        fun create(title: String = "", msg: String = "", confirm: () -> Unit = {}) =
            TipDialog().apply {
                this.title = title
                this.message = msg
                this.confirmAction = confirm
            }
    }

    var title: String = ""
    var message: String = ""
    var confirmText: String = StringLookup.decode("", "")
    var cancelText: String = StringLookup.decode("", "")
    var cancelAction: () -> Unit = {}
    var confirmAction: () -> Unit = {}

    override fun getDialogTag():String{
        return TAG
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // With both flags off, neither an outside tap nor Back closes the dialog; only its three
        // buttons do.
        isCanceledOnTouchOutside = false
        isCancelable = false
        binding.tvMessage.text = message
        binding.tvTitle.text = title
        // A title that is empty or only whitespace hides the title view.
        if (title.isBlank()){
            ViewUtils.hide(binding.tvTitle)
        }else{
            ViewUtils.show(binding.tvTitle)
        }
        binding.btnCancel.text = cancelText
        binding.btnConfirm.text = confirmText

        // The close icon dismisses without running either action.
        binding.ivClose.setOnClickListener(::onDismissClicked)
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
        binding.btnCancel.setOnClickListener(::onCancelClicked)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The action runs before dismiss; if it throws, the dialog stays open.
        confirmAction()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        cancelAction()
        dismiss()
    }

    fun showDialog(fm: FragmentManager) {
        // Shows under the same TAG that getDialogTag returns.
        show(fm, TAG)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTipBinding {
        return DialogTipBinding.inflate(inflater, container, false)
    }
}
