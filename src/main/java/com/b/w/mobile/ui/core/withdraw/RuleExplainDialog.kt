/*
 * Shows a rule-explanation dialog whose layout comes from the base dialog's binding hook; touches
 * outside the dialog do not close it, and the close button dismisses it.
 */
package com.b.w.mobile.ui.core.withdraw

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogRuleExplainBinding

class RuleExplainDialog: BaseDialog<DialogRuleExplainBinding>  () {

    override fun getDialogTag(): String {
        return StringLookup.decode(
            "",
            ""
        )
    }

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        binding.btnClose.setOnClickListener { dismiss() }
    }

    /**
     * Passing false for attachToParent returns the inflated root without adding it to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRuleExplainBinding {
        return DialogRuleExplainBinding.inflate(inflater, container, false)
    }
}
