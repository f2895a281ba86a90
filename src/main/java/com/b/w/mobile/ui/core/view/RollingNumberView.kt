package com.b.w.mobile.ui.core.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Number text that rolls from the shown value to a new one (reward amounts of the novice dialogs).
 * The binding fields of those dialogs call it as setNumber / setValue / setAmount.
 */
class RollingNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var animator: ValueAnimator? = null

    fun setValue(value: String, animate: Boolean = true) {
        animator?.cancel()
        val target = value.toDoubleOrNull()
        val from = text?.toString()?.toDoubleOrNull() ?: 0.0
        if (!animate || target == null) {
            text = value
            return
        }
        val decimals = value.substringAfter('.', "").length
        animator = ValueAnimator.ofFloat(from.toFloat(), target.toFloat()).apply {
            duration = 800
            addUpdateListener {
                val v = (it.animatedValue as Float).toDouble()
                text = if (decimals == 0) v.toLong().toString() else String.format("%.${decimals}f", v)
            }
            start()
        }
    }

    fun setNumber(value: String, animate: Boolean = true) = setValue(value, animate)

    fun setAmount(value: String, animate: Boolean = true) = setValue(value, animate)

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
