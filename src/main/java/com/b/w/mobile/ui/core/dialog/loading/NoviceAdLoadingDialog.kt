/*
 * Shows a full-screen loading dialog whose image animates endlessly once its views are
 * initialized. rotateImage builds an ObjectAnimator over a property chosen by a looked-up name,
 * running from 0f to 360f every 800 ms at constant speed and repeating forever. Show removes any
 * pending instance of this fragment before showing and swallows failures.
 */
package com.b.w.mobile.ui.core.dialog.loading

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogNoviceAdLoadingBinding

class NoviceAdLoadingDialog : BaseDialog<DialogNoviceAdLoadingBinding>() {
    override fun getDialogTag(): String = StringLookup.lookup("", "")


    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT


    override fun initViews() {
        val imageView = getBinding().imageView
        rotateImage(imageView)
    }
    fun rotateImage(image: ImageView) {
        val animator = ObjectAnimator.ofFloat(image, StringLookup.lookup("", ""), 0f, 360f)
        // Linear interpolation with an 800 ms duration gives an even rate of 450f per second
        // across each cycle.
        animator.duration = 800
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoviceAdLoadingBinding = DialogNoviceAdLoadingBinding.inflate(requireContext().getSystemService(StringLookup.lookup("", "")) as LayoutInflater, container, false)

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }
}
