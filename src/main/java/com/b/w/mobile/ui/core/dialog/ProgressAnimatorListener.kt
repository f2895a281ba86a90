/*
 * Watches the progress animation and reveals the dialog's progress end view once it finishes;
 * start, cancel and repeat are ignored. Android also calls onAnimationEnd after a cancel, so the
 * view appears then too.
 */
package com.b.w.mobile.ui.core.dialog

import android.animation.Animator
import app.util.ViewUtils

class ProgressAnimatorListener(

    private val dialog: AgainRewardBDialog

) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {

        ViewUtils.setVisible(
            dialog.binding.progressEndView
        )

    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
