/*
 * Puts the view helpers on an object for the ViewUtils.x(view) call form and adds short extension
 * names on View?. Every member forwards to setVisible, setGone, setInvisible, spToPx,
 * isThemeFlagSet, windowFocusFlow or an animator factory, adding no logic of its own. The
 * visibility forms take a nullable view and pass it on unchanged.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.animation.createPopAnimator
import app.animation.createPulseAnimator
import app.animation.createViewsScaleAnimator
import kotlinx.coroutines.flow.Flow

/** The view helpers of AppUtils.2.kt in the `ViewUtils.setVisible(view)` call form, and the short names the code uses. */
object ViewUtils {
    @JvmStatic fun setVisible(view: View?) = view.setVisible()
    @JvmStatic fun setGone(view: View?) = view.setGone()
    @JvmStatic fun setInvisible(view: View?) = view.setInvisible()
    @JvmStatic fun show(view: View?) = view.setVisible()
    @JvmStatic fun visible(view: View?) = view.setVisible()
    /**
     * hide, gone and hideView all forward to setGone, never to setInvisible.
     */
    @JvmStatic fun hide(view: View?) = view.setGone()
    @JvmStatic fun gone(view: View?) = view.setGone()
    @JvmStatic fun hideView(view: View?) = view.setGone()
    @JvmStatic fun spToPx(value: Float, context: Context): Float = value.spToPx(context)
    @JvmStatic fun isTranslucentTheme(activity: Activity): Boolean = activity.isThemeFlagSet()
    @JvmStatic fun windowFocusFlow(view: View): Flow<Boolean> = view.windowFocusFlow()
    /**
     * Each animation helper creates a new animator and starts it at once. Because it returns
     * start()'s Unit, the caller cannot keep the animator or cancel it.
     */
    @JvmStatic fun pulseText(view: TextView) = createPulseAnimator(view).start()
    @JvmStatic fun animateView(view: View) = createViewsScaleAnimator(view).start()
    @JvmStatic fun popScale(view: View) = createPopAnimator(view).start()
}

/**
 * These extensions repeat the object's names for callers that hold a view that may be null.
 */
fun View?.visible() = setVisible()
fun View?.show() = setVisible()
fun View?.makeVisible() = setVisible()
fun View?.gone() = setGone()
fun View?.hide() = setGone()
fun View?.hideView() = setGone()
fun View?.setHidden() = setGone()
fun View?.invisible() = setInvisible()

/** Takes the view out of its parent. */
fun View.removeSelf() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Undoes strikeThrough(): the text without its strike-through spans. */
fun TextView.clearStrikeThrough() {
    // The current text is copied into a SpannableString, so the characters and all other spans are
    // kept; only this copy is changed before it is set back.
    val spannable = SpannableString(text)
    // The span search covers 0 to length, so a strike-through over any part of the text is
    // removed.
    for (span in spannable.getSpans(0, spannable.length, StrikethroughSpan::class.java)) spannable.removeSpan(span)
    text = spannable
}
