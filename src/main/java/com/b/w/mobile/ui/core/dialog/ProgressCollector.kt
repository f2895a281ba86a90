/*
 * On each emitted withdrawal list, ignores the list contents and animates the dialog's progress
 * bar from 0 up to the wallet cash scaled through RatioUtil. The animation lasts one second and
 * decelerates. ProgressAnimatorListener reveals the end view when it stops.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.reward.hub.TaskHub
import app.text.RatioUtil
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(

    private val dialog: AgainRewardBDialog

) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(items: List<WithdrawItem>) {

        val current =
            WalletManager.cashAmountFlow.value.toFloat()

        // Holds the scaled current cash; toInt below truncates it, so 7.9 animates up to 7.
        val needed =
            RatioUtil.scaleValue(TaskHub, current)

        // Reset first so the bar shows no stale value before the first frame.
        dialog.binding.progressBar.progress = 0

        val animator =
            ValueAnimator.ofInt(0, needed.toInt())

        animator.duration = 1000

        animator.interpolator = DecelerateInterpolator()

        animator.addUpdateListener {
            applyAnimatedProgress(dialog, it)
        }

        animator.addListener(ProgressAnimatorListener(dialog))

        animator.start()

    }

    companion object {

        /**
         * Copies each animated value into the progress bar; the cast holds because ofInt produces
         * Int values.
         */
        private fun applyAnimatedProgress(
            dialog: AgainRewardBDialog,
            animation: ValueAnimator
        ) {
            val value = animation.animatedValue as Int
            dialog.binding.progressBar.progress = value
        }
    }

}
