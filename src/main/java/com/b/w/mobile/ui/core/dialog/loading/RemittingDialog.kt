/*
 * Shows a full-screen, undimmed progress dialog with an amount, a spinning image and a three-step
 * list driven by RemittingAdapter. initViews reads the amount from the arguments, hands the step
 * list to the adapter, which advances the steps through its own animations, and then starts the
 * spinner. The constructor flag decides whether the user can dismiss it, but touching outside
 * never dismisses it.
 */
package com.b.w.mobile.ui.core.dialog.loading

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.ad.report.StringLookup
import app.status.StatusInfo as StatusItem
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogRemittingBinding

class RemittingDialog(val cancelable: Boolean = false): BaseDialog<DialogRemittingBinding>() {

    val argCount by lazy {
        // With no arguments bundle the amount is 1332, and with a bundle that lacks the key it is
        // 0.
        arguments?.getInt(StringLookup.decode("", ""), 0) ?: 1332
    }

    val items by lazy {
        // The first step starts at status 2, so binding it starts the step animation at once,
        // while the other two wait at status 1.
        listOf(
            StatusItem(2, StringLookup.decode("", "")),
            StatusItem(1, StringLookup.decode("", "")),
            StatusItem(1, StringLookup.decode("", ""))
        )
    }

    val adapter by lazy {
        RemittingAdapter(requireActivity())
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRemittingBinding {
        // Inflates with a layout inflater fetched from the context as a system service, not with
        // the inflater passed in.
        return DialogRemittingBinding.inflate(
            requireContext()
                .getSystemService(StringLookup.decode("", "")) as LayoutInflater,
            container,
            false
        )
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getDialogTag(): String {
        return StringLookup.decode("", "")
    }

    override fun initViews() {
        isCanceledOnTouchOutside = false
        isCancelable = cancelable
        binding.apply {
            // The stored integer is divided by 100 and printed as a float, so 2500 shows as 25.0.
            amountText.text = (argCount / 100f).toString()
            adapter.setItems(items, true)
            recyclerView.adapter = adapter
            startSpinner(spinner)
        }
    }

    fun startSpinner(image: ImageView) {
        ObjectAnimator.ofFloat(image, StringLookup.decode("", ""), 0F, 360F)
            .apply {
                duration = 1000
                interpolator = LinearInterpolator()
                // INFINITE puts no limit on the number of passes, so the spinner keeps turning.
                this.repeatCount = ObjectAnimator.INFINITE
            }
            .start()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this fragment from the manager before showing it again, and any exception
            // from either step is dropped, so show never throws.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
            // ignored
        }
    }
}
