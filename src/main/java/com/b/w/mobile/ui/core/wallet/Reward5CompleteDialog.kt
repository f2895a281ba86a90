package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogReward5CompleteBinding

/**
 * Shown when the daily "5 videos" red packet has been claimed; closing it runs the dismiss listener
 * (its callers show a feed ad then).
 */
class Reward5CompleteDialog : BaseDialog<DialogReward5CompleteBinding>() {

    override fun getDialogTag(): String = "reward5_complete"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogReward5CompleteBinding =
        DialogReward5CompleteBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.okButton.setOnClickListener { dismissAllowingStateLoss() }
    }
}
