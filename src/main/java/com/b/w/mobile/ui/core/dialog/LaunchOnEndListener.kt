/*
 * Runs the last step of the dialog's intro: when the fade ends, it waits briefly, then shows the
 * countdown and starts the pulse on the progress image and the progress animation.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchOnEndListener(private val dialog: CommonProgressRPBDialog) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // After a short pause, show the countdown and start the follow-up animations
        dialog.lifecycleScope.launch {
            delay(150L)
            ViewUtils.setVisible(CommonProgressRPBDialog.Companion.bindingOf(dialog).countdownInterval)
            dialog.createPulseAnimator(
                CommonProgressRPBDialog.Companion.bindingOf(dialog).progressImage
            ).start()
            dialog.createProgressAnimator().start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
