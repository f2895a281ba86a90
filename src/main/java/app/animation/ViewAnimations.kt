/*
 * Builds reusable view animations on the Android property animation framework. Most factories
 * create a float ValueAnimator whose update listener hands the current value to a helper that
 * writes it into scale, translation or alpha. The rest use keyframed property holders that an
 * ObjectAnimator applies to the view directly. None of the factories start anything, so the caller
 * must start the returned animator and cancel any infinite one.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * The same offset goes to both axes, so the view moves diagonally toward the lower right as the
 * value grows.
 */
fun translateView(view: View, animation: ValueAnimator) {
    val offset = animation.animatedValue as Float
    view.translationX = offset
    view.translationY = offset
}

fun scaleView(view: View, animation: ValueAnimator) {
    val scale = animation.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
}

/**
 * One value drives scale and alpha together, so at 0.3 the view is 30% of its size and 30% opaque.
 */
fun fadeScaleView(view: View, animation: ValueAnimator) {
    val scale = animation.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
    view.alpha = scale
}

/**
 * The cast to Float holds only for animators built with ofFloat; any other animator's value would
 * throw here.
 */
fun scaleViews(views: Array<out View>, animation: ValueAnimator) {
    val scale = animation.animatedValue as Float
    for (view in views) {
        view.scaleX = scale
        view.scaleY = scale
    }
}

fun pulseViews(views: Array<out View>, animation: ValueAnimator) {
    val scale = animation.animatedValue as Float
    for (view in views) {
        view.scaleX = scale
        view.scaleY = scale
    }
}

fun popViews(views: Array<out View>, animation: ValueAnimator) {
    val scale = animation.animatedValue as Float
    for (view in views) {
        view.scaleX = scale
        view.scaleY = scale
    }
}

/**
 * 1 to 0.9 over 450 ms, reversed, so one shrink-and-return cycle takes 900 ms and repeats until
 * cancelled.
 */
fun createPulseAnimator(vararg views: View): Animator {
    return ValueAnimator.ofFloat(1f, 0.9f).apply {
        addUpdateListener { pulseViews(views, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 450
    }
}

/**
 * Same 1 to 0.9 shrink as the pulse but faster, with a 700 ms full cycle.
 */
fun createViewsScaleAnimator(vararg views: View): Animator {
    return ValueAnimator.ofFloat(1f, 0.9f).apply {
        addUpdateListener { scaleViews(views, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }
}

/**
 * Grows to 110% rather than shrinking, with a 900 ms full cycle.
 */
fun createPopAnimator(vararg views: View): Animator {
    return ValueAnimator.ofFloat(1f, 1.1f).apply {
        addUpdateListener { popViews(views, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 450
    }
}

fun createHandWaveAnimator(hand: View, wave: View): AnimatorSet {
    val waveAnim = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener { scaleView(wave, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }

    // A single value is treated as the end value, so the hand bobs up to 50 pixels on each axis.
    val handAnim = ValueAnimator.ofFloat(50f).apply {
        addUpdateListener { translateView(hand, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }

    // Both run together with equal 350 ms durations, so the wave is fully shrunk each time the
    // hand is farthest out.
    return AnimatorSet().apply {
        play(handAnim).with(waveAnim)
    }
}

fun createDialogAnimator(dialogView: View): Animator {
    return ValueAnimator.ofFloat(.3f, 1f).apply {
        addUpdateListener { fadeScaleView(dialogView, it) }
        // The overshoot interpolator carries the value past 1 before it settles, so the view
        // briefly exceeds full scale.
        interpolator = OvershootInterpolator()
        duration = 300L
    }
}

// Shrinks, grows and wobbles the view back and forth, ending at its original state.
fun shake(
    view: View,
    baseScale: Float,
    growScale: Float,
    translateDegree: Float,
    duration: Long
): Animator {
    // Fractions are shares of the duration: with 1000 ms the view reaches baseScale at 250 ms,
    // reaches growScale at 500 ms, holds it until 750 ms and is back to 1 at 1000 ms.
    val pvhScaleX = PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(.25f, baseScale),
        Keyframe.ofFloat(.5f, growScale),
        Keyframe.ofFloat(.75f, growScale),
        Keyframe.ofFloat(1f, 1f)
    )

    val pvhScaleY = PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(.25f, baseScale),
        Keyframe.ofFloat(.5f, growScale),
        Keyframe.ofFloat(.75f, growScale),
        Keyframe.ofFloat(1f, 1f)
    )

    // The tilt flips sign every tenth of the duration, giving nine swings of 100 ms each at 1000
    // ms, and starts and ends at 0 so the view is left upright.
    val pvhRotate = PropertyValuesHolder.ofKeyframe(
        View.ROTATION,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(.1f, -translateDegree),
        Keyframe.ofFloat(.2f, translateDegree),
        Keyframe.ofFloat(.3f, -translateDegree),
        Keyframe.ofFloat(.4f, translateDegree),
        Keyframe.ofFloat(.5f, -translateDegree),
        Keyframe.ofFloat(.6f, translateDegree),
        Keyframe.ofFloat(.7f, -translateDegree),
        Keyframe.ofFloat(.8f, translateDegree),
        Keyframe.ofFloat(.9f, -translateDegree),
        Keyframe.ofFloat(1f, 0f)
    )

    // Each holder names its property, so this animator writes to the view itself and needs no
    // update listener.
    return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).apply {
        this.duration = duration
    }
}

// The reward layer's pulse, called both as createLayerAnimator(layer) and layer.createLayerAnimator()
fun createLayerAnimator(layer: View): Animator = createPulseAnimator(layer)

/**
 * Both this extension and the plain function compile to a static method taking one View, so a
 * separate JVM name keeps their signatures from clashing.
 */
@JvmName("createLayerAnimatorOf")
fun View.createLayerAnimator(): Animator = createPulseAnimator(this)

// The wave under the hand of the novice red packet
fun createWaveAnimator(wave: View): Animator = createViewsScaleAnimator(wave)
