/*
 * Binds selectable withdrawal options. selectedPosition decides which row gets the selected
 * background, title colour and icon. A tap stores that row's index there and passes the item to
 * the callback; it notifies no rows, so their look changes only when they are bound again. Each
 * item's flags pick its badge, title and an amount in cents. That amount is shown as whole units
 * or as a fraction.
 */
package com.b.w.mobile.ui.core.wallet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemWalletNewWithdrawBinding
import app.ad.report.StringLookup
import app.util.setGone
import app.util.setVisible
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem

class WalletNewListAdapter(
    context: Context,
    private val onWalletV2ListClickListener: WithdrawCallback?,
) : BaseRecyclerViewAdapter<WithdrawItem, ItemWalletNewWithdrawBinding>(context) {

    /**
     * Index into items; it starts at 0, so the first row is shown as selected before any tap.
     */
    var selectedPosition = 0

    override fun bindItem(
        viewBinding: ItemWalletNewWithdrawBinding,
        data: WithdrawItem
    ) {
        // indexOf uses equality, so equal items share the index of the first one.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.withdrawItemSelected)
            viewBinding.titleText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            viewBinding.selectedIcon.setVisible()
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.withdrawItemNormal)
            viewBinding.titleText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            viewBinding.selectedIcon.setGone()
        }

        // Amount in cents.
        val amount = when {
            data.isHuge -> {
                viewBinding.badgeText.setGone()
                viewBinding.titleText.text = StringLookup.decode("", "")
                data.cashVisible
            }

            data.isMirage -> {
                viewBinding.badgeText.setVisible()
                viewBinding.badgeText.text = StringLookup.decode("", "")
                viewBinding.titleText.text = StringLookup.decode("", "")
                data.cashVisible
            }

            data.isNovice || data.isFakeNovice -> {
                viewBinding.badgeText.setVisible()
                viewBinding.badgeText.text = StringLookup.decode("", "")
                viewBinding.titleText.text = StringLookup.decode("", "")
                100
            }

            else -> {
                viewBinding.badgeText.setVisible()
                viewBinding.badgeText.text = StringLookup.decode("", "")
                viewBinding.titleText.text = StringLookup.decode("", "")
                100
            }
        }

        // For example, 300 shows "3" and 250 shows "2.5".
        if (amount % 100 == 0) {
            viewBinding.valueText.text = (amount / 100).toString()
        } else {
            viewBinding.valueText.text = (amount / 100f).toString()
        }

        viewBinding.container.setOnClickListener {
            // The stored index is read back in bindItem the next time rows are bound.
            selectedPosition = items.indexOf(data)
            onWalletV2ListClickListener?.onWithdraw(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletNewWithdrawBinding {
        return ItemWalletNewWithdrawBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
