/*
 * Builds ObjectAnimator objects that shake a View but does not start them, so callers must call
 * start() on the result. translateShake slides the view sideways between plus and minus one
 * dimension resource. shakeWithFactor puts scale and rotation keyframes into one animator, and
 * shakeDefault calls it with a factor of 1. Each animation begins and ends at the rest values:
 * translation 0, scale 1 and rotation 0.
 */
package app.animation

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

import com.b.w.mobile.ui.core.R

object ShakeAnimations {

    /**
     * The distance is read from resources for each keyframe. The six peaks alternate sides 0.16 of
     * the run apart, so with 500 ms each swing lasts 80 ms.
     */
    fun translateShake(view: View) = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -view.resources.getDimension(R.dimen.shake_translation_distance)),
            Keyframe.ofFloat(0.26f, view.resources.getDimension(R.dimen.shake_translation_distance)),
            Keyframe.ofFloat(0.42f, -view.resources.getDimension(R.dimen.shake_translation_distance)),
            Keyframe.ofFloat(0.58f, view.resources.getDimension(R.dimen.shake_translation_distance)),
            Keyframe.ofFloat(0.74f, -view.resources.getDimension(R.dimen.shake_translation_distance)),
            Keyframe.ofFloat(0.9f, view.resources.getDimension(R.dimen.shake_translation_distance)),
            Keyframe.ofFloat(1f, 0f)
        )
    ).setDuration(500)

    /**
     * A factor of 1 keeps the rotation peaks at exactly 3 degrees.
     */
    fun shakeDefault(view: View): ObjectAnimator? = shakeWithFactor(view, 1f)

    // Pulses the scale while rotating back and forth by ±3° scaled with shakeFactor.
    fun shakeWithFactor(view: View, shakeFactor: Float): ObjectAnimator {
        // The scale drops to 0.9 by 100 ms and holds until 200 ms. It then grows to 1.1 by 300 ms
        // and holds until 900 ms before returning to 1.
        val scaleXHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0.0f, 1.0f),
            Keyframe.ofFloat(0.1f, 0.9f),
            Keyframe.ofFloat(0.2f, 0.9f),
            Keyframe.ofFloat(0.3f, 1.1f),
            Keyframe.ofFloat(0.4f, 1.1f),
            Keyframe.ofFloat(0.5f, 1.1f),
            Keyframe.ofFloat(0.6f, 1.1f),
            Keyframe.ofFloat(0.7f, 1.1f),
            Keyframe.ofFloat(0.8f, 1.1f),
            Keyframe.ofFloat(0.9f, 1.1f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )

        // These match the X keyframes so the view scales evenly; changing only one axis would
        // stretch it.
        val scaleYHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0.0f, 1.0f),
            Keyframe.ofFloat(0.1f, 0.9f),
            Keyframe.ofFloat(0.2f, 0.9f),
            Keyframe.ofFloat(0.3f, 1.1f),
            Keyframe.ofFloat(0.4f, 1.1f),
            Keyframe.ofFloat(0.5f, 1.1f),
            Keyframe.ofFloat(0.6f, 1.1f),
            Keyframe.ofFloat(0.7f, 1.1f),
            Keyframe.ofFloat(0.8f, 1.1f),
            Keyframe.ofFloat(0.9f, 1.1f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )

        // A shakeFactor of 2 gives 6 degree swings, and 0 leaves only the scale pulse. The first
        // two peaks are both negative, so the view holds its tilt before alternating every 100 ms.
        val rotationHolder = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0.0f, 0.0f),
            Keyframe.ofFloat(0.1f, -3f * shakeFactor),
            Keyframe.ofFloat(0.2f, -3f * shakeFactor),
            Keyframe.ofFloat(0.3f, 3f * shakeFactor),
            Keyframe.ofFloat(0.4f, -3f * shakeFactor),
            Keyframe.ofFloat(0.5f, 3f * shakeFactor),
            Keyframe.ofFloat(0.6f, -3f * shakeFactor),
            Keyframe.ofFloat(0.7f, 3f * shakeFactor),
            Keyframe.ofFloat(0.8f, -3f * shakeFactor),
            Keyframe.ofFloat(0.9f, 3f * shakeFactor),
            Keyframe.ofFloat(1.0f, 0f)
        )

        // The three holders share one animator and its timing, so scale and rotation stay in step.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, rotationHolder).setDuration(1000)
    }
}
