/*
 * A dialog with two buttons: close only dismisses it, while the settings button opens the app's
 * details screen through the app utility and then dismisses it. The binding is inflated without
 * attaching it to the container.
 */
package com.b.w.mobile.ui.core.dialog

import app.util.AppUtils as SettingsLauncher

import app.ad.report.StringLookup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogGoSettingsBinding

class GoSettingsDialog : BaseDialog<DialogGoSettingsBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogGoSettingsBinding {
        return DialogGoSettingsBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return StringLookup.decode("", "")
    }

    override fun initViews() {
        // The handlers live in the companion object and get the dialog as their first argument.
        binding.closeButton.setOnClickListener { v -> closeDialog(this, v) }
        binding.settingsButton.setOnClickListener { v -> openSettings(this, v) }
    }

    companion object {
        private fun closeDialog(dialog: GoSettingsDialog, view: View) {
            dialog.dismiss()
        }

        private fun openSettings(dialog: GoSettingsDialog, view: View) {
            // requireContext is called before dismiss, while the dialog is still attached.
            SettingsLauncher.openAppDetails(dialog.requireContext())
            dialog.dismiss()
        }
    }
}
