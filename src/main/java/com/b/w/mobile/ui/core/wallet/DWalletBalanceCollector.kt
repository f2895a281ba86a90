/*
 * Collects balance values for DWalletActivity's balance text. When the text is empty, the first
 * value is written directly as target divided by TaskHub's scale. Later values animate over 400 ms
 * with an accelerating curve, from the number currently shown to the scaled target.
 * FormattedUpdateListener writes each frame through a format pattern.
 */
package com.b.w.mobile.ui.core.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import Eff8410Efff.FormattedUpdateListener
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.text.RatioUtil
import app.text.TextJoiner
import kotlinx.coroutines.flow.FlowCollector

internal class DWalletBalanceCollector(
    private val activity: DWalletActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        animateBalance(value)
    }

    private inline fun animateBalance(target: Int) {
        if (activity.binding.balanceText.text.isEmpty()) {
            activity.binding.balanceText.text =
                (target / TaskHub.getScale()).toString()
        } else {
            val balanceView = activity.binding.balanceText
            val component: String = balanceView.text.toString()
            // Swaps one lookup string for another in the shown text before it is parsed. toFloat
            // throws on text that is not numeric.
            val current = if (component.contains(StringLookup.lookup("", ""))
            ) {
                component.replace(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
            } else component
            ValueAnimator.ofFloat(
                current.toFloat(), RatioUtil.scaleValue(TaskHub, target.toFloat())
            ).setDuration(400).apply {
                val str = TextJoiner.joinPair("", "", StringBuilder(), "", "", 'f')
                interpolator = AccelerateInterpolator()
                addUpdateListener(FormattedUpdateListener(balanceView, str))
                start()
            }
        }
    }
}
