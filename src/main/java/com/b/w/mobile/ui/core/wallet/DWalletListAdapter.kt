/*
 * Lists withdraw options, highlights the one at selectedPosition and shows each amount, which is
 * stored in hundredths, as a plain number. Tapping an item records its index as selected and
 * passes the item to the optional WithdrawCallback. AdEventHandler reads selectedPosition and
 * items to choose what to withdraw.
 */
package com.b.w.mobile.ui.core.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemDWalletNewWithdrawBinding
import app.ad.report.StringLookup
import app.util.ViewUtils
import app.wallet.WalletManager
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem

class DWalletListAdapter(
    context: Context,
    val onWalletV2ListClickListener: WithdrawCallback?
) : BaseRecyclerViewAdapter<WithdrawItem, ItemDWalletNewWithdrawBinding>(context) {
    /**
     * -1 means nothing is selected; the init block sets it to 0 instead when
     * WalletManager.isTaskAEnabled() returns true.
     */
    var selectedPosition = -1

    init {
        selectedPosition = if (WalletManager.isTaskAEnabled()) 0 else -1
    }

    override fun bindItem(viewBinding: ItemDWalletNewWithdrawBinding, data: WithdrawItem) {
        // indexOf finds the first equal item, so duplicate items share the index of the first one.
        viewBinding.itemLayout.setBackgroundResource(
            if (selectedPosition == items.indexOf(data)) R.drawable.bg_withdraw_item_selected else R.drawable.bg_withdraw_item_normal)
        val money: Int
        if (data.isHuge) {
            ViewUtils.setInvisible(viewBinding.cashText)
            money = data.cash
        } else if (data.isMirage) {
            ViewUtils.setInvisible(viewBinding.cashText)
            money = data.cash
        } else if (data.isNovice || data.isFakeNovice) {
            ViewUtils.setVisible(viewBinding.cashText)
            viewBinding.cashText.text = StringLookup.lookup("", "")
            money = 100
        } else {
            ViewUtils.setInvisible(viewBinding.cashText)
            money = data.cash
        }
        // Amounts are held in hundredths; whole values are shown without decimals
        val displayString = if ((money % 100) == 0) {
            (money / 100).toString()
        } else {
            (money.toFloat() / 100.0f).toString()
        }
        // For example, 250 shows as 2.5 and 300 shows as 3.
        viewBinding.valueText.text = displayString
        viewBinding.itemLayout.setOnClickListener {
            selectedPosition = items.indexOf(data)
            onWalletV2ListClickListener?.onWithdraw(data)
        }
    }

    override fun createBinding(
        parent: ViewGroup, viewType: Int
    ): ItemDWalletNewWithdrawBinding {
        return ItemDWalletNewWithdrawBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
