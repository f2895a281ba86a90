/*
 * Shows balances in WalletActivityV2's amount view. An empty text takes balance divided by
 * TaskHub's scale directly. Otherwise the shown number animates over 400 ms with acceleration to
 * RatioUtil.scaleValue of the new balance, and FormattedUpdateListener formats each frame.
 */
package com.b.w.mobile.ui.core.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import Eff8410Efff.FormattedUpdateListener
import app.reward.hub.TaskHub
import app.text.RatioUtil
import app.text.TextJoiner
import kotlinx.coroutines.flow.FlowCollector

class V2BalanceCollector(private val activity: WalletActivityV2) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = updateBalance(value)

    private suspend fun updateBalance(balance: Int) {
        if (activity.binding.amountView.text.isEmpty()) {
            activity.binding.amountView.text = (balance / TaskHub.getScale()).toString()
        } else {
            // Unlike the other wallet balance collectors, this parses the shown text as it is, so
            // any non-numeric character makes toFloat throw.
            ValueAnimator.ofFloat(activity.binding.amountView.text.toString().toFloat(), RatioUtil.scaleValue(TaskHub, balance.toFloat()))
                    .setDuration(400L)
                    .apply {
                        interpolator = AccelerateInterpolator()
                        addUpdateListener(FormattedUpdateListener(activity.binding.amountView, TextJoiner.joinPair("", "", StringBuilder(), "", "", 'f')))
                    }
                    .start()

        }

    }

}
