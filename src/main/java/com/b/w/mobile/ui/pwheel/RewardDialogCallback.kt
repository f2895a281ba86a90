package com.b.w.mobile.ui.pwheel

import E8bbbbbE773.RewardListener
import kotlin.jvm.internal.Ref

/** The spin's reward was handed out: remembered, so that auto spin may go on when the dialog closes. */
internal class RewardDialogCallback(
    private val fragment: PrizeWheelFragment,
    private val confirmed: Ref.BooleanRef
) : RewardListener {
    override fun onReward() {
        confirmed.element = true
    }
}
