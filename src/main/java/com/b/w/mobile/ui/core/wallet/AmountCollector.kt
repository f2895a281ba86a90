/*
 * Collects amount values from a flow and shows them in the wallet's amount view. The first value
 * is written directly after dividing by TaskHub's scale. Later values animate from the number
 * currently shown to the scaled new value, and FormattedUpdateListener formats each frame.
 */
package com.b.w.mobile.ui.core.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.text.RatioUtil
import app.text.TextJoiner
import Eff8410Efff.FormattedUpdateListener
import app.reward.hub.TaskHub
import kotlinx.coroutines.flow.FlowCollector
import app.ad.report.StringLookup

class AmountCollector(private val activity: CWalletActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = updateAmount(value)

    private fun updateAmount(amount: Int) {
        val currentText = activity.binding.amountView.text
        // An empty view means nothing has been shown yet, so there is no starting value to animate
        // from.
        if (currentText.isEmpty()) {
            val scaledValue = amount / TaskHub.getScale()
            activity.binding.amountView.text = scaledValue.toString()
        } else {
            val textView = activity.binding.amountView
            val currentValue = textView.text.toString()
            // The shown text is cleaned of a looked-up substring before it is parsed, since
            // toFloat throws NumberFormatException on non-numeric text.
            val cleanedValue = if (currentValue.contains(StringLookup.lookup("", ""))) {
                currentValue.replace(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
            } else currentValue

            // Animate from the currently shown value to the new one
            val animator = ValueAnimator.ofFloat(
                cleanedValue.toFloat(),
                RatioUtil.scaleValue(
                    TaskHub,
                    amount.toFloat()
                )
            ).setDuration(400L)
            val format = TextJoiner.joinPair("", "", StringBuilder(), "", "", 'f')
            animator
                .apply {
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(FormattedUpdateListener(textView, format))
                }.start()
        }
    }
}
