package com.b.w.mobile.ui.pwheel

import android.animation.Animator

/** The spin button has been pressed: the wheel turns and stops on a slot (the wheel animation). */
internal class SpinAnimatorListener(private val fragment: PrizeWheelFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.wheelAnimation.playAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
