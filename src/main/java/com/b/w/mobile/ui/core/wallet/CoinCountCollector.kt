/*
 * Collects an Int coin flow into the wallet fragment's coin text. Each emitted value goes through
 * updateCoinText, and the view's current text serves as the previous value for the animation.
 */
package com.b.w.mobile.ui.core.wallet

import app.text.RatioUtil
import Eff8410Efff.FormattedUpdateListener
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.text.TextJoiner
import app.text.scaleValue
import kotlinx.coroutines.flow.FlowCollector

class CoinCountCollector(private val fragment: NewWalletFragment) :
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateCoinText(value)
    }

    // Sets the coin text directly the first time, afterwards animates from the shown value
    suspend fun updateCoinText(value: Int) {
        val countStr = fragment.binding.coinCountView.text
        // An empty view means no value has been shown yet, so the value divided by TaskHub's scale
        // is written without animation.
        if (countStr.isEmpty()) {
            fragment.binding.coinCountView.setText((value / TaskHub.getScale()).toString())
        } else {

            // The shown text passes through a string replacement before toFloat parses it as the
            // animation's start value.
            val newStr = fragment.binding.coinCountView.text.toString()
                .let {
                    if (it.contains(StringLookup.decode("", ""))) {
                        it.replace(StringLookup.decode("", ""), StringLookup.decode("", ""))
                    } else {
                        it
                    }
                }

            // Runs for 400 ms with acceleration from the shown number to the scaled new value. The
            // listener rewrites the text in the joined format on every frame.
            ValueAnimator.ofFloat(newStr.toFloat(), RatioUtil.scaleValue(TaskHub, value.toFloat()))
                .setDuration(400).apply {
                    interpolator = AccelerateInterpolator()
                    addUpdateListener (
                        FormattedUpdateListener(
                            textView = fragment.binding.coinCountView,
                            format = TextJoiner.join("", "", StringBuilder(), "", "", 'f')
                        )
                    )
                }
                .start()
        }
    }


}
