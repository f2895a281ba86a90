/*
 * Gives a text view a typeface loaded from an asset font chosen through XML attributes. An
 * explicit fontAsset path takes precedence. Otherwise the fontType integer selects one of four
 * asset names obtained from StringLookup, with 1, 2 and 3 as distinct cases and every other value
 * falling to the default. The typeface is set in init, after the superclass constructor has run.
 */
package com.b.w.mobile.ui.core.view

import app.ad.report.StringLookup

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.b.w.mobile.ui.core.R

class NumberTextView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {

    init {
        val sourceAttrs = context.obtainStyledAttributes(attrs, R.styleable.NumberTextView)
        val fontFamilyName = sourceAttrs.getString(R.styleable.NumberTextView_fontAsset)
        if (fontFamilyName != null) {
            val sourceFont = Typeface.createFromAsset(
                context.assets,
                fontFamilyName
            )
            typeface = sourceFont
        } else {
            // When fontType is absent it reads as 0, which lands in the else branch.
            when (sourceAttrs.getInt(R.styleable.NumberTextView_fontType, 0)) {
                1 -> typeface = Typeface.createFromAsset(
                    context.assets,
                    StringLookup.lookup("", "")
                )

                2 -> typeface = Typeface.createFromAsset(
                    context.assets,
                    StringLookup.lookup("", "")
                )

                3 -> typeface = Typeface.createFromAsset(
                    context.assets,
                    StringLookup.lookup("", "")
                )

                else -> typeface = Typeface.createFromAsset(
                    context.assets,
                    StringLookup.lookup("", "")
                )
            }
        }

        // The TypedArray is recycled only after every attribute has been read, and it must not be
        // touched after this point.
        sourceAttrs.recycle()
    }
}
