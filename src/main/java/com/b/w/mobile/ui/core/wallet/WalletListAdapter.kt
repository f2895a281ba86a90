/*
 * Binds wallet withdrawal rows: each row shows its coin count, plus that count divided by 10000
 * and passed through roundFloat(1). Its button is enabled only when remain is 1. A tap is
 * forwarded to the callback only when no earlier row still has remain 1; otherwise a notice is
 * sent instead. clearFlagAndGetNext finds the first row whose additional flag matches and passes
 * its needViewCount to AdCounter.consume. It then sets that row's remain to 0, redraws it and
 * returns the next item.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemWalletWithdrawBinding
import app.text.Notifier
import app.util.ToastUtils
import app.wallet.AdCounter
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData

class WalletListAdapter(
    context: Context,
    private val onWalletWithdrawClickListener: WalletItemCallback?,
) : BaseRecyclerViewAdapter<WalletItemData?, ItemWalletWithdrawBinding>(context) {

    override fun bindItem(
        viewBinding: ItemWalletWithdrawBinding, data: WalletItemData?
    ) {
        // For example, coin 25000 gives 25000 / 10000 = 2.5; a null item or null coin gives 0.
        viewBinding.amountText.text = context.getString(
            R.string.withdrawAmount,
            ((data?.coin ?: 0).toFloat() / 10000f).roundFloat(1).toString()
        )
        viewBinding.coinText.text = context.getString(R.string.coinWithCount, data?.coin)

        viewBinding.withdrawButton.setOnClickListener {
            // Earlier items that are still pending block this withdrawal.
            if (items.indexOf(data) > 0) {
                var count = 0
                // indexOf uses equality, so equal items resolve to the first match. For example,
                // tapping index 2 when index 0 has remain 1 gives count 1, and the tap stops here.
                for (index in 0 until items.indexOf(data)) {
                    if (items[index]?.remain == 1) {
                        count++
                    }
                }
                if (count > 0) {
                    Notifier.sendMessage("", "", ToastUtils.instance)
                    return@setOnClickListener
                }
            }

            onWalletWithdrawClickListener?.onWalletItem(data)
        }

        // Only remain exactly 1 enables the button; 0, null or any other value disables it.
        if (data?.remain == 1) {
            viewBinding.withdrawButton.setImageResource(R.drawable.withdrawButtonEnabled)
            viewBinding.withdrawButton.isEnabled = true
            viewBinding.statusIcon.setImageResource(R.drawable.withdrawStatusActive)
        } else {
            viewBinding.withdrawButton.setImageResource(R.drawable.withdrawButtonDisabled)
            viewBinding.withdrawButton.isEnabled = false
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletWithdrawBinding {
        return ItemWalletWithdrawBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /** Marks the item with the given flag as done and returns the item after it, if any. */
    fun clearFlagAndGetNext(flag: String?): WalletItemData? {
        try {
            // AdCounter.consume runs even when nothing matches, and then receives 0.
            val firstOrNull = items.firstOrNull { it?.additional?.flag == flag }
            AdCounter.consume(firstOrNull?.additional?.needViewCount ?: 0)
            firstOrNull?.let {
                it.remain = 0
                notifyItemChanged(items.indexOf(it))
            }
            // For a match at index 1 of 3 items, 3 > 2, so items[2] is returned; a match at the
            // last index returns null. With no match, indexOf(null) is -1 unless the list holds a
            // null, so the first item is returned whenever the list is non-empty.
            if (items.size > items.indexOf(firstOrNull) + 1) {
                return items[items.indexOf(firstOrNull) + 1]
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }
}
