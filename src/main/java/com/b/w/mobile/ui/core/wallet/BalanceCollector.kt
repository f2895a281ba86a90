/*
 * Updates the wallet balance text from a flow of integer balances. The first value is written
 * directly after dividing by TaskHub's scale. Later values animate from the number currently shown
 * to the scaled new value.
 */
package com.b.w.mobile.ui.core.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.text.TextJoiner as PairJoiner
import app.text.RatioUtil
import Eff8410Efff.FormattedUpdateListener
import app.reward.hub.TaskHub
import kotlinx.coroutines.flow.FlowCollector
import app.ad.report.StringLookup as LookupStrings

class BalanceCollector(
    private val fragment: CWalletFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateBalance(value)
    }

    private suspend fun updateBalance(value: Int) {
        // An empty text view marks the first emission, so that value is set without an animation.
        if (fragment.binding.balanceText.text.isEmpty()) {
            fragment.binding.balanceText.text =
                (value / TaskHub.getScale()).toString()
        } else {
            val balanceTv = fragment.binding.balanceText
            // The shown text has a looked-up substring replaced before parsing, because toFloat
            // throws NumberFormatException on text that is not a plain number.
            val current = balanceTv.text.toString().let { currentStr ->
                if (currentStr.contains(LookupStrings.StringLookup("", ""))) {
                    currentStr.replace(LookupStrings.StringLookup("", ""), LookupStrings.StringLookup("", ""))
                } else currentStr
            }


            ValueAnimator.ofFloat(
                current.toFloat(), RatioUtil.scaleValue(TaskHub, value.toFloat())
            ).apply {
                duration = 400
                // The format string and the text view go to FormattedUpdateListener, which
                // receives each animated value during the 400 ms run.
                val format = PairJoiner.join("", "", StringBuilder(), "", "", 'f')
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    FormattedUpdateListener(balanceTv, format)
                )
                start()
            }
        }
    }

}
