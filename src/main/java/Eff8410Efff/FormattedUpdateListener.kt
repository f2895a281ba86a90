package Eff8410Efff

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Writes the animated value of a number animation into a TextView with a format pattern
 * (the count-up of the reward dialogs).
 */
class FormattedUpdateListener(private val textView: TextView, private val format: String) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.text = String.format(format, animation.animatedValue)
    }
}
