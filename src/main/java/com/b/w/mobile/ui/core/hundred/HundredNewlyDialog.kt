/*
 * Shows a dialog with two animation views, each loaded from an image-asset folder and animation
 * file whose names come from StringLookup. The main view starts playing at once and closes the
 * dialog when it ends. The intro view is hidden once its own animation ends. Each time views are
 * set up, a fixed long is written to LocalStore, and both animations are cancelled when the dialog
 * is destroyed.
 */
package com.b.w.mobile.ui.core.hundred

import app.storage.LocalStore
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogHundredNewlyBinding
import app.ad.report.StringLookup
import app.util.ViewUtils

class HundredNewlyDialog : BaseDialog<DialogHundredNewlyBinding>() {

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    companion object {
        @JvmStatic
        fun newInstance(): HundredNewlyDialog {
            return HundredNewlyDialog()
        }
    }

    /**
     * Passes false for attach so the base dialog decides where the inflated layout is added.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogHundredNewlyBinding {
        return DialogHundredNewlyBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.introAnimationView.apply {
            setImageAssetsFolder(StringLookup.lookup("", ""))
            setAnimation(StringLookup.lookup("", ""))
            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}

                // Only hides the intro view; the dialog stays open until the main animation ends.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    ViewUtils.hide(binding.introAnimationView)
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}

                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }
        binding.mainAnimationView.apply {
            setImageAssetsFolder(StringLookup.lookup("", ""))
            setAnimation(StringLookup.lookup("", ""))
            playAnimation()
            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}

                // The main animation's length sets how long the dialog stays on screen.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}

                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }
        // Writes 7990 under a looked-up key on every initViews call, overwriting any earlier
        // value.
        LocalStore.getInstance().putLong(StringLookup.lookup("", ""), 7990L)
    }

    /**
     * Stops both animations when the dialog is destroyed so they no longer drive its views.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.introAnimationView.cancelAnimation()
        binding.mainAnimationView.cancelAnimation()
    }

}
