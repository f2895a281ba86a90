/*
 * Collects withdrawal item lists and updates the AgainRewardBDialog's amount, tip and progress bar
 * for the first item flagged huge. The needed amount is that item's cash divided by the task
 * manager's scale, and the current amount is the wallet cash scaled through RatioUtil. When the
 * target is reached it shows one looked-up tip. Otherwise it builds a text with the gap and the
 * target and colors part of it.
 */
package com.b.w.mobile.ui.core.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.text.RatioUtil
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

class CashAmountCollector(

    private val dialog: AgainRewardBDialog

) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(items: List<WithdrawItem>) {

        // An empty list, or one without a huge item, returns here and changes nothing.
        val target = items.firstOrNull { it.huge } ?: return

        // Integer division truncates, so cash 1050 with scale 100 gives 10. A scale that truncates
        // to 0 makes this throw.
        val needed = target.cash / TaskHub.taskManager.scale.toInt()

        dialog.binding.amountText
            .setText(needed.toString())

        val current = RatioUtil.scaleValue(
            TaskHub,
            WalletManager.cashAmountFlow.value.toFloat()
        )

        val highlight = dialog.coinNum

        TaskHub.taskManager.scale

        if (current >= needed) {

            dialog.binding.tipText.setText(
                StringLookup.lookup("", "")
            )

        } else {

            // The gap is rounded half-up to two decimals, so needed 10 with current 7.456 gives
            // 2.544, shown as 2.54.
            val text =
                StringLookup.lookup("", "") +
                    BigDecimal.valueOf(needed.toDouble() - current)
                        .setScale(2, RoundingMode.HALF_UP) +
                    StringLookup.lookup("", "") +
                    needed + ""

            val spannable = SpannableString(text)

            val color = Color.parseColor(
                StringLookup.lookup("", "")
            )

            // Colors from index 2 up to the first occurrence of a looked-up marker. The marker
            // must occur after index 2, or the range is invalid and setSpan throws.
            spannable.setSpan(
                HighlightSpan(color),
                2,
                spannable.indexOf(
                    StringLookup.lookup("", ""),
                    0,
                    false
                ),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            dialog.binding.tipText.setText(spannable)
        }

        dialog.binding.progressBar.progress = 0
        // Any progress set later, such as by ProgressCollector's animation, is measured against
        // this target.
        dialog.binding.progressBar.max = needed

    }

}
