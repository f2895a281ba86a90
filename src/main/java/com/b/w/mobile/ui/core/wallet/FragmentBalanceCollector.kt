/*
 * Animates WalletFragment's balance text toward each emitted balance. An empty text at once gets
 * balance divided by TaskHub's scale, and the method returns. Otherwise the shown text, after a
 * lookup-string replacement, is parsed as the start value, and RatioUtil.scaleValue gives the end
 * value. The change animates over 400 ms with acceleration while FormattedUpdateListener writes
 * each frame with a pattern built by TextJoiner.
 */
package com.b.w.mobile.ui.core.wallet

import app.text.RatioUtil
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import Eff8410Efff.FormattedUpdateListener
import kotlinx.coroutines.flow.FlowCollector
import app.reward.hub.TaskHub
import app.ad.report.StringLookup
import app.text.TextJoiner
import app.text.scaleValue

class FragmentBalanceCollector(private val fragment: WalletFragment) : FlowCollector<Int> {


    override suspend fun emit(value: Int) {
        updateBalanceText(value)
    }

    suspend fun updateBalanceText(balance: Int) {
        val balanceBindingOf = fragment.binding

        val balanceStr = balanceBindingOf.balanceText.text
        if (balanceStr.isEmpty()) {
            val scale = TaskHub.getScale()
            val newValue = (balance / scale).toString()
            balanceBindingOf.balanceText.setText(newValue)
            return
        }
        val textView = balanceBindingOf.balanceText
        val oldValue = textView.text.toString()

        // toFloat throws NumberFormatException if the shown text is still not numeric after the
        // replacement.
        ValueAnimator.ofFloat(
            if (oldValue.contains(StringLookup.lookup("", ""))) {
                oldValue.replace(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
            } else {
                oldValue
            }.toFloat(),
            RatioUtil.scaleValue(TaskHub, balance.toFloat())
        ).apply {
            duration = 400
            val formattedPattern = TextJoiner.join("", "", StringBuilder(), "", "", 'f')
            interpolator = AccelerateInterpolator()
            addUpdateListener(
                FormattedUpdateListener(textView, formattedPattern)
            )
        }.start()
    }
}
