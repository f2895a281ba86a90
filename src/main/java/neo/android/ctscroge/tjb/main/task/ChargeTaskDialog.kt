/*
 * Shows a dialog for entering a task name and passes the result to a caller. The field is
 * prefilled from a fragment argument. Confirm hands a non-empty name to the listener and closes
 * the dialog, and cancel only closes it. Call setDialogListener before confirm is tapped, or the
 * name is dropped.
 */
package neo.android.ctscroge.tjb.main.task

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.text.Notifier
import app.util.ToastUtils
import com.b.w.mobile.ui.core.BaseDialog
import neo.android.ctscroge.tjb.databinding.DialogChargeTaskBinding

class ChargeTaskDialog : BaseDialog<DialogChargeTaskBinding>() {
    interface OnTaskNameListener { fun onTaskNameSubmitted(taskName: String) }
    private var dialogListener: OnTaskNameListener? = null

    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun initViews() {
        binding.etTaskName.setText(arguments?.getString(StringLookup.decode("", "")))
        binding.btnConfirm.setOnClickListener { view ->
            if (binding.etTaskName.text.toString().isNotEmpty()) {
                dialogListener?.onTaskNameSubmitted(binding.etTaskName.text.toString())
                // Dismissing while allowing state loss avoids a crash when the click arrives after
                // the host has saved its state.
                dismissAllowingStateLoss()
            } else {
                Notifier.sendMessage("", "", ToastUtils)
            }
        }
        binding.btnCancel.setOnClickListener { view -> dismissAllowingStateLoss() }
    }

    fun setDialogListener(onDialogListener: OnTaskNameListener) {
        this.dialogListener = onDialogListener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogChargeTaskBinding {
        return DialogChargeTaskBinding.inflate(inflater, container, false)
    }
}
