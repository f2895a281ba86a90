/*
 * Keeps single-line text vertically centred: setText wraps each text in a line-height span, and
 * when layout asks for line metrics the span trims or pins the font ascent and descent around the
 * measured glyph bounds.
 */
package com.b.w.mobile.ui.core.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 单行文本View, 上下调整文字的位置保证文字垂直居中
 */
open class SingleLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Font padding would add space outside the metrics the span sets, which would undo the
        // centring.
        this.includeFontPadding = false
    }

    /**
     * Returns null for null input; otherwise returns a copy of the text with one span over its
     * full length.
     */
    fun centerTextSpan(inputText: CharSequence?): SpannableStringBuilder? {
        if (inputText == null) return null
        val span = SpannableStringBuilder(inputText)
        span.setSpan(object : LineHeightSpan {
            override fun chooseHeight(
                text: CharSequence,
                start: Int,
                end: Int,
                spanstartv: Int,
                lineHeight: Int,
                fm: Paint.FontMetricsInt
            ) {
                val textRect = Rect()
                paint.getTextBounds(text.toString(), 0, text.length, textRect)
                val totalHeight: Int = fm.descent - fm.ascent
                val moreHeight: Int =
                    max(textSize.toInt(), textRect.bottom - textRect.top) - totalHeight
                val diff: Int = min(
                    abs(fm.ascent - textRect.top),
                    fm.descent - textRect.bottom
                )
                // Example: ascent -30, descent 8, text size 30, glyph top -22 and bottom 2 give
                // moreHeight -8, dis 4 and diff 6, so both sides shrink by 4 to -26 and 4, a
                // 30-pixel line.
                val dis: Int = -moreHeight / 2
                if (dis < diff) {
                    fm.ascent += dis
                    fm.descent -= dis
                } else if (abs(fm.ascent - textRect.top)
                    < fm.descent - textRect.bottom
                ) {
                    // When trimming by dis would pass a glyph edge, the side with the smaller gap
                    // is pinned to that edge and the other side takes the rest of the target
                    // height.
                    fm.ascent = textRect.top
                    fm.descent = fm.ascent + totalHeight + moreHeight
                } else {
                    fm.descent = textRect.bottom
                    fm.ascent = fm.descent - totalHeight - moreHeight
                }
            }
        }, 0, inputText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(centerTextSpan(text), type)
    }
}
