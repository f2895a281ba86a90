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
    private var empowerListener: OnEmpowerClickListener? = null
    val viewModel: BaseViewModel by viewModels()
    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun initViews() {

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

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWechatEmpowerBinding {
        return DialogWechatEmpowerBinding.inflate(inflater, container, false)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    interface OnEmpowerClickListener {

        fun onEmpower()

        fun cancel()
    }
}
