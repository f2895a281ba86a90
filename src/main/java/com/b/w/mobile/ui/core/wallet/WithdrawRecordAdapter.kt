/*
 * Fills one row per WithdrawalRecord with a scaled amount, a formatted time, and a status label
 * with its colour. createBinding inflates the row layout without attaching it to the parent, and
 * bindItem then fills that row for each record.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.formatDate

import app.util.roundFloat

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemWithdrawRecordBinding

class WithdrawRecordAdapter(context: Context) : BaseRecyclerViewAdapter<WithdrawalRecord, ItemWithdrawRecordBinding>(context) {
    override fun bindItem(viewBinding: ItemWithdrawRecordBinding, data: WithdrawalRecord) {
        // The amount is divided by 10000 before roundFloat(1), so a stored 123456 becomes 12.3456
        // before rounding.
        viewBinding.amountText.text = context.getString(R.string.withdraw_amount, (data.amount / 10000.0f).roundFloat(1).toString())
        // time is multiplied by 1000 before formatDate, so a stored 5 is passed on as 5000.
        viewBinding.timeText.text = StringLookup.decode("", "") + (data.time * 1000).formatDate(StringLookup.decode("", ""))

        // Statuses -1 and 0 both show as pending and 1 shows as success. Every other value,
        // including unknown ones, shows as failed.
        when (data.status) {
            -1,0 -> {
                viewBinding.statusText.text = context.getString(R.string.withdraw_status_pending)
                viewBinding.statusText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            }
            1 -> {
                viewBinding.statusText.text = context.getString(R.string.withdraw_status_success)
                viewBinding.statusText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            }
            else -> {
                viewBinding.statusText.text = context.getString(R.string.withdraw_status_failed)
                viewBinding.statusText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWithdrawRecordBinding {
        return ItemWithdrawRecordBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
