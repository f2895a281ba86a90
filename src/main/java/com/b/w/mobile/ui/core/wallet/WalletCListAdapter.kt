/*
 * Renders a list of withdrawal options as selectable cards. bindItem styles each card as selected
 * or normal by comparing the item's index in items with selectedPosition. It then picks a label
 * text from the item's flags and formats the amount. Tapping a card stores its index in
 * selectedPosition and passes the item to the optional WithdrawCallback. Selection styling is
 * applied only inside bindItem.
 */
package com.b.w.mobile.ui.core.wallet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.util.ViewUtils
import app.wallet.WithdrawCallback
import app.wallet.WithdrawItem
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemWalletCWithdrawBinding
import java.text.DecimalFormat

class WalletCListAdapter(context: Context, val onWalletV2ListClickListener: WithdrawCallback?) : BaseRecyclerViewAdapter<WithdrawItem, ItemWalletCWithdrawBinding>(context) {

    /**
     * Index in items of the highlighted card; it starts at 0, so the first item shows as selected
     * until a tap changes it.
     */
    var selectedPosition = 0

    override fun bindItem(viewBinding: ItemWalletCWithdrawBinding, data: WithdrawItem) {
        val value = data.cashVisible
        // indexOf returns -1 for an item not found in items, so such an item never matches a
        // non-negative selectedPosition.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_withdraw_item_selected)
            viewBinding.label.setTextColor(context.resources.getColor(R.color.withdraw_label_selected))
            viewBinding.label.background = context.resources.getDrawable(R.drawable.bg_withdraw_label_selected)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_withdraw_item_normal)
            viewBinding.label.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            viewBinding.label.background = context.resources.getDrawable(R.drawable.bg_withdraw_label_normal)
        }

        // Flags are checked in this order, so an item with several flags gets the label of the
        // first one set; every branch makes the label visible.
        if (data.isHuge) {
            ViewUtils.setVisible(viewBinding.label)
            viewBinding.label.text = StringLookup.decode("", "")
        } else if (data.isMirage) {
            ViewUtils.setVisible(viewBinding.label)
            viewBinding.label.text = StringLookup.decode("", "")
        } else if (data.isNovice || data.isFakeNovice) {
            ViewUtils.setVisible(viewBinding.label)
            // Novice labels use the same threshold as the amount below: 31 cents takes the first
            // text, 30 cents the second.
            if (value > 30) {
                viewBinding.label.text = StringLookup.decode("", "")
            } else {
                viewBinding.label.text = StringLookup.decode("", "")
            }
        } else {
            ViewUtils.setVisible(viewBinding.label)
            viewBinding.label.text = StringLookup.decode("", "")
        }

        // Amounts are stored in cents
        if (value > 30) {
            val df = DecimalFormat(StringLookup.decode("", ""))
            val result = df.format(value / 100f)
            viewBinding.amount.text = result
        } else {
            viewBinding.amount.text = (value / 100f).toString()
        }
        // The handler captures data, so the index is looked up when the card is tapped, not when
        // it is bound.
        viewBinding.container.setOnClickListener { view ->
            this.selectedPosition = items.indexOf(data)
            onWalletV2ListClickListener?.onWithdraw(data)
        }
    }

    /**
     * attachToRoot is false so the RecyclerView attaches the row itself.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletCWithdrawBinding {
        return ItemWalletCWithdrawBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
