/*
 * Shows a fixed-size dialog with the number of days left, counted down from 7 by the session's day
 * count, plus a close button.
 */
package com.b.w.mobile.ui.core.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import Eddd844Ed9d.UserSession
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogAllWithdrawRemindBinding

class AllWithDrawRemindDialog : BaseDialog<DialogAllWithdrawRemindBinding>() {

    override fun getDialogTag(): String =
        StringLookup.lookup("", "")

    override fun getWidth(): Int =
        resources.getDimension(R.dimen.withdraw_dialog_width).toInt()

    override fun getHeight(): Int =
        resources.getDimension(R.dimen.withdraw_remind_dialog_height).toInt()

    override fun initViews() {

        // A dayCount of 3 gives 4, which is shown as plain text.
        val remainingDays = 7 - UserSession.dayCount

        binding.daysText.text = remainingDays.toString()

        // dismissAllowingStateLoss lets the click dismiss the dialog even after the host's state
        // has been saved, where a plain dismiss would throw.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAllWithdrawRemindBinding {
        return DialogAllWithdrawRemindBinding.inflate(inflater, container, false)
    }

}
