/*
 * Scales text size by proportion when measuring and when drawing, so layout matches what is drawn.
 * Drawing also applies the color and turns underline off.
 */
package Eff8410Efff

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class ScaledColorSpan(val proportion: Float, val color: Int) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize *= proportion
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.textSize *= proportion
    }
}
