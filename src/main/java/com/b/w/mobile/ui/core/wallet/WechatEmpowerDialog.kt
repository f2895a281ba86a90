/*
 * A bottom-anchored dialog with a cancel button and an empower button, each of which records a
 * timed event under the dialog tag plus a suffix and then forwards the click to the current
 * listener, if any. The listener can be set as an interface or as one lambda that runs for both
 * buttons.
 */
package com.b.w.mobile.ui.core.wallet

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.databinding.DialogWechatEmpowerBinding
import RenreLia.TimingReporter
import app.ad.report.StringLookup

class WechatEmpowerDialog : BaseDialog<DialogWechatEmpowerBinding>() {
    /**
     * Renaming the property setter on the JVM avoids a signature clash with the explicit
     * setEmpowerListener(OnEmpowerClickListener) below.
     */
    @set:JvmName("assignEmpowerListener")
    var empowerListener: OnEmpowerClickListener? = null
    val viewModel: BaseViewModel by viewModels()
    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun initViews() {

        // The event is tracked before the listener runs; with no listener set, a click only
        // records the event.
        binding.cancelButton.setOnClickListener {
            TimingReporter.trackTimedEvent(getDialogTag() + StringLookup.decode("", ""))
            empowerListener?.cancel()
        }
        binding.empowerButton.setOnClickListener {
            TimingReporter.trackTimedEvent(getDialogTag() + StringLookup.decode("", ""))
            empowerListener?.onEmpower()
        }
    }

    fun setEmpowerListener(onclickEmpowerListener: OnEmpowerClickListener) {
        empowerListener = onclickEmpowerListener
    }

    /** The lambda form the wallet screens pass: it runs on either button. */
    fun setEmpowerListener(onClick: () -> Unit) {
        // Each setter replaces the listener, so whichever setter ran last decides what a click
        // does.
        empowerListener = object : OnEmpowerClickListener {
            override fun onEmpower() = onClick()
            override fun cancel() = onClick()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWechatEmpowerBinding {
        // With attachToRoot false, the inflated root is returned without being added to the
        // container.
        return DialogWechatEmpowerBinding.inflate(inflater, container, false)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    interface OnEmpowerClickListener {

        fun onEmpower()

        fun cancel()
    }

    /**
     * [OnEmpowerClickListener] under the method names its implementers use: onConfirm and
     * onCollectClicked stand for the empower click; one that names only onCollectClicked gets it for both buttons.
     */
    interface EmpowerListener : OnEmpowerClickListener {
        override fun onEmpower() = onConfirm()
        /**
         * Overriding onConfirm changes only the empower click; cancel still reaches
         * onCollectClicked, whose default does nothing.
         */
        fun onConfirm() = onCollectClicked()
        fun onCollectClicked() {}
        override fun cancel() = onCollectClicked()
    }
}
