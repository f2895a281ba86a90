/*
 * Shows withdraw options as selectable cards in a list built on the base adapter. Binding styles
 * each card by comparing its index with selectedPosition, then picks a badge and an amount by item
 * kind. A click stores the item's index and hands the item to the optional callback.
 */
package com.b.w.mobile.ui.core.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.util.setGone
import app.util.setVisible
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemWalletV2WithdrawBinding

class WalletV2ListAdapter(context: Context, private val onWalletV2ListClickListener: WithdrawCallback?) :
    BaseRecyclerViewAdapter<WithdrawItem, ItemWalletV2WithdrawBinding>(context) {

    /**
     * Starts at 0, so the first item is styled as selected until a click changes it.
     */
    var selectedPosition = 0
    override fun bindItem(viewBinding: ItemWalletV2WithdrawBinding, data: WithdrawItem) {
        // set select state
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.valueText.setTextColor(context.resources.getColor(R.color.wallet_item_text_selected))
            viewBinding.labelText.setTextColor(context.resources.getColor(R.color.wallet_item_text_selected))
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.valueText.setTextColor(context.resources.getColor(R.color.wallet_item_text_normal))
            viewBinding.labelText.setTextColor(context.resources.getColor(R.color.wallet_item_text_normal))
        }

        viewBinding.apply {
            // Checks run in order, so isHuge wins over isMirage and both win over the novice
            // flags; only those first two use cashVisible, the rest a fixed 100, which displays as
            // "1" while 150 would display as "1.5".
            val pointValue = when {
                data.isHuge -> {
                    // Huge items are the only kind shown without a badge.
                    viewBinding.badgeText.setGone()
                    data.cashVisible
                }

                data.isMirage -> {
                    viewBinding.badgeText.setVisible()
                    badgeText.text = StringLookup.resolve("", "")
                    data.cashVisible
                }

                data.isNovice || data.isFakeNovice -> {
                    viewBinding.badgeText.setVisible()
                    badgeText.text = StringLookup.resolve("", "")
                    100
                }

                else -> {
                    viewBinding.badgeText.setVisible()
                    badgeText.text = StringLookup.resolve("", "")
                    100
                }
            }
            // value is kept in hundredths; whole amounts are shown without decimals
            valueText.text = if (pointValue % 100 == 0) {
                (pointValue / 100).toString()
            } else {
                (pointValue / 100.0f).toString()
            }
            container.setOnClickListener {
                handleItemClick(data)
            }
        }
    }

    private fun handleItemClick(item: WithdrawItem) {
        // Yields -1 if the item is no longer in items, so no card matches on the next bind.
        selectedPosition = items.indexOf(item)
        onWalletV2ListClickListener?.onWithdraw(item)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletV2WithdrawBinding {
        return ItemWalletV2WithdrawBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
