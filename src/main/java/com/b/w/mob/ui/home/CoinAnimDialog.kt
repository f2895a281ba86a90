/*
 * Shows a full-screen, undimmed dialog that plays an animation once on its coinAnim view and then
 * closes itself. initViews places the view below the status and title bars, loads the animation
 * and image folder named by StringLookup, and starts playback. The end listener then dismisses the
 * dialog. onResume keeps the screen on while the dialog is showing.
 */
package com.b.w.mob.ui.home

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.b.w.mob.ui.home.databinding.DialogCoinAnimBinding
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import helper.ActivityHelper
import app.ad.report.StringLookup

class CoinAnimDialog : BaseDialog<DialogCoinAnimBinding>() {

    override fun getDialogTag(): String = StringLookup.getString("", "")

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * A dim of zero leaves the content behind the dialog fully visible.
     */
    override fun getDimAmount(): Float = 0f

    override fun initViews() {
        val params = (binding.coinAnim.layoutParams as FrameLayout.LayoutParams)
        // The cast above requires coinAnim's parent to be a FrameLayout. The margin is the status
        // bar height plus the title bar dimension, for example 24 + 56.5 = 80.5 px, which toInt
        // truncates to 80.
        val topMargin = ActivityHelper.statusBarHeight(requireContext()) + resources.getDimension(R.dimen.title_bar_height)
        params.setMargins(0, topMargin.toInt(), 0, 0)
        binding.coinAnim.setAnimation(StringLookup.getString("", ""))
        binding.coinAnim.imageAssetsFolder = StringLookup.getString("", "")
        // With zero repeats, the end callback fires after a single run.
        binding.coinAnim.repeatCount = 0
        binding.coinAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The state-loss variant avoids an exception if the animation ends after the host
                // has saved its state.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        binding.coinAnim.playAnimation()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCoinAnimBinding {
        return DialogCoinAnimBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the flag is reapplied when the user comes back to the
        // dialog.
        ActivityHelper.keepScreenOn(requireActivity(), true)
    }

}
