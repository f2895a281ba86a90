package com.b.w.mobile.ui.pwheel

import androidx.fragment.app.FragmentActivity
import app.config.ActivityHandler
import kotlin.jvm.internal.Ref

/**
 * The spin's reward dialog has closed: the spin button works again, and with auto spin on (and the
 * reward earned) the next spin starts by itself.
 */
internal class RewardDismissCallback(
    private val fragment: PrizeWheelFragment,
    private val confirmed: Ref.BooleanRef
) : ActivityHandler {
    override fun attachToActivity(activity: FragmentActivity) {
        if (fragment.view == null) return
        val binding = fragment.binding
        binding.spinButton.isClickable = true
        if (confirmed.element && binding.autoSpinSwitch.isChecked) {
            binding.spinButton.performClick()
        }
    }
}
