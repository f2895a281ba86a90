/*
 * Turns the end of an Animator into coroutine work by starting a ScaleAnimationCoroutine in the
 * dialog's lifecycleScope; start, cancel and repeat are ignored.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ScaleAnimationListener(private val dialog: CommonProgressRPBDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Android also calls this after a cancel, so cancelled animations start the coroutine too.
     */
    override fun onAnimationEnd(animation: Animator) {
        dialog.lifecycleScope.launch {
            ScaleAnimationCoroutine(dialog).start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
