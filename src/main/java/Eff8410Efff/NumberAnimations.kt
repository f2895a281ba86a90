/*
 * Animates a TextView's text from a start number to an end number over the given duration on an
 * accelerating curve. Each frame's float goes through String.format, with a pattern chosen by
 * whether the end number is a Float.
 */
package Eff8410Efff

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

fun TextView.animateNumber(startNumber: Number = 0f, endNumber: Number, duration: Long) {
    ValueAnimator.ofFloat(startNumber.toFloat(), endNumber.toFloat()).apply {
        setDuration(duration)
        // Format pattern depends on whether the target value is a Float
        val valueFormat = "${""}${if (endNumber is Float) "" else ""}f"
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            this@animateNumber.text = String.format(valueFormat, it.animatedValue)
        }
        start()
    }
}
