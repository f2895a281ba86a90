/*
 * Collects Kotlin extension helpers for Android UI code: converting between dp, sp and pixels,
 * toggling visibility, styling text with spans, enlarging touch areas, launching activities and
 * registering for their results, showing dialogs, and building preset animators. The functions are
 * independent and share no state; each reads what it needs from its receiver, the system Resources
 * or a passed Context. Two functions reach framework members by reflection, using names from
 * StringCipher.decode, and swallow any exception after printing its stack trace. The animator
 * builders only configure and return animators, so callers must start and cancel them.
 */
package app.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.b.w.mobile.ui.core.SpacingItemDecoration
import java.lang.reflect.Field
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.ad.report.StringLookup as StringCipher

/**
 * Converts DP to pixels.
 */
fun Float.dpToPx(): Float {
    // Uses the system-wide display density from Resources.getSystem(), not a Context, so any
    // per-context configuration override is not applied.
    return this * Resources.getSystem().displayMetrics.density + 0.5f
}

fun Int.dpToPxRounded(): Int {
    // The added 0.5f makes the Int conversion round to nearest instead of truncating; for example,
    // 10 at density 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28.
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

fun RecyclerView.addSpacingDecoration(
    spanCount: Int,
    spacingPx: Int
) {
    // Passes spacingPx for both spacing arguments of SpacingItemDecoration, so the two spacings it
    // takes are always equal.
    addItemDecoration(
        SpacingItemDecoration(
            spanCount,
            spacingPx,
            spacingPx,
            false
        )
    )
}

fun TextView.underlineText(targetText: String) {
    val text = this.text.toString()
    // Returns early and leaves the text untouched when either string is empty or the target does
    // not occur.
    if (text.isEmpty() || !text.contains(targetText) || targetText.isEmpty()) return
    val spannable = SpannableString(text)
    // Only the first occurrence is underlined; for "Terms and Terms" with target "Terms", the span
    // covers indices 0 to 5.
    val start = text.indexOf(targetText)
    val end = start + targetText.length
    spannable.setSpan(UnderlineSpan(), start, end, 0)
    this.text = spannable
}

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

/**
 * Returns a Flow that emits window focus changes for this view.
 *
 * Uses ViewTreeObserver.OnWindowFocusChangeListener for collection.
 */
fun View.windowFocusFlow(): Flow<Boolean> = callbackFlow {
    // trySend does not suspend, which the listener callback needs; its result is ignored, so a
    // value that cannot be delivered is dropped.
    val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        trySend(hasFocus)
    }

    viewTreeObserver.addOnWindowFocusChangeListener(listener)

    // awaitClose keeps the flow open until the collector cancels, then unregisters the listener;
    // every collection registers its own listener.
    awaitClose {
        viewTreeObserver.removeOnWindowFocusChangeListener(listener)
    }
}

/**
 * Sets view visibility to GONE if not null
 */
fun View?.setGone() {
    this?.visibility = View.GONE
}

fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View.isGone(): Boolean {
    return this.visibility == View.GONE
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

/**
 * Highlights text between start and end markers with the given color
 * @param startMarker The starting marker text
 * @param endMarker The ending marker text
 * @param color The color to apply to the text between markers
 * @return SpannableStringBuilder with the highlighted text
 */
fun highlightBetween(
    text: String,
    startMarker: String,
    endMarker: String,
    color: Int
): SpannableStringBuilder {
    // The highlight starts just after the first startMarker and ends at the last endMarker; for
    // "Get [PRO] now" with "[" and "]", start is 4 + 1 = 5 and end is 8, so only "PRO" is colored
    // and bolded.
    val start = text.indexOf(startMarker).let { it + startMarker.length }
    val end = text.lastIndexOf(endMarker)
    // The markers are kept in the returned text; only the span between them is styled.
    return SpannableStringBuilder(text).apply {
        setSpan(
            ForegroundColorSpan(color),
            start, // Exclude the marker from highlighting
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            StyleSpan(Typeface.BOLD),
            start, // Exclude the marker from highlighting
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun View.expandTouchAreaOnPost(
    expandPx: Int = 20
) {
    val parentView = parent as View
    // Posting to the parent defers the work until after layout, so getHitRect reads the view's
    // laid-out bounds rather than zeros.
    parentView.post {
        setExpandedTouchDelegate(this, expandPx, parentView)
    }
}

private fun setExpandedTouchDelegate(
    targetView: View,
    expandPx: Int,
    parentView: View
) {
    val rect = Rect()
    // The hit rect is in the parent's coordinates, which is what a TouchDelegate installed on the
    // parent expects.
    targetView.getHitRect(rect)

    rect.top -= expandPx
    rect.bottom += expandPx
    rect.left -= expandPx
    rect.right += expandPx

    // A view holds one touch delegate, so this replaces any delegate already set on the parent,
    // and only the last child expanded this way keeps its larger area.
    parentView.touchDelegate = TouchDelegate(rect, targetView)
}

/**
 * Extension function to register for activity result from Activity context
 */
fun AppCompatActivity.registerForResult(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    // As with any Activity Result API registration, this must run before the activity reaches the
    // STARTED state.
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        callback(result)
    }
}

/**
 * Extension function to register for activity result from Fragment context
 */
fun Fragment.registerForFragmentResult(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        callback(result)
    }
}

inline fun <reified T : AppCompatActivity> Context.startActivityFromContext() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : AppCompatActivity> AppCompatActivity.startActivityFromActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : AppCompatActivity> Fragment.startActivityFromFragment() {
    // requireContext throws IllegalStateException when the fragment is not attached.
    startActivity(Intent(requireContext(), T::class.java))
}

/**
 * Converts Float pixels to SP units
 */
fun Float.pxToSp(context: Context): Float =
    (this / context.resources.displayMetrics.scaledDensity + 0.5f)

/**
 * Compat version of getColor that handles pre-API 23 devices
 */
@Suppress("DEPRECATION")
fun Context.getColorCompat(@ColorRes id: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // From API 23 the theme is passed so theme-dependent color resources resolve against this
        // context's theme.
        resources.getColor(id, theme)
    } else {
        resources.getColor(id)
    }

fun Float.spToPx(context: Context): Float =
    (this * context.resources.displayMetrics.scaledDensity + 0.5f)

fun TextView.strikeThrough() {
    val originalText = text
    val spannable = SpannableString(originalText)
    // Strikes through the whole current text, from index 0 to its length.
    spannable.setSpan(StrikethroughSpan(), 0, originalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(spannable)
}

@Suppress("UNCHECKED_CAST")
fun Activity.unlockScreenOrientation() {
    try {
        // Reads a private Activity field by reflection; any failure, such as a missing field or a
        // failed cast, is caught below and only logged.
        val field = Activity::class.java.getDeclaredField(StringCipher.decode("", ""))
        field.isAccessible = true
        val info = field[this@unlockScreenOrientation] as ActivityInfo
        // Changes the ActivityInfo object held in the field in place rather than requesting a new
        // orientation.
        info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        field.isAccessible = false
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Reads a boolean flag from this activity's styled attributes through a
 * reflected static method of ActivityInfo; returns false on any failure.
 */
@Suppress("UNCHECKED_CAST", "ConstantConditions")
fun Activity.isThemeFlagSet(): Boolean {
    try {
        var isFlagSet = false
        // The class, static field and method names all come from StringCipher.decode; any lookup
        // failure falls through to the catch, which returns false.
        val attrsClass = Class.forName(StringCipher.decode("", ""))
        val attrsField: Field =
            attrsClass.getField(StringCipher.decode("", ""))
        val attrs = attrsField.get(null)
        val array = obtainStyledAttributes(
            attrs as IntArray
        )
        // The method is looked up on ActivityInfo with a single TypedArray parameter and invoked
        // with a null receiver, so it has to be static.
        val flagMethod = ActivityInfo::class.java.getMethod(
            StringCipher.decode("", ""),
            TypedArray::class.java
        )
        flagMethod.isAccessible = true
        isFlagSet = flagMethod.invoke(null, array) as Boolean

        flagMethod.isAccessible = false
        return isFlagSet

    } catch (ex: Exception) {
        ex.printStackTrace()
        return false
    }
}

//region dialogFragment
fun DialogFragment.showDialogSafely(tag: String = StringCipher.decode("", "")) {
    // The explicit cast is needed because context is read through a property getter, so Kotlin
    // cannot smart-cast it; with no context or a non-AppCompatActivity context the dialog is not
    // shown.
    if (context != null && context is AppCompatActivity) {
        show((context as AppCompatActivity).supportFragmentManager, tag)
    }
}
//endregion

//region animator
fun View.createSpinAnimator(repeat: Boolean = true) = ObjectAnimator.ofFloat(
    this, StringCipher.decode("", ""), 0f, 360f
).apply {
    // One full turn every 1500 ms at constant speed because of the linear interpolator.
    duration = 1500
    if (repeat) {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }
    interpolator = LinearInterpolator()
}

fun View.createRotationAnimator(repeat: Boolean = true) = ValueAnimator.ofFloat(
    0f, 360f
).apply {
    duration = 1500
    interpolator = LinearInterpolator()
    if (repeat) {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }
    // This ValueAnimator has no target, so the update listener copies each animated angle into the
    // view's rotation itself.
    addUpdateListener { animator ->
        rotation = animator.animatedValue as Float
    }
}

fun View.createShakeAnimator(): ValueAnimator = ObjectAnimator.ofFloat(
    this, StringCipher.decode("", ""), -10f, 0f, 10f, 0f
).apply {
    duration = 500
    interpolator = AccelerateDecelerateInterpolator()
    // repeatCount 1 plays the -10, 0, 10, 0 sequence twice, so one shake lasts 1000 ms.
    repeatCount = 1
    repeatMode = ValueAnimator.RESTART
}

fun View.createPulseAnimator(repeat: Boolean = true, animDuration: Long = 2000L) =
    ValueAnimator.ofFloat(1f, 1.05f, 1f, 0.95f, 1f).apply {
        duration = animDuration
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            scaleX = scale
            scaleY = scale
        }
    }
//endregion
